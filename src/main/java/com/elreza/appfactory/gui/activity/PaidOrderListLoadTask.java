/*
 * Loads one page of paid orders and applies it to the fragment according to a mode. The mode is
 * the static PaidOrderListFragment.pageIndex: 0 for a first load with a full loading view, 1 for
 * pull-down refresh, and 2 for load-more. queryType is the page token sent as p, and each reply's
 * token replaces it. onPreExecute prepares the loading view, and doInBackground calls
 * fetchOrderList. onPostExecute hands the reply to showOrderList, which fills orders and the
 * adapter, sets the load-more switch and shows or hides the empty layout.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.dto.OrderListDto;
import com.elreza.appfactory.dto.RequestGetOrderListDto;
import com.elreza.appfactory.gui.adapter.OrderAdapter;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.webservice.WebServiceImpl;

/**
 * Loads the paid order list in the background. PaidOrderListFragment.pageIndex is static and is read
 * again when the result arrives, so a change in between alters how the result is applied.
 */
class PaidOrderListLoadTask extends AsyncTask<Void, Void, OrderListDto> {
    /**
     * Set on the background thread only when the API throws, then read by showOrderList to pick
     * the toast text. Each load uses a new task, so no message carries over from an earlier load.
     */
    private String errorMessage;
    final PaidOrderListFragment activity;

    PaidOrderListLoadTask(PaidOrderListFragment activity) { this.activity = activity; }

    /**
     * Returns null without a request when there is no session. Returns null with errorMessage set
     * when the API throws.
     */
    protected OrderListDto fetchOrderList(Void... params) {
        // Stays null unless a session exists and the request returns normally.
        OrderListDto orderlistdto = null;
        RemoteApi rapi = new WebServiceImpl();
        try {
            // 判断成功登录才能查询订单
            if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
                RequestGetOrderListDto reqdto = new RequestGetOrderListDto();
                reqdto.setMerchantid(activity.resources.getString(R.string.merchantid));
                // This list-type tag is the same value sendOrderChangeBroadcast puts in its extra,
                // which is how the change receiver tells this list's own changes apart.
                reqdto.setOrderlisttype("QueryPayedOrderList");
                // p is the page token the previous response returned; "1" starts from the first
                // page.
                reqdto.setP(activity.queryType);
                reqdto.setSessionid(SessionManager.getSessionId());
                reqdto.setPid(activity.resources.getString(R.string.pid));
                orderlistdto = rapi.getOrderList(reqdto);
            }

        } catch (ApiException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
        }
        return orderlistdto;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // 0: 首次加载, 1: 下拉刷新, 2: 加载更多
        switch (PaidOrderListFragment.pageIndex) {
            // Only a first load hides the reload layout and shows the full loading view. Refresh
            // and load-more rely on the list's own header and footer, which stopRefresh and
            // stopLoadMore close later.
            case 0:
                activity.reloadLayout.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.VISIBLE);
                break;
            case 1:
                break;
            case 2:
                break;
            // Any other pageIndex is treated like a first load.
            default:
                activity.reloadLayout.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.VISIBLE);
        }
    }

    protected void showOrderList(OrderListDto result) {
        // AsyncTask's own onPostExecute does nothing, so this call has no effect on how the result
        // is handled.
        super.onPostExecute(result);
        String date;
        // A pageIndex outside 0 to 2 matches no case here, so such a reply is not applied, even
        // though onPreExecute treated it as a first load.
        switch (PaidOrderListFragment.pageIndex) {
            case 0:
                activity.loadingView.setVisibility(View.GONE);
                // A null result means no session or an API failure. Only a first load switches to
                // the reload layout.
                if (result == null) {
                    // The reload layout, hidden in onPreExecute, now becomes the way to retry.
                    activity.reloadLayout.setVisibility(View.VISIBLE);
                    if (errorMessage != null)
                        CommonUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
                    else
                        CommonUtils.showCenteredToast(activity.context, "获取订单列表信息失败", Toast.LENGTH_SHORT);
                } else {
                    // The first result's list becomes the adapter's backing list. Later loads
                    // clear and refill that same list, so the adapter keeps its reference.
                    if (activity.adapter == null) {
                        // orders becomes the reply's own list object, and it becomes null if the
                        // reply carries no list.
                        activity.orders = result.getOrderlist();
                        activity.adapter = new OrderAdapter(activity.getActivity(), activity.orders,
                                activity.requestQueue);
                        activity.listView.setAdapter(activity.adapter);
                    } else {
                        activity.orders.clear();
                        if (result.getOrderlist() != null)
                            activity.orders.addAll(result.getOrderlist());
                        // 还原
                        activity.listView.setAdapter(activity.adapter);
                        // Setting the adapter again moves the list back to its top rows before the
                        // data change is announced.
                        activity.adapter.notifyDataSetChanged();
                    }
                    // queryType="0"时，不下拉加载更多
                    activity.queryType = result.getP();
                    // A null or empty page token also counts as no more pages, as "0" does, so
                    // load-more is turned off.
                    if (activity.queryType != null && !activity.queryType.equals("") && !activity.queryType.equals("0"))
                        activity.listView.setPullLoadEnable(true);
                    else
                        activity.listView.setPullLoadEnable(false);
                    // Emptiness is judged from the reply here; after a first load, orders holds
                    // exactly the reply's rows.
                    if (result.getOrderlist() == null || result.getOrderlist().size() == 0) {
                        activity.listView.setVisibility(View.GONE);
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        activity.listView.setVisibility(View.VISIBLE);
                        activity.emptyLayout.setVisibility(View.GONE);
                    }
                    // Row listeners are bound again after every successful load, whether or not
                    // the adapter was just created.
                    activity.bindAdapterListeners();
                }
                break;
            case 1:
                // The refresh header stops even on failure. A failed refresh keeps the current
                // rows and shows a toast only if an error message was recorded.
                activity.listView.stopRefresh();

                if (result == null) {
                    if (errorMessage != null)
                        CommonUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
                } else {
                    // The refresh time is stored and shown only after a successful reply.
                    date = PreferenceUtil.getCurrentTime();
                    PreferenceUtil.putString(activity.context, "myorderrefreshtime", date);
                    activity.listView.setRefreshTime(date);

                    if (activity.adapter != null) {
                        // Rows are replaced in place so the adapter's list reference stays the
                        // same.
                        if (activity.orders != null && activity.orders.size() > 0)
                            activity.orders.clear();
                        if (result.getOrderlist() != null)
                            activity.orders.addAll(result.getOrderlist());
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        // With no adapter yet, the refresh reply becomes the backing list, as on a
                        // first load.
                        activity.orders = result.getOrderlist();
                        activity.adapter = new OrderAdapter(activity.getActivity(), activity.orders,
                                activity.requestQueue);
                        activity.listView.setAdapter(activity.adapter);
                    }
                    // queryType="0"时，不下拉加载更多
                    activity.queryType = result.getP();
                    if (activity.queryType != null && !activity.queryType.equals("0") && !activity.queryType.equals(""))
                        activity.listView.setPullLoadEnable(true);
                    else
                        activity.listView.setPullLoadEnable(false);
                    if (result.getOrderlist() == null || result.getOrderlist().size() == 0) {
                        activity.listView.setVisibility(View.GONE);
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        activity.listView.setVisibility(View.VISIBLE);
                        activity.emptyLayout.setVisibility(View.GONE);
                    }
                    activity.bindAdapterListeners();
                }
                break;
            case 2:
                // The load-more footer stops on both success and failure.
                activity.listView.stopLoadMore();
                if (result == null) {
                    if (errorMessage != null)
                        CommonUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
                } else {
                    // With no adapter yet, an adapter is built over the current orders, and the
                    // reply's rows are not added.
                    if (activity.adapter == null) {
                        activity.adapter = new OrderAdapter(activity.getActivity(), activity.orders,
                                activity.requestQueue);
                        activity.listView.setAdapter(activity.adapter);
                    } else {
                        // Load more appends the new page after the rows already shown.
                        if (result.getOrderlist() != null)
                            activity.orders.addAll(result.getOrderlist());
                        // For example, with 10 rows shown and a 10-row page arriving, orders now
                        // holds 20 and the list redraws all of them.
                        activity.adapter.notifyDataSetChanged();
                    }
                    // queryType="0"时，不下拉加载更多
                    activity.queryType = result.getP();
                    // For example, a reply with p "2" enables load-more, and the next onLoadMore
                    // sends p "2". A p of "0", empty or null turns load-more off.
                    if (activity.queryType != null && !activity.queryType.equals("") && !activity.queryType.equals("0"))
                        activity.listView.setPullLoadEnable(true);
                    else
                        activity.listView.setPullLoadEnable(false);
                    // Emptiness is judged from orders, the whole appended list, because the new
                    // page alone can be empty while earlier rows remain.
                    if (activity.orders == null || activity.orders.size() == 0) {
                        activity.listView.setVisibility(View.GONE);
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        activity.listView.setVisibility(View.VISIBLE);
                        activity.emptyLayout.setVisibility(View.GONE);
                    }
                    activity.bindAdapterListeners();
                }
                break;
        }
    }

    @Override
    protected OrderListDto doInBackground(Void... params) {
        // Runs on a worker thread. It touches only resources, queryType and the session, and
        // leaves all views to onPostExecute.
        return fetchOrderList(params);
    }

    @Override
    protected void onPostExecute(OrderListDto result) {
        // AsyncTask calls this on the UI thread only when the task was not cancelled, so the
        // cancel in onDestroyView keeps showOrderList away from a destroyed view.
        showOrderList(result);
    }
}
