/*
 * Shows the confirmation for a just-placed or just-paid order, built from Intent extras. onCreate
 * reads the pay, delivery and goods type codes and the order DTO, then initViews fills in the
 * result text, order number, amount, pay type, creation time, validity period and an optional
 * points section. It also attaches listeners for closing, opening the points entry and viewing the
 * order list. Pay type 1 switches the wording to the payment-success variants.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.dto.SaveOrderDto;
import com.elreza.appfactory.malayouhuo.R;

public class OrderResultActivity extends Activity {
	Context context ;
	private Resources resources;
	private View titleBar;
	private TextView titleText;
	private ImageButton returnButton;
	private Button rightButton;
	private TextView orderResultText,orderTipText,orderNumText,orderPriceText,orderPriceLabel,payTypeText,payTimeLabel,payTimeText,validTimeText;
	private Button viewOrderButton;
	private LinearLayout validTimeLayout;
	private SaveOrderDto orderDto;
	/**
	 * Type codes read from the Intent extras; each is 0 when its extra is absent.
	 */
	private int  payType;
	private int deliverType;
	private int goodType;
	private RelativeLayout apointItem;
	private TextView apointTipText;
	
	private void initViews(){
		titleBar = findViewById(R.id.common_top);
		titleText = (TextView) titleBar.findViewById(R.id.common_title);
		returnButton = (ImageButton) titleBar.findViewById(R.id.common_return);
		rightButton = (Button) titleBar.findViewById(R.id.common_rightbutton);
		titleBar.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		rightButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new OrderResultCloseListener(this));
		
		titleText.setText(resources.getString(R.string.orderresult));
		
		orderResultText = (TextView) findViewById(R.id.orderresult);
		orderTipText = (TextView) findViewById(R.id.ordertip); 
		orderNumText = (TextView) findViewById(R.id.ordernum);
		orderPriceText = (TextView) findViewById(R.id.orderprice);
		orderPriceLabel = (TextView) findViewById(R.id.orderprice_txt);
		payTypeText = (TextView) findViewById(R.id.orderpaytype);
		payTimeLabel = (TextView) findViewById(R.id.orderpaytime_txt);
		payTimeText = (TextView) findViewById(R.id.orderpaytime);
		validTimeText = (TextView) findViewById(R.id.ordervalidtime);
		validTimeLayout = (LinearLayout) findViewById(R.id.ordervalidtimeline);
		apointItem = (RelativeLayout) findViewById(R.id.orderapoint_item);
		apointTipText = (TextView) findViewById(R.id.apoint_tip);
		
		viewOrderButton = (Button) findViewById(R.id.vieworder);
		
		// Pay type 1 is treated as a completed payment; every other code, including the default 0,
		// gets the order-placed wording.
		if(payType == 1){
			titleText.setText("支付结果");
			orderResultText.setText(resources.getString(R.string.buysuccess));
			orderPriceLabel.setText(resources.getString(R.string.orderpayprice));
		}else{
			orderResultText.setText(resources.getString(R.string.ordersuccess));
			orderPriceLabel.setText(resources.getString(R.string.orderprice));
		}
		// The tip line keeps its layout visibility unless the DTO carries a non-empty message.
		if((orderDto.getTipmessage() != null) && !orderDto.getTipmessage().equals("")   ){
			orderTipText.setVisibility(View.VISIBLE);
			orderTipText.setText(orderDto.getTipmessage());
		}
		
		
		//search current org is open score sys
		//默认积分功能关闭
		apointItem.setVisibility(View.GONE);
		// The points section appears only when a member function named "score" is configured and
		// the order's points count is neither null nor "0"; the loop stops at the first "score"
		// entry.
		for(int i = 0 ; i < APPFactoryApplication.getInstance().getConfiguration().getMemberFunctions().size();i++){
			if(APPFactoryApplication.getInstance().getConfiguration().getMemberFunctions().get(i).equals("score")){
				//如果开启查看是否有积分数量，没有时候也不显示积分模块
				apointItem.setVisibility(View.VISIBLE);
				if((orderDto.getScorenum() == null ) || orderDto.getScorenum().equals("0")){
					apointItem.setVisibility(View.GONE);
				}
				//参加完商品类型选择积分文本提示
				
				if(goodType == 1){  //1--服务  2--物流
					if(payType ==1){ //是否在线支付
						apointTipText.setText(resources.getString(R.string.apoint_fuwu_online));
					}else{
						apointTipText.setText(resources.getString(R.string.apoint_fuwu_shop));
					}
				}else if(goodType == 2){
					if(deliverType ==1){ //物流配送
						apointTipText.setText(resources.getString(R.string.apoint_wuliu_exp));
					}else{
						apointTipText.setText(resources.getString(R.string.apoint_wuliu_self));
					}
				}
				apointItem.setOnClickListener(new OrderResultScoreListener(this));
				break;
			}
		}
		
		
		
		
		
		orderNumText.setText(orderDto.getOrderid());
		// The amount is shown with 元 appended directly after it.
		orderPriceText.setText(orderDto.getOrderamount()+"元");
		// Only codes 1, 2 and 4 have a label; any other code leaves the pay type text as laid out.
		switch(payType){
			case 1:
				payTypeText.setText(resources.getString(R.string.myorderleft));
				break;
			case 2:
				payTypeText.setText(resources.getString(R.string.myordermiddle));
				break;
			case 4:
				payTypeText.setText(resources.getString(R.string.myorderright));
				break;
		}
		
		payTimeText.setText(orderDto.getCreatetime());
		// The validity row is hidden if either bound is an empty string; otherwise it shows
		// start至end.
		if(orderDto.getXiaofeistarttime().equals("")  || orderDto.getXiaofeiendtime().equals("") ){
			validTimeLayout.setVisibility(View.GONE);
		}else{
			validTimeLayout.setVisibility(View.VISIBLE);
			validTimeText.setText(orderDto.getXiaofeistarttime()+"至"+orderDto.getXiaofeiendtime());
		}
		
		viewOrderButton.setOnClickListener(new OrderResultOrderListListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderresult);
		context = this;
		// resources and the extras are set before initViews, which reads both; if reading the
		// extras throws, the screen closes without building its views.
		resources = getResources();
		try{
			payType = getIntent().getIntExtra("paytype", 0);
			deliverType = getIntent().getIntExtra("delivertype", 0);
			goodType = getIntent().getIntExtra("goodtype", 0);
			orderDto = getIntent().getParcelableExtra("ordersuccess");
		}catch(Exception e){
			finish();
			return;
		}
		
		 initViews();
		
	}

}
