/*
 * Relays a click on an order row's cancel button to OrderAdapter's cancelListener, passing the row
 * position.
 */
package com.elreza.appfactory.gui.adapter;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final OrderAdapter adapter;
	final int position;
    CancelClickListener(OrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
    	// Read at click time; with no listener set the click does nothing.
    	if (adapter.cancelListener != null) {
    		adapter.cancelListener.onPositionClick(position);
    	}
    }
}
