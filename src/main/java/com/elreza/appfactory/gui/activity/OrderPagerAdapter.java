/*
 * Supplies a fixed list of fragments to a ViewPager, one page per entry in list order. The list
 * reference is kept rather than copied, so later changes to it show in getItem and getCount.
 */
package com.elreza.appfactory.gui.activity;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * 订单列表viewpager适配器
 */
public class OrderPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    public OrderPagerAdapter(OrderListActivity activity,

                             android.support.v4.app.FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    final OrderListActivity activity;
    private List<Fragment> fragments;
}
