package com.elreza.appfactory.gui.activity;

import android.view.View;

class ReloadClickListener2 implements View.OnClickListener
{
  final OrderListFragment2 fragment;

  ReloadClickListener2(OrderListFragment2 fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View paramView)
  {
    // Same reset as a fresh load: first page cursor and initial-load mode, then refreshOrders.
    fragment.queryType = "1";
    OrderListFragment2.pageIndex = 0;
    fragment.refreshOrders();
  }
}
