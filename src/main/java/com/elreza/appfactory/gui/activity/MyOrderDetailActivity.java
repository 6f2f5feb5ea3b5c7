/*
 * Shows one order's details and the actions allowed on it. onCreate binds every widget in
 * initViews, reads the "orderid" extra and starts LoadOrderDetailTask with this activity.
 * refreshView then copies orderInfo into the widgets and ends by passing the status flag to
 * showButtons, which shows the matching action buttons. The non-private fields, such as orderId,
 * orderInfo, saveOrder and the expanded flags, can be read and set by the listener, handler and
 * task classes, which are in the same package and are built with this activity. startOrderResult
 * reads saveOrder, deliverType and goodType, so those must be filled in before it runs.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.image.cache.ImageLoader;
import com.elreza.appfactory.dto.MyOrderDetailDto;
import com.elreza.appfactory.dto.OrderGoodsInfo;
import com.elreza.appfactory.dto.SaveOrderDto;
import com.elreza.appfactory.gui.widget.CommonAlertDialog;
import com.elreza.appfactory.gui.widget.CommonLoadingDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderDetailActivity extends Activity {
    private View topView;
    private TextView titleView;
    private ImageButton backButton;

    private RelativeLayout orderStatusItem;
    private TextView orderStatus;
    private TextView orderExplain;
    private TextView orderPrice;

    private LinearLayout addressLine;
    private TextView addressName;
    private TextView addressPhone;
    private TextView addressInfo;

    private LinearLayout deliverLine;
    private TextView deliverCompany;
    private TextView deliverNum;

    private RelativeLayout sellMessageLine;
    private LinearLayout sellMessageItem;
    ImageView sellMessageShow;
    TextView sellMessageInfo;
    /**
     * Starts true, so the seller-message section counts as expanded before any click; being
     * package-private, same-package classes given this activity can read and flip it, as with
     * consumeLogExpanded below.
     */
    boolean sellMessageExpanded = true;

    private LinearLayout orderGoodItem;
    private ImageView orderGoodImage;
    private TextView orderGoodTitle;
    private TextView orderGoodPrice;
    private TextView orderGoodCount;

    private LinearLayout consumeValidLine;
    private TextView consumeTime;
    private LinearLayout consumeCountLine;
    private TextView notConsumed;
    private TextView consumed;
    LinearLayout consumeLog;
    private RelativeLayout consumeLogLine;
    ImageView consumeLogShow;
    boolean consumeLogExpanded = true;

    private RelativeLayout pointToCashLine;
    private TextView pointToCashText;
    private TextView pointToCash;

    private TextView realPay;

    private LinearLayout orderInfoLine;
    private TextView orderNum;
    private TextView payType;

    private LinearLayout orderTimeLine;
    private TextView orderTimeText;
    private TextView orderTime;

    private RelativeLayout bottomBar;
    private Button cancelButton;
    private Button payButton;
    private Button deleteButton;
    private Button confirmButton;

    LinearLayout reloadLayout;
    View loadingView;

    CommonAlertDialog alertDialog;
    SaveOrderDto saveOrder;

    /**
     * Created when the activity object is constructed, before onCreate runs, and given this
     * activity.
     */
    Handler handler = new OrderDetailHandler(this);

    CommonLoadingDialog loadingDialog;
    Context context;
    Resources resources;

    private ImageLoader imageLoader;

    String orderId;
    /**
     * Nothing in this class assigns orderInfo, and refreshView dereferences it without a null
     * check, so it must be set before refreshView is called.
     */
    MyOrderDetailDto.Orderinfo orderInfo;

    /**
     * Only read by startOrderResult, which forwards them as the "delivertype" and "goodtype"
     * extras; they stay 0 until assigned.
     */
    int deliverType;
    int goodType;

    /**
     * Must run after setContentView and after resources is set, because it calls findViewById and
     * reads strings and drawables through resources.
     */
    private void initViews() {
        topView = findViewById(R.id.common_top);
        titleView = (TextView) topView.findViewById(R.id.common_title);
        backButton = (ImageButton) topView.findViewById(R.id.common_return);
        titleView.setText(resources.getString(R.string.orderdetail));

        // The top bar colour and the back button background come from the application-wide
        // configuration, overriding the layout.
        topView.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
        backButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
        backButton.setOnClickListener(new OrderBackClickListener(this));

        orderStatusItem = (RelativeLayout) findViewById(R.id.orderstatus_item);
        orderStatus = (TextView) findViewById(R.id.orderstatus);
        orderExplain = (TextView) findViewById(R.id.orderexplan);
        orderPrice = (TextView) findViewById(R.id.orderprice);

        addressLine = (LinearLayout) findViewById(R.id.orderaddress_item);
        addressName = (TextView) findViewById(R.id.orderaddressname);
        addressPhone = (TextView) findViewById(R.id.orderaddressphone);
        addressInfo = (TextView) findViewById(R.id.orderaddressinfo);

        deliverLine = (LinearLayout) findViewById(R.id.delivermessage_item);
        deliverCompany = (TextView) findViewById(R.id.delivercompany);
        deliverNum = (TextView) findViewById(R.id.delivernum);

        sellMessageLine = (RelativeLayout) findViewById(R.id.sellmessage_line);
        sellMessageItem = (LinearLayout) findViewById(R.id.sellmessage_item);
        sellMessageShow = (ImageView) findViewById(R.id.sellmessageshow);
        sellMessageInfo = (TextView) findViewById(R.id.sellmessage_info);

        orderGoodItem = (LinearLayout) findViewById(R.id.ordergood_item);
        orderGoodImage = (ImageView) findViewById(R.id.ordergood_image);
        orderGoodPrice = (TextView) findViewById(R.id.ordergoodprice);
        orderGoodCount = (TextView) findViewById(R.id.ordergoodcount);
        orderGoodTitle = (TextView) findViewById(R.id.ordergoodtitle);

        consumeValidLine = (LinearLayout) findViewById(R.id.xiaofeivalidline);
        consumeTime = (TextView) findViewById(R.id.xiaofentime);
        consumeCountLine = (LinearLayout) findViewById(R.id.xiaofeicountline);
        notConsumed = (TextView) findViewById(R.id.weixiaofei);
        consumed = (TextView) findViewById(R.id.yixiaofei);
        consumeLog = (LinearLayout) findViewById(R.id.xiaofeilog);
        consumeLogLine = (RelativeLayout) findViewById(R.id.xiaofeilog_line);
        consumeLogShow = (ImageView) findViewById(R.id.xiaofeilogshow);

        pointToCashLine = (RelativeLayout) findViewById(R.id.orderapointline);
        pointToCashText = (TextView) findViewById(R.id.apointocash_txt);
        pointToCash = (TextView) findViewById(R.id.apointtocash);

        realPay = (TextView) findViewById(R.id.realpay);

        orderInfoLine = (LinearLayout) findViewById(R.id.orderinfoline);
        orderNum = (TextView) findViewById(R.id.ordernum);
        payType = (TextView) findViewById(R.id.orderpaytype);

        orderTimeLine = (LinearLayout) findViewById(R.id.ordertime_line);
        orderTimeText = (TextView) findViewById(R.id.ordertime_txt);
        orderTime = (TextView) findViewById(R.id.ordertime);

        bottomBar = (RelativeLayout) findViewById(R.id.bottomitem);
        confirmButton = (Button) findViewById(R.id.orderconfirmbt);
        payButton = (Button) findViewById(R.id.orderpaybt);
        deleteButton = (Button) findViewById(R.id.orderdeletebt);
        cancelButton = (Button) findViewById(R.id.ordercancelbt);

        reloadLayout = (LinearLayout) findViewById(R.id.orderdetail_reload);
        reloadLayout.setOnClickListener(new OrderReloadClickListener(this));
        loadingView = findViewById(R.id.orderdetail_loading);

    }

    /**
     * Reads flag as a decimal bit mask: 1 cancel, 2 pay, 4 delete, 8 confirm receipt. Each set bit
     * shows its button, attaches its listener and shows the bar. For example, "10" (8 + 2) shows
     * pay and confirm. Buttons are only ever made visible here, so a button whose bit is clear
     * keeps the visibility the layout gave it.
     */
    private void showButtons(String flag) {
        try {
            // The bar is hidden first, so a flag with none of the four bits set, such as "0" or
            // "16", leaves it hidden.
            bottomBar.setVisibility(View.GONE);
            int flag_int = Integer.parseInt(flag);
            if((flag_int & 1) == 1) {
                bottomBar.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setOnClickListener(new CancelOrderClickListener(this));
            }
            if((flag_int & 2) == 2) {
                bottomBar.setVisibility(View.VISIBLE);
                payButton.setVisibility(View.VISIBLE);
                payButton.setOnClickListener(new PayOrderClickListener(this));
            }
            if((flag_int & 4) == 4) {
                bottomBar.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE); 
                deleteButton.setOnClickListener(new DeleteOrderClickListener(this));
            }
            if((flag_int & 8) == 8) {
                bottomBar.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setOnClickListener(new ReceiveGoodsClickListener(this));
            }
        } catch (Exception e) {
            // Any exception, including the NumberFormatException from a null or non-numeric flag,
            // hides the bar and shows the raw flag value in a toast.
            bottomBar.setVisibility(View.GONE);
            CommonUtils.showCenteredToast(context, "数据错误：flag="+flag, Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.myorderdetail);

        context = this;
        resources = getResources();
        imageLoader = ImageLoader.getInstance(context);

        // resources and context must be set before this call, because initViews uses resources.
        initViews();

        try {
            // If reading the intent throws, the activity closes, and the return keeps the load
            // task from starting.
            orderId = getIntent().getStringExtra("orderid");
        }catch (Exception e) {
            this.finish();
            return;
        }

        // onCreate does not call refreshView itself; the widgets keep their layout contents until
        // orderInfo is loaded and refreshView runs.
        new LoadOrderDetailTask(this).execute();
    }

    final void refreshView() {
        orderStatus.setText(orderInfo.getOrderstatusinfo().getOrderstatus());
        orderExplain.setText(orderInfo.getOrderstatusinfo().getOrderstatusdesc());
        // The header price and realPay further down both show order_amount with a ￥ prefix.
        orderPrice.setText("￥" + orderInfo.getOrder_amount());

        if (orderInfo.getOrder_type().equals("1")) {//团购券，没有地址和快递信息
            addressLine.setVisibility(View.GONE);
            deliverLine.setVisibility(View.GONE);
        } else {
            // For non-voucher orders, the address and delivery rows are filled only when need_send
            // is "1"; any other value hides both. Neither row is set visible here, so showing them
            // depends on the layout default.
            if (orderInfo.getNeed_send().equals("1")) {
                addressName.setText(orderInfo.getOrderaddressinfo().getReceiver());
                addressPhone.setText(orderInfo.getOrderaddressinfo().getReceivercontact());
                addressInfo.setText(orderInfo.getOrderaddressinfo().getReceiveraddress());

                deliverCompany.setText(orderInfo.getOrderdeliveryinfo().getDeliverycompany());
                deliverNum.setText(orderInfo.getOrderdeliveryinfo().getDeliveryno());
                deliverNum.setOnClickListener(new DeliverNumClickListener(this));
            } else {
                addressLine.setVisibility(View.GONE);
                deliverLine.setVisibility(View.GONE);
            }
        }

        // An empty note hides the seller-message block; a non-empty note shows it and makes its
        // header row clickable.
        if (orderInfo.getOrder_note().equals("")) {
            sellMessageItem.setVisibility(View.GONE);
        } else {
            sellMessageItem.setVisibility(View.VISIBLE);
            sellMessageInfo.setText(orderInfo.getOrder_note());
            sellMessageLine.setOnClickListener(new SellMessageClickListener(this));
        }

        // Every pass writes into the same single set of good widgets, so after the loop they show
        // the last item of getOrderGoodsInfo(). An empty list leaves them with their layout
        // contents.
        for (int goodIndex = 0; goodIndex < orderInfo.getOrderGoodsInfo().size(); goodIndex++) {
            // A null or empty picture URL hides the image; otherwise it is loaded at 80dp by 80dp,
            // with the loading and load-failure drawables as placeholders.
            if (orderInfo.getOrderGoodsInfo().get(goodIndex).getGoodspic() == null || orderInfo.getOrderGoodsInfo().get(goodIndex).getGoodspic().equals("")) {
                orderGoodImage.setVisibility(View.GONE);
            } else {
                orderGoodImage.setVisibility(View.VISIBLE);
                imageLoader.displayImage(orderInfo.getOrderGoodsInfo().get(goodIndex).getGoodspic(), orderGoodImage, R.drawable.smallloading, R.drawable.smallloadfail,
                        PreferenceUtil.dip2px(context, 80.0F), PreferenceUtil.dip2px(context, 80.0F));
            }
            orderGoodTitle.setText(orderInfo.getOrderGoodsInfo().get(goodIndex).getGoodsname());
            orderGoodPrice.setText("￥" + orderInfo.getOrderGoodsInfo().get(goodIndex).getGoodsprice());
            orderGoodCount.setText("×" + orderInfo.getOrderGoodsInfo().get(goodIndex).getBuyamount());

            // Voucher orders (type "1") show the validity range and the usage counts for the item;
            // all other orders hide the four consumption rows.
            if (orderInfo.getOrder_type().equals("1")) {
                consumeValidLine.setVisibility(View.VISIBLE);
                consumeTime.setText(orderInfo.getOrderGoodsInfo().get(goodIndex).getUsestarttime() + "至" + orderInfo.getOrderGoodsInfo().get(goodIndex).getUseendtime());

                consumeCountLine.setVisibility(View.VISIBLE);
                // Counts that cannot be parsed become 0 through parseInteger's default, for both
                // buyamount and each consumeamount.
                int buyamount = CommonUtils.parseInteger(orderInfo.getOrderGoodsInfo().get(goodIndex).getBuyamount(), 0);
                int consumedcount = 0;
                if (orderInfo.getOrderGoodsInfo().get(goodIndex).getConsumelist() != null && orderInfo.getOrderGoodsInfo().get(goodIndex).getConsumelist().size() > 0) {
                    for (OrderGoodsInfo.Consumelist consume : orderInfo.getOrderGoodsInfo().get(goodIndex).getConsumelist()) {
                        consumedcount += CommonUtils.parseInteger(consume.getConsumeamount(), 0);
                    }
                }
                // Remaining = bought − consumed. For example, buyamount "5" with consume entries
                // "2" and "1" gives 已消费 3 and 未消费 2; a consumed total larger than buyamount shows
                // a negative remaining count.
                notConsumed.setText("未消费："+String.valueOf(buyamount - consumedcount));
                consumed.setText("已消费："+String.valueOf(consumedcount));

                if(orderInfo.getOrderGoodsInfo().get(goodIndex).getConsumelist() != null && orderInfo.getOrderGoodsInfo().get(goodIndex).getConsumelist().size() > 0) {
                    // The list's first row is a caption row with the time and quantity labels,
                    // followed by one row per consumption entry. SimpleAdapter maps each row's
                    // "time" and "count" values onto R.id.time and R.id.count in the row layout.
                    ListView listView = new ListView(this);
                    List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                    Map<String, String> pair = new HashMap<String, String>();
                    pair.put("time", "消费时间");
                    pair.put("count", "消费数量");
                    list.add(pair);
                    for (int logIndex = 0; logIndex < orderInfo.getOrderGoodsInfo().get(goodIndex).getConsumelist().size(); logIndex++) {
                        pair = new HashMap<String, String>();
                        pair.put("time", orderInfo.getOrderGoodsInfo().get(goodIndex).getConsumelist().get(logIndex).getConsumetime());
                        pair.put("count", orderInfo.getOrderGoodsInfo().get(goodIndex).getConsumelist().get(logIndex).getConsumeamount());
                        list.add(pair);
                    }

                    ListAdapter adapter = new SimpleAdapter(context, list, R.layout.xiaofeilogitem,
                            new String[] {"time", "count" }, new int[] { R.id.time, R.id.count });
                    listView.setAdapter(adapter);
                    listView.setVerticalScrollBarEnabled(false);

                    // Sizes the container to fit every row. Each row is measured with unspecified
                    // size (measure(0, 0)), the heights are summed, 10 px is added, and one
                    // divider height is added per row. For example, a caption row plus two entries
                    // at 40 px each with 1 px dividers gives 3×40 + 10 + 3×1 = 133.
                    int listViewHeight = 0;
                    for (int index = 0; index < adapter.getCount(); index++) {
                        View listItem = adapter.getView(index, null, listView);
                        listItem.measure(0, 0);
                        listViewHeight += listItem.getMeasuredHeight();
                    }
                    ViewGroup.LayoutParams layoutParams = consumeLog.getLayoutParams();
                    listViewHeight += 10;
                    int dividerHeight = listView.getDividerHeight();
                    layoutParams.height = listViewHeight + adapter.getCount() * dividerHeight;
                    consumeLog.setLayoutParams(layoutParams);
                    // Clearing first means a repeated refreshView replaces the log list instead of
                    // stacking a second one.
                    consumeLog.removeAllViews();
                    consumeLog.addView(listView);
                    consumeLogLine.setOnClickListener(new ConsumeLogClickListener(this));
                } else {
                    // With no consumption entries, both the log and its header row are hidden.
                    consumeLog.setVisibility(View.GONE);
                    consumeLogLine.setVisibility(View.GONE);
                }
            } else {
                consumeLog.setVisibility(View.GONE);
                consumeLogLine.setVisibility(View.GONE);
                consumeValidLine.setVisibility(View.GONE);
                consumeCountLine.setVisibility(View.GONE);
            }
        }

        // An empty ratemoney hides the whole points-to-cash row; "0" keeps the row but hides both
        // its label and its amount; any other value is shown as a ￥ amount.
        if (orderInfo.getOrderfavourinfo().getRatemoney().equals("")) {
            pointToCashLine.setVisibility(View.GONE);
        } else {
            pointToCashLine.setVisibility(View.VISIBLE);
            if (orderInfo.getOrderfavourinfo().getRatemoney().equals("0")) {
                pointToCash.setVisibility(View.GONE);
                pointToCashText.setVisibility(View.GONE);
            } else {
                pointToCash.setText("￥"+orderInfo.getOrderfavourinfo().getRatemoney());
            }
        }

        realPay.setText("￥"+orderInfo.getOrder_amount());

        orderNum.setText(orderInfo.getOrder_id());
        payType.setText(orderInfo.getPay_name());

        orderTimeText.setText(resources.getString(R.string.ordertime));
        orderTime.setText(orderInfo.getAdd_time());

        // The action buttons are set last, from the order status flag.
        showButtons(orderInfo.getOrderstatusinfo().getFlag());
    }

    /**
     * OrderDetailAlipayThread gets this activity and the pay string and runs on its own thread.
     * Only a failure while creating or starting that thread reaches the catch, which shows the
     * remote-call-failed toast.
     */
    final void startAlipayPay(String payInfo) {
        try {
            new OrderDetailAlipayThread(this, payInfo).start();
        } catch(Exception e) {
            e.printStackTrace();
            CommonUtils.showCenteredToast(context, this.resources.getString(R.string.remote_call_failed), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Opens OrderResultActivity with saveOrder, a fixed pay type of 1, and the deliverType and
     * goodType fields. Nothing in this class assigns saveOrder, so it is null unless a
     * same-package class sets it first.
     */
    final void startOrderResult() {
        Intent intent = new Intent(context, OrderResultActivity.class);

        intent.putExtra("ordersuccess", saveOrder);
        intent.putExtra("paytype", 1);
        intent.putExtra("delivertype", deliverType);
        intent.putExtra("goodtype", goodType);

        startActivity(intent);
    }

}
