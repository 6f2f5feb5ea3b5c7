/*
 * Opens the detail screen of the tapped order, passing its id under "orderid". It reads the
 * fragment's current orderList, so it always follows whatever the last list load put there.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MyOrderItemClickListener implements AdapterView.OnItemClickListener {
    final MyOrderFragment owner;

    MyOrderItemClickListener(MyOrderFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(owner.getActivity(), MyOrderDetailActivity.class);
        // List positions are one ahead of orderList indexes: position 1 opens orderList.get(0).
        intent.putExtra("orderid", owner.orderList.get(position - 1).getOrder_id());
        owner.startActivity(intent);
    }
}
