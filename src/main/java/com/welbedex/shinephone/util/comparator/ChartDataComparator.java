/*
 * Orders strings shorter first, then lexicographically at equal length, so "9" sorts before "10"
 * (1 − 2 = −1); a null argument throws NullPointerException.
 */
package com.welbedex.shinephone.util.comparator;

import java.util.Comparator;

public class ChartDataComparator implements Comparator<String> {
    @Override
    public int compare(String o1, String o2) {
        int o1Length = o1.length();
        int o2Length = o2.length();
        if (o1Length == o2Length) {
            return o1.compareTo(o2);//字符一样长度数据，比较字符
        } else {
            return o1Length - o2Length;//否则，字符串长短排序
        }
    }
}
