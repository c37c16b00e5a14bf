/*
 * Feeds a caller-owned list of fragments to a view pager and lets the list be swapped, so pages no
 * longer in it are rebuilt.
 */
package com.syritec.wrongtopicnotes.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList = new ArrayList<>();

    public MyFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Keeps the caller's list object itself, so later changes to it show after
        // notifyDataSetChanged.
        this.fragmentList = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // In normal paging the position is below size, so the modulo leaves it unchanged.
        return fragmentList.get(position%fragmentList.size());
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Fragments still in the list keep their page. Removed ones return POSITION_NONE and are
        // destroyed by the pager.
        return fragmentList.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    public void setNewData (List<Fragment> fragments){
        this.fragmentList = fragments;
        this.notifyDataSetChanged();
    }
}
