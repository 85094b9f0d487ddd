/*
 * Ties the three main fragments to a NoScrollViewPager. The constructor takes the activity's
 * support FragmentManager and builds the list BillFragment, FindFragment, MyFragment in that
 * order. It then sets a MainFragmentPagerAdapter over that list on the pager. showFragment and
 * setOnPageChangeListener afterwards act only on that pager.
 */
package com.valvitix.baichuandai.navigationbar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.valvitix.baichuandai.adapter.MainFragmentPagerAdapter;
import com.valvitix.baichuandai.fragment.BillFragment;
import com.valvitix.baichuandai.fragment.FindFragment;
import com.valvitix.baichuandai.fragment.MyFragment;
import com.valvitix.baichuandai.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class FragmentControlSlide {
    private NoScrollViewPager viewPager;
    private List<Fragment> fragments;
    private MainFragmentPagerAdapter mainFragmentPagerAdapter;
    private FragmentActivity activity;
    private FragmentManager fm;

    public FragmentControlSlide(FragmentActivity activity, NoScrollViewPager viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;
        fm = activity.getSupportFragmentManager();
        initFragments();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // List order fixes the page indexes: BillFragment is 0, FindFragment 1 and MyFragment 2.
        fragments.add(BillFragment.getInstance());
        fragments.add(FindFragment.getInstance());
        fragments.add(MyFragment.getInstance());
        mainFragmentPagerAdapter = new MainFragmentPagerAdapter(fm, fragments);
        viewPager.setAdapter(mainFragmentPagerAdapter);
    }

    public void showFragment(int index) {
        // false turns off the scroll animation, so the page switches at once.
        viewPager.setCurrentItem(index, false);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        // addOnPageChangeListener adds rather than replaces, so each call registers one more
        // listener.
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

}
