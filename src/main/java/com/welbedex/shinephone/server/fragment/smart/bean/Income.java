package com.welbedex.shinephone.server.fragment.smart.bean;

/**
 * The income reply of an ammeter (spontaneous use profit): energies today, this month, this year and their money.
 */
public class Income {
    public String unit;
    public String unitText;
    public String eDay;
    public String eMonth;
    public String eYear;
    public String eDay2;
    public String eMonth2;
    public String eYear2;
}
