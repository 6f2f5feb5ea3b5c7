/*
 * A listener for PaidOrderListFragment that does nothing: both the position and the text callbacks
 * ignore their input.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.adapter.ItemActionListener;

class EmptyItemListener implements ItemActionListener {
    final PaidOrderListFragment activity;

    EmptyItemListener(PaidOrderListFragment activity) { this.activity = activity; }

    @Override
    public void onPositionClick(int position) {}

    @Override
    public void onTextClick(String text) {}
}
