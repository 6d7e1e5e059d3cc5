/*
 * Supplies a two-page pager: page 0 is an Analysefragment and page 1 is a Priorityfragment.
 */
package com.welbedex.shinephone.server.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welbedex.shinephone.server.fragment.Analysefragment;
import com.welbedex.shinephone.server.fragment.Priorityfragment;

public class NengyuanFragmentAdapter extends FragmentPagerAdapter {

    public NengyuanFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // Any index other than 1 falls back to Analysefragment. With getCount returning 2, the
        // pager only asks for 0 and 1.
        switch (i){
            case 0:
                return new Analysefragment();
            case 1:
              return  new Priorityfragment();
            default:
                return  new Analysefragment();
        }
    }

    @Override
    public int getCount() {
        // Must stay in step with the cases in getItem.
        return 2;
    }
}
