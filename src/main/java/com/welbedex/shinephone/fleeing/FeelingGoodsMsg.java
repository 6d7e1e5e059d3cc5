package com.welbedex.shinephone.fleeing;

/**
 * Posted when the fleeing goods form closes with nothing left to fill in.
 */
public class FeelingGoodsMsg {
}
