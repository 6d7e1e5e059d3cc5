/*
 * Maps a problem category number to its localised display text.
 */
package com.welbedex.shinephone.common.quetion;

import android.content.Context;

import com.welbedex.shinephone.R;

public class SystemProblemType {

    /**
     * Numbers 1 to 5 map in order to problem items 2 to 6, so 3 gives putin_problem_item4; 0,
     * negatives and anything above 5 fall to putin_problem_item7.
     */
    public static String getProblemByIndex(Context context, int postion) {
        switch (postion) {
            case 1:
                return context.getString(R.string.putin_problem_item2);
            case 2:
                return context.getString(R.string.putin_problem_item3);
            case 3:
                return context.getString(R.string.putin_problem_item4);
            case 4:
                return context.getString(R.string.putin_problem_item5);
            case 5:
                return context.getString(R.string.putin_problem_item6);
            default:
                return context.getString(R.string.putin_problem_item7);
        }
    }
}
