/*
 * Resets the paid-order list's paging state and asks the fragment to load again when the reload
 * control is tapped.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class PaidOrderReloadClickListener implements View.OnClickListener
{
  final PaidOrderListFragment fragment;

  PaidOrderReloadClickListener(PaidOrderListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    // Same reset as a fresh load: first page cursor and initial-load mode, then refreshOrders.
    fragment.queryType = "1";
    // pageIndex is static, so this reset is seen by every PaidOrderListFragment.
    PaidOrderListFragment.pageIndex = 0;
    fragment.refreshOrders();
  }
}
