package com.welbedex.shinephone.server.listener;

/**
 * End of one step of an energy-flow animation.
 */
public interface OnAnimationEndLinster {
    void endAnimation();
}
