/*
 * Relays a click on an order row's confirm button to OrderAdapter's confirmListener, passing the
 * row position.
 */
package com.elreza.appfactory.gui.adapter;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final OrderAdapter adapter;
	final int position;
    ConfirmClickListener(OrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
    	// Read at click time; with no listener set the click does nothing.
    	if (adapter.confirmListener != null) {
    		adapter.confirmListener.onPositionClick(position);
    	}
    }
}
