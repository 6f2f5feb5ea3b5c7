/*
 * Relays a click on an order row's pay button to OrderAdapter's payListener, passing the row
 * position.
 */
package com.elreza.appfactory.gui.adapter;

import android.view.View;

class PayClickListener implements View.OnClickListener {

    final OrderAdapter adapter;
	final int position;
    PayClickListener(OrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
    	// Read at click time; with no listener set the click does nothing.
    	if (adapter.payListener != null) {
    		adapter.payListener.onPositionClick(position);
    	}
    }
}
