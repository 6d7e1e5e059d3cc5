/*
 * Supplies a two-page pager: page 0 is a MyQuestionfragment and page 1 is a
 * CommonQuestionfragment.
 */
package com.welbedex.shinephone.server.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welbedex.shinephone.server.fragment.CommonQuestionfragment;
import com.welbedex.shinephone.server.fragment.MyQuestionfragment;

public class QuestionFragmentAdapter extends FragmentPagerAdapter {
    public QuestionFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // Any index other than 1 falls back to MyQuestionfragment. With getCount returning 2, only
        // 0 and 1 are requested.
        switch (i){
            case 0:
                return new MyQuestionfragment();
            case 1:
                return  new CommonQuestionfragment();
            default:
                return  new MyQuestionfragment();
        }
    }

    @Override
    public int getCount() {
        // Must match the number of cases handled in getItem.
        return 2;
    }
}
