package com.welbedex.shinephone.message.serverpush.msgbean;

import java.util.ArrayList;
import java.util.List;

/**
 * Cross-region ("fleeing") goods notice: the text shown and the serial numbers of the user's
 * devices whose supplier details are still to be filled in.
 */
public class FeelingMsg extends BaseMsg {
    public String content;
    public List<String> deviceList = new ArrayList<>();
}
