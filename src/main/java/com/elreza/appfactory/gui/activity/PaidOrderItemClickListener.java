/*
 * Opens MyOrderDetailActivity for a tapped row, passing that order's id as the extra orderid.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PaidOrderItemClickListener implements AdapterView.OnItemClickListener {
    final PaidOrderListFragment activity;

    PaidOrderItemClickListener(PaidOrderListFragment activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // The id is read at tap time, so it reflects orders as the load task last filled it.
        Intent in = new Intent(activity.getActivity(), MyOrderDetailActivity.class);
        // Positions in this list run one ahead of orders, so position 1 opens orders.get(0).
        in.putExtra("orderid", activity.orders.get(position - 1).getOrder_id());
        activity.startActivity(in);
    }
}
