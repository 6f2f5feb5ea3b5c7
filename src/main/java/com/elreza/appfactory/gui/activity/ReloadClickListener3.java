package com.elreza.appfactory.gui.activity;

import android.view.View;

class ReloadClickListener3 implements View.OnClickListener {
    final MyOrderFragment owner;

    ReloadClickListener3(MyOrderFragment myorderfragment) {
        owner = myorderfragment;
    }

    @Override
    public void onClick(View v) {
        // Restart at page 1 in mode 0, so the loading view replaces the reload view.
        owner.pageParam = "1";
        owner.loadMode = 0;
        owner.loadOrders();
    }
}
