/*
 * Serves a fixed list of fragments as pager pages, the position being the list index; only the
 * page on screen is resumed, while the others stop at started.
 */
package com.welbedex.power.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The input and output pages of a device screen.
 */
public class DeviceAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public DeviceAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the fragment held in the list itself, not a new one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
