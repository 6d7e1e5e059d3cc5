package com.welbedex.shinephone.util;

/**
 * Side of a title bar that a header image goes to.
 */
public enum Position {
    LEFT, RIGHT
}
