/*
 * Pager adapter keeping three parallel lists, fragments, titles and names, aligned by index so one
 * position finds all three. It serves pages and titles to the pager by position, maps a name back
 * to a position, and relays selection, back-press and custom events to the GenericFragment at a
 * given position.
 */
package com.dh.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.taldadex.durian.Fragments.GenericFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
    /**
     * All three lists are only appended together in addFragment, so index i in each refers to the
     * same page.
     */
    private final List<GenericFragment> mFragments = new ArrayList<>();
    private final List<String> mFragmentTitles = new ArrayList<>();
    private final List<String> mFragmentNames = new ArrayList<>();

    public ViewPagerFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(GenericFragment fragment, String title, String fragmentName) {
        mFragments.add(fragment);
        mFragmentTitles.add(title);
        mFragmentNames.add(fragmentName);
    }

    public void addFragment(GenericFragment fragment) {
        mFragments.add(fragment);
        // Title and name come from the fragment's own view item, which must already be set when
        // the fragment is added.
        mFragmentTitles.add(fragment.getFragmentViewItem().getFragmentViewTitle());
        mFragmentNames.add(fragment.getFragmentViewItem().getFragmentViewId());
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitles.get(position);
    }

    public int getFragmentPosition(String name) {
        // Returns the first matching index, or 0 when no name matches, which looks the same as a
        // match on the first page.
        int position = 0;
        for (int i = 0; i < mFragmentNames.size(); i++) {
            if (mFragmentNames.get(i).equals(name)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Every page other than position is told it was deselected; a position outside the list
     * deselects all pages.
     */
    public void onSelectedFragment(int position) {
        for (int i = 0; i < mFragments.size(); i++) {
            if (i == position) {
                mFragments.get(i).onFragmentSelected();
            } else {
                mFragments.get(i).onFragmentDeselected();
            }
        }

    }

    public void onAllDeselectedFragment() {
        for (int i = 0; i < mFragments.size(); i++) {
            mFragments.get(i).onFragmentDeselected();
        }
    }

    public void onSelectedFragmentBackPressed(int position) {
        // position is not range-checked here; an out-of-range value throws
        // IndexOutOfBoundsException from the list.
        mFragments.get(position).onBackPressed();
    }

    public void onSelectedFragmentEvent(int position, int event) {
        mFragments.get(position).onFragmentEvent(event);
    }
}
