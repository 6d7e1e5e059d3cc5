/*
 * Declares an empty class with no fields and no methods.
 */
package com.welbedex.shinephone.server.installer;

public class ShowEvaluateMsg {
}
