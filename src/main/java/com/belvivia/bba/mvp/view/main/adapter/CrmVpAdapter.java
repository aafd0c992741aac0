/*
 * Pages a fixed list of CrmVpFragment instances through FragmentPagerAdapter, which keeps each
 * fragment it has created in the FragmentManager and calls getItem only for positions it has not
 * created yet.
 */
package com.belvivia.bba.mvp.view.main.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belvivia.bba.mvp.view.main.fragment.CrmVpFragment;

import java.util.List;

public class CrmVpAdapter extends FragmentPagerAdapter {

    private List<CrmVpFragment> fragLists;

    public CrmVpAdapter(FragmentManager fm, List<CrmVpFragment> fragLists) {
        super(fm);
        this.fragLists = fragLists;
    }

    @Override
    public Fragment getItem(int position) {
        return fragLists.get(position);
    }


    @Override
    public int getCount() {
        return fragLists.size();
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Delegates to PagerAdapter, whose default title is null, so pages get no titles from
        // here.
        return super.getPageTitle(position);
    }

}
