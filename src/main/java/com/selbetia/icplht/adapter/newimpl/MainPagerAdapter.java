/*
 * Supplies two pager pages titled "Add Item" and "View Item", each backed by a new
 * AdvanceFragment. getCount fixes the page count at 2, so only positions 0 and 1 are requested.
 */
package com.selbetia.icplht.adapter.newimpl;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selbetia.icplht.fragment.AdvanceFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {
    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // Any index other than 0 or 1 returns null, but getCount keeps the pager from asking for
        // one.
        Fragment fragment = null;
        if (i == 0){
            fragment = new AdvanceFragment();
        } else if (i == 1){
            fragment = new AdvanceFragment();
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0){
            return "Add Item";
        }else if (position == 1){
            return "View Item";
        }else
            return null;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
