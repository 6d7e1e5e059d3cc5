package com.welbedex.shinephone.util.v2;

import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices the plant home's header currently shows, by kind, shared with the screens it opens
 * (the battery charge bars go to the energy detail screen).
 */
public class Fragment1Field {
    /** Storage serial. */
    public static String sn;
    public static String mixSn;
    public static String spa3kSn;
    public static String invYangSn;
    public static String witsn;
    public static String sph10ksn;
    public static boolean isMix;
    public static boolean isSpa3000;
    /** Battery charge and discharge bars of the last chart. */
    public static List<ArrayList<BarEntry>> barYList;
}
