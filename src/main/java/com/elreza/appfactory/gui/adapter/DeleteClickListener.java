/*
 * Relays a click on an order row's delete button to OrderAdapter's deleteListener, passing the row
 * position.
 */
package com.elreza.appfactory.gui.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final OrderAdapter adapter;
	final int position;
    DeleteClickListener(OrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
    	// Read at click time; with no listener set the click does nothing.
    	if (adapter.deleteListener != null) {
    		adapter.deleteListener.onPositionClick(position);
    	}
    }
}
