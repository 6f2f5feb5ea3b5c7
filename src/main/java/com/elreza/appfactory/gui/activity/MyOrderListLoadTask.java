/*
 * Fetches one page of waiting-to-pay orders, sending the fragment's pageParam as the page key, and
 * applies the page to the fragment's list, adapter and views. loadMode chooses how the page is
 * applied. Mode 0 shows the full-screen loading view and replaces the rows. Mode 1 is
 * pull-to-refresh: it replaces the rows and saves the refresh time. Mode 2 is load-more and
 * appends. Every successful mode writes the server's next page key back into pageParam, which the
 * next task sends. Once the adapter exists, orderList is shared with it and with the item click
 * listener, so it is changed in place.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.dto.OrderListDto;
import com.elreza.appfactory.dto.RequestGetOrderListDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.gui.adapter.OrderAdapter;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.webservice.WebServiceImpl;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.util2.SessionManager;

/**
 * Loads one page of the waiting-to-pay order list. owner.loadMode, read before and after the
 * request, decides which views change. Each instance runs only once, and
 * MyOrderFragment.loadOrders creates new ones.
 */
class MyOrderListLoadTask extends AsyncTask<Void, Void, OrderListDto> {
    /**
     * Set only when an ApiException is caught. Each load uses a new instance, so a message never
     * carries over from an earlier load.
     */
    private String errorMessage;
    final MyOrderFragment owner;

    MyOrderListLoadTask(MyOrderFragment fragment) {
        owner = fragment;
    }

    // 获取订单列表
    protected OrderListDto loadOrderList(Void... params) {
        OrderListDto orderlistDto = null;
        RemoteApi api = new WebServiceImpl();
        try {
            // With no session id no request is made and null is returned. errorMessage then stays
            // null, so mode 0 shows the generic failure toast and modes 1 and 2 show nothing.
            if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
                RequestGetOrderListDto requestGetOrderlist = new RequestGetOrderListDto();
                requestGetOrderlist.setMerchantid(owner.resources.getString(R.string.merchantid));
                requestGetOrderlist.setOrderlisttype("QueryWaitingPayOrderList"); // 待支付
                // The key sent is whatever pageParam holds now: "1" after a reset, or the value
                // the previous successful load stored.
                requestGetOrderlist.setP(owner.pageParam);
                requestGetOrderlist.setSessionid(SessionManager.getSessionId());
                requestGetOrderlist.setPid(owner.resources.getString(R.string.pid));
                orderlistDto = api.getOrderList(requestGetOrderlist);
            }
        } catch (ApiException e) {
            e.printStackTrace();
            // Only ApiException is caught and turned into a message. Any other exception is not
            // caught here.
            errorMessage = e.getMessage();
        }
        return orderlistDto;
    }


     // 在请求服务器成功后，进行刷新Adapter
    protected void handleOrderList(OrderListDto listDto) {
        super.onPostExecute(listDto);
        // The mode is read again now, so a change made while the request ran takes effect here.
        switch (owner.loadMode) {
            case 0:
                 // The loading view is hidden whether the load succeeded or failed.
                 owner.loadingView.setVisibility(View.GONE);
                if (listDto == null) {
                     // Showing the reload view lets the user retry via MyOrderReloadClickListener.
                     owner.reloadView.setVisibility(View.VISIBLE); // 显示重新加载
                    if (errorMessage != null)
                        CommonUtils.showCenteredToast(owner.context,
                                errorMessage, Toast.LENGTH_SHORT);
                    else
                        CommonUtils.showCenteredToast(owner.context,
                                "获取订单列表信息失败", Toast.LENGTH_SHORT);
                } else {

                    if (owner.orderAdapter == null) {

                        // On the first success the response list becomes the shared orderList and
                        // the adapter is built on it. Later loads refill that same list instead of
                        // replacing it.
                        owner.orderList = listDto.getOrderlist();
                        owner.orderAdapter = new OrderAdapter(owner.getActivity(), owner.orderList,
                                owner.imageLoader);
                         owner.orderListView.setAdapter(owner.orderAdapter);
                    } else {
                         // Clearing and then adding keeps the same list object the adapter holds,
                         // so notifyDataSetChanged sees the new rows. A null page leaves the list
                         // empty.
                         owner.orderList.clear();
                        if (listDto.getOrderlist() != null)
                             owner.orderList.addAll(listDto.getOrderlist());
                         owner.orderListView.setAdapter(owner.orderAdapter);
                         owner.orderAdapter.notifyDataSetChanged();
                    }

                     // The server returns the next page. null, "" or "0" means there are no more
                     // pages and turns load-more off.
                     owner.pageParam = listDto.getP();
                    // For example, a reply with P "3" enables load-more, and the next mode-2 load
                    // sends "3". A later reply with P "0" disables it again.
                    if (owner.pageParam == null || owner.pageParam.equals("")
                            || owner.pageParam.equals("0"))
                         owner.orderListView.setPullLoadEnable(false);
                    else {
                         owner.orderListView.setPullLoadEnable(true);
                    }
                    // Emptiness is judged on this page alone, which in mode 0 is the whole list
                    // after the refill.
                    if (listDto.getOrderlist() == null
                            || listDto.getOrderlist().size() == 0) { // 特殊处理，显示无数据图
                         owner.orderListView.setVisibility(View.GONE);
                         owner.emptyView.setVisibility(View.VISIBLE);

                    } else { // 正常显示有数据
                         owner.orderListView.setVisibility(View.VISIBLE);
                         owner.emptyView.setVisibility(View.GONE);

                    }

                     // Listeners are bound again after every success, since the adapter may be
                     // new.
                     owner.bindAdapterListeners(); // 在adapter内绑定必要事件
                }
                break;
            // On a failed refresh only an ApiException message is shown, never the generic text,
            // and the current rows and pageParam stay as they were.
            case 1:
                 // The refresh indicator stops even when the load fails.
                 owner.orderListView.stopRefresh();
                if (listDto == null) {
                    if (errorMessage != null)
                        CommonUtils.showCenteredToast(owner.context,
                                errorMessage, Toast.LENGTH_SHORT);
                } else {
                    // The refresh time is saved under "myorderrefreshtime" and shown only after a
                    // successful refresh.
                    String currentTime = PreferenceUtil
                            .getCurrentTime();
                    PreferenceUtil.putString(owner.context, "myorderrefreshtime",
                            currentTime);
                     owner.orderListView.setRefreshTime(currentTime);// 设置刷新时间

                    // Refresh reuses the existing adapter and list object when there is one.
                    // Otherwise it builds them the same way the first mode-0 load does.
                    if (owner.orderAdapter != null) {
                        if (owner.orderList != null && owner.orderList.size() > 0) {
                             owner.orderList.clear();
                        }
                        if (listDto.getOrderlist() != null)
                             owner.orderList.addAll(listDto.getOrderlist());
                         owner.orderAdapter.notifyDataSetChanged();
                    } else {

                        owner.orderList = listDto.getOrderlist();
                        owner.orderAdapter = new OrderAdapter(owner.getActivity(), owner.orderList,
                                owner.imageLoader);
                         owner.orderListView.setAdapter(owner.orderAdapter);
                    }
                     // The next page key is stored as in mode 0, so a later load-more continues
                     // from the page this refresh returned.
                     owner.pageParam = listDto.getP();
                    if (owner.pageParam == null || owner.pageParam.equals("0")
                            || owner.pageParam.equals(""))
                         owner.orderListView.setPullLoadEnable(false);
                    else {
                         owner.orderListView.setPullLoadEnable(true);
                    }
                    if (listDto.getOrderlist() == null
                            || listDto.getOrderlist().size() == 0) {
                         owner.orderListView.setVisibility(View.GONE);
                         owner.emptyView.setVisibility(View.VISIBLE);
                    } else {
                         owner.orderListView.setVisibility(View.VISIBLE);
                         owner.emptyView.setVisibility(View.GONE);
                    }
                     owner.bindAdapterListeners();
                }
                break;
            // A failed load-more leaves pageParam unchanged, so pulling again requests the same
            // page.
            case 2:
                 // The load-more indicator stops even when the load fails.
                 owner.orderListView.stopLoadMore();
                if (listDto == null) {
                    if (errorMessage != null)
                        CommonUtils.showCenteredToast(owner.context,
                                errorMessage, Toast.LENGTH_SHORT);
                } else {
                    if (owner.orderAdapter == null) {
                        owner.orderAdapter = new OrderAdapter(owner.getActivity(), owner.orderList,
                                owner.imageLoader);
                         owner.orderListView.setAdapter(owner.orderAdapter);
                    } else {
                         // Load-more appends this page to the current list instead of replacing
                         // it.
                        if (listDto.getOrderlist() != null)
                             owner.orderList.addAll(listDto.getOrderlist());
                         owner.orderAdapter.notifyDataSetChanged();
                    }

                     owner.pageParam = listDto.getP();
                    if (owner.pageParam == null || owner.pageParam.equals("")
                            || owner.pageParam.equals("0"))
                         owner.orderListView.setPullLoadEnable(false);
                    else {
                         owner.orderListView.setPullLoadEnable(true);
                    }
                    // Unlike modes 0 and 1, emptiness is judged on the whole accumulated list, so
                    // an empty last page does not hide rows already shown.
                    if (owner.orderList == null
                            || owner.orderList.size() == 0) {
                         owner.orderListView.setVisibility(View.GONE);
                         owner.emptyView.setVisibility(View.VISIBLE);
                    } else {
                         owner.orderListView.setVisibility(View.VISIBLE);
                         owner.emptyView.setVisibility(View.GONE);
                    }
                     // Listeners are bound again after every success, as in the other modes.
                     owner.bindAdapterListeners();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected  OrderListDto doInBackground(Void... params) {

        return loadOrderList(params);
    }

    @Override
    protected void onPostExecute(OrderListDto listDto) {
            handleOrderList(listDto);


    }

    @Override
    protected   void onPreExecute() {
            super.onPreExecute();

            // Only mode 0 and unknown modes switch to the full-screen loading view. Refresh and
            // load-more use the list's own indicators.
            switch (owner.loadMode) {
                case 0:
                    // The reload view is hidden first, so a retry after a failed load never shows
                    // both views at once.
                    owner.reloadView.setVisibility(View.GONE);
                    owner.loadingView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                case 2:
                    break;

                default:
                    owner.reloadView.setVisibility(View.GONE);
                    owner.loadingView.setVisibility(View.VISIBLE);
                    break;
            }

    }
}
