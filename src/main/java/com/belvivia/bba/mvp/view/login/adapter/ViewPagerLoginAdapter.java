package com.belvivia.bba.mvp.view.login.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The pages of the login screen, in the order given: log in, then register.
 */
public class ViewPagerLoginAdapter extends FragmentPagerAdapter {

    private final Fragment[] fragments;

    public ViewPagerLoginAdapter(@NonNull FragmentManager fm, Fragment... fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
