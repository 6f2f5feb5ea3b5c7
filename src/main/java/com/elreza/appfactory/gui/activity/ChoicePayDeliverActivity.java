/*
 * Lets the user pick a payment method and, unless the goods are of type 1, a delivery method,
 * showing only the options enabled in bitmask extras. Payment bits 1, 2 and 4 show Alipay, cash on
 * delivery and merchant payment. Delivery bits 1 and 2 show express delivery and in-store pickup,
 * and each payment option reveals the delivery options it allows. Defaults are applied after the
 * listeners are attached.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elreza.appfactory.gui.widget.CommonAlertDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;

public class ChoicePayDeliverActivity extends Activity{
	int goodType;
	// application 上下文
	Context context;
	// 支付配送方式对话框
	CommonAlertDialog alertDialog;
	/**
	 * 支付方式，配送方式
	 */
	private Integer payType;
	private Integer deliverType;
	private Resources resources;
	/**
	 * 顶部view
	 */
	private View topView;
	/**
	 * title
	 */
	private TextView titleView;
	/**
	 * 返回按钮
	 */
	private ImageButton returnButton;
	
	
	/*支付方式*/
	/*商家支付*/
	private RelativeLayout shopPayLayout;
	RadioButton shopPayRadio;
	/*货到付款*/
	private RelativeLayout receivePayLayout;
	RadioButton receivePayRadio;
	/*支付宝支付*/
	private RelativeLayout alipayLayout;
	RadioButton alipayRadio;
	
	/*配送方式*/
	/*List*/
	private LinearLayout deliverItem;
	/*快递上门*/
	private RelativeLayout expressLayout;
	RadioButton expressRadio;
	/*到店自提*/
	RelativeLayout selfLayout;
	RadioButton selfRadio;
	
	/*确认按钮*/
	private Button submitButton;
	
	/**
	 * Default selections; 0 or any other unmatched value leaves the radios as initViews set them.
	 */
	Integer defPayType=0;
	Integer defDeliverType=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choicepaydeliver);
		context = this;
		resources = this.getResources();
		// A missing or non-numeric "paytype" or "delivertype" string makes parseInt throw. The
		// catch then shows a toast and finishes, and the return keeps initViews from running with
		// null masks.
		try {
			goodType = getIntent().getIntExtra("goodtype", 0);
			payType = Integer.parseInt(getIntent().getStringExtra("paytype"));
			defPayType = getIntent().getIntExtra("defpaytype", 0);
			deliverType = Integer.parseInt(getIntent().getStringExtra("delivertype"));
			defDeliverType = getIntent().getIntExtra("defdelivertype", 0);
		} catch (Exception e) {
			CommonUtils.showCenteredToast(this.context, "支付方式或配送方式获取失败！", Toast.LENGTH_SHORT);
			this.finish();
			return;
		}
		initViews();
	}

	private void initViews(){
		/*top*/
		topView = findViewById(R.id.common_top);
		titleView = (TextView) topView.findViewById(R.id.common_title);
		returnButton = (ImageButton) topView.findViewById(R.id.common_return);
		titleView.setText("请选择支付配送方式");
		topView.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new PayDeliverCloseListener(this));
		
		/*支付方式*/
		shopPayLayout = (RelativeLayout) findViewById(R.id.shoppay);
		shopPayRadio = (RadioButton) findViewById(R.id.shoppayradio);
		receivePayLayout = (RelativeLayout) findViewById(R.id.receivepay);
		receivePayRadio = (RadioButton) findViewById(R.id.receivepayradio);
		alipayLayout = (RelativeLayout) findViewById(R.id.alipay);
		alipayRadio = (RadioButton) findViewById(R.id.alipayradio);
		
		/*配送方式*/
		deliverItem = (LinearLayout) findViewById(R.id.deliver_item);
		expressLayout = (RelativeLayout) findViewById(R.id.expressdeliver);
		expressRadio = (RadioButton) findViewById(R.id.expressradio);
		selfLayout = (RelativeLayout) findViewById(R.id.selfdeliver);
		selfRadio = (RadioButton) findViewById(R.id.selfradio);
		/*确认按钮*/
		submitButton = (Button) findViewById(R.id.paydeliversubmit);
		
		// Type 1 goods hide the whole delivery section and use a payment-only title.
		if(goodType == 1){
			deliverItem.setVisibility(View.GONE);
			titleView.setText("请选择支付方式");
		}
		shopPayLayout.setVisibility(View.GONE);
		receivePayLayout.setVisibility(View.GONE);
		alipayLayout.setVisibility(View.GONE);
		// For example, payType 5 (1|4) shows Alipay and merchant payment. Alipay calls both show
		// methods and merchant payment calls showSelfOption, so deliverType 1 shows only express
		// and deliverType 3 shows both. payType 2 allows express only.
		if((payType&1)==1){
			alipayLayout.setVisibility(View.VISIBLE);
			showExpressOption();
			showSelfOption();
		}else{
			alipayRadio.setChecked(false);
		}
		if((payType&2)==2){
			receivePayLayout.setVisibility(View.VISIBLE);
			showExpressOption();
		}
		if((payType&4)==4){
			shopPayLayout.setVisibility(View.VISIBLE);
			showSelfOption();
		}
		
		// Listeners are attached before the defaults below, so the setChecked calls there reach
		// them whenever a radio's state changes.
		shopPayRadio.setOnCheckedChangeListener(new ShopPayCheckedListener(this));
		shopPayLayout.setOnClickListener(new ShopPayToggleListener(this));
		receivePayRadio.setOnCheckedChangeListener(new ReceivePayCheckedListener(this));
		receivePayLayout.setOnClickListener(new ReceivePayToggleListener(this));
		alipayRadio.setOnCheckedChangeListener(new AlipayCheckedListener(this));
		alipayLayout.setOnClickListener(new AlipayToggleListener(this));
		expressRadio.setOnCheckedChangeListener(new ExpressDeliverCheckedListener(this));
		expressLayout.setOnClickListener(new ExpressDeliverToggleListener(this));
		selfRadio.setOnCheckedChangeListener(new SelfDeliverCheckedListener(this));
		selfLayout.setOnClickListener(new SelfDeliverToggleListener(this));
		
		/*设置默认值*/
		if(defPayType == 1){
			alipayRadio.setChecked(true);
			receivePayRadio.setChecked(false);
			shopPayRadio.setChecked(false);
		}else if(defPayType == 2){
			receivePayRadio.setChecked(true);
			shopPayRadio.setChecked(false);
			alipayRadio.setChecked(false);
			selfLayout.setVisibility(View.GONE);
			hideSelfOption();
			showExpressOption();
		}else if(defPayType == 4){
			shopPayRadio.setChecked(true);
			receivePayRadio.setChecked(false);
			alipayRadio.setChecked(false);
			hideExpressOption();
			showSelfOption();
		}
		if(defDeliverType == 1){
			selfRadio.setChecked(false);
			expressRadio.setChecked(true);
		}else if(defDeliverType==2){
			selfRadio.setChecked(true);
			expressRadio.setChecked(false);
		}
		submitButton.setOnClickListener(new PayDeliverConfirmListener(this));
	}
	
	/**
	 * Shows express only when delivery bit 1 is set; if the bit is clear, visibility is left
	 * untouched.
	 */
	final void showExpressOption() {
		if((deliverType&1)==1){
			expressLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hiding also unchecks the radio, so a hidden option cannot stay selected.
	 */
	final void hideExpressOption() {
		expressLayout.setVisibility(View.GONE);
		expressRadio.setChecked(false);
	}

	final void showSelfOption() {
		if((deliverType&2)==2){
			selfLayout.setVisibility(View.VISIBLE);
		}
	}

	final void hideSelfOption() {
		selfLayout.setVisibility(View.GONE);
		selfRadio.setChecked(false);
	}
}
