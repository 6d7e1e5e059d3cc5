/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.welbedex.shinephone.eventbus;

public class AddDatalogger {
}
