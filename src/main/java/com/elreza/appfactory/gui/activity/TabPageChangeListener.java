/*
 * Slides the tab cursor under the newly selected page and refreshes the tab labels. The step
 * between tabs is twice the cursor margin plus the cursor width, and each page change animates the
 * cursor from the old pageIndex to the new one.
 */
package com.elreza.appfactory.gui.activity;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * tab page 更改监听
 **/
public class TabPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    public TabPageChangeListener(OrderListActivity activity) {
        this.activity = activity;
        // For example, a margin of 20 and a width of 40 give a step of 80, so tab 2 sits 160
        // pixels from tab 0.
        indicatorOffset = activity.cursorOffset * 2 + activity.cursorWidth;
        indicatorWidth = indicatorOffset * 2;
    }

    // 页面选中时将游标移动到对应标签并刷新标签文字
    @Override
    public void onPageSelected(int position) {
        // This reads pageIndex before the next line overwrites it, because the old value is where
        // the slide starts.
        Animation animation = new TranslateAnimation(indicatorOffset * activity.pageIndex,
                indicatorOffset * position, 0.0F, 0.0F);
        activity.pageIndex = position;
        animation.setFillAfter(true);
        animation.setDuration(300L);
        activity.cursor.startAnimation(animation);
        activity.selectTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    final OrderListActivity activity;
    int indicatorOffset;
    int indicatorWidth;
}
