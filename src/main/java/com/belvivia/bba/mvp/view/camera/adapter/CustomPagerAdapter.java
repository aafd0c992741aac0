/*
 * Serves a caller-owned list of fragments as pages, one per entry, in list order.
 */
package com.belvivia.bba.mvp.view.camera.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the camera screen, one fragment each, kept alive while the screen lives.
 */
public class CustomPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mList;

    public CustomPagerAdapter(FragmentManager fm, List<Fragment> mList) {
        // With this behaviour only the page on screen is resumed; the others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mList = mList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount() - 1.
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
