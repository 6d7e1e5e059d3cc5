/*
 * Declares a FileProvider subclass for the update package that adds no behaviour of its own.
 */
package com.welbedex.shinephone.updatev2;

import androidx.core.content.FileProvider;

public class UpdateFileProvider extends FileProvider {
}
