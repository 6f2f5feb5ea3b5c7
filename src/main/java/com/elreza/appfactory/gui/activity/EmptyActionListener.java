/*
 * An item action listener whose two callbacks do nothing. The fragment gives it to the adapter for
 * the confirm action, so those taps have no effect.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.adapter.ItemActionListener;

class EmptyActionListener implements ItemActionListener {
    final MyOrderFragment fragment;

    EmptyActionListener(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextClick(String s) {
    }

    @Override
    public void onPositionClick(int i) {
    }
}
