package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elreza.appfactory.dto.OrderListDto;

class MyOrderItemClickListener implements AdapterView.OnItemClickListener {
    final MyOrderFragment owner;

    MyOrderItemClickListener(MyOrderFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent(owner.getActivity(), MyOrderDetailActivity.class);
        // List positions are one ahead of orderList indexes: position 1 opens orderList.get(0).
        intent.putExtra("orderid", ((OrderListDto.Orderlist) owner.orderList.get(i - 1)).getOrder_id());
        owner.startActivity(intent);
    }
}
