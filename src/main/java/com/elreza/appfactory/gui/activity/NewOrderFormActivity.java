/*
 * Builds an order confirmation form from the GoodsOrderInfoDto passed as "orderinfo", and closes
 * at once if that extra is missing. initViews derives every initial value from the DTO. Goods type
 * decides whether address and delivery views appear, quantity starts at 1 within the buy limit and
 * stock, the total and point-deduction text come from the price and score rule, and the lowest set
 * flag bit picks the pay and delivery types. Listener classes given this activity handle quantity,
 * the points switch, the pay/delivery choice and submit. onActivityResult applies address results
 * (code 11) and pay/delivery results (code 12), and startAlipay, goToResult and goToOrderList
 * drive payment and leaving the screen.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.image.cache.ImageLoader;
import com.elreza.appfactory.dto.GoodsOrderInfoDto;
import com.elreza.appfactory.dto.SaveOrderDto;
import com.elreza.appfactory.dto.UserAddressItemDto;
import com.elreza.appfactory.gui.widget.SwitchButton;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.PreferenceUtil;

import java.text.DecimalFormat;

/**
 * 新商品订单页面
 */
public class NewOrderFormActivity extends Activity {
	Context context;
	Resources resources;

	private ImageLoader imageLoader;

	GoodsOrderInfoDto goodsOrderInfo;// 订单信息缓存
	/**
	 * Only the exact string "1" yields 1; any other goodstype value is treated as 2.
	 */
	int goodsType;// 商品类型，1为无形商品，2为有形商品
	/**
	 * Sent to OrderResultActivity by goToResult; this class never assigns it, so whatever value it
	 * holds at that moment is what gets passed.
	 */
	SaveOrderDto saveOrder;// 下单支付成功后的返回信息

	double goodsPrice;// 商品价格
	int quantity;// 商品数量
	private int buyLimitType;
	/**
	 * Integer.MAX_VALUE stands for no limit when bit 0 of the limit type is set.
	 */
	int buyLimit;// 购买份数
	/**
	 * A DTO quantity of -1 is mapped to Integer.MAX_VALUE, meaning unlimited stock.
	 */
	int stock;// 商品库存

	int totalScore;// 用户积分
	double scoreToMoney;// 总积分可抵金额
	double scoreRule;// 积分比例
	double totalMoney;// 总金额
	double payRealMoney;// 需实际支付的钱

	private int chicePayType;
	private int chiceDeliverType;

	/**
	 * Both stay 0 until a flag bit matches in initViews or a result arrives in onActivityResult.
	 */
	int payType = 0;
	int deliverType = 0;
	/**
	 * "0" marks that no address has been chosen yet; the express-delivery branch of
	 * onActivityResult checks for it.
	 */
	String addressId = "0";

	/**
	 * Always two decimals; for example 12.5 is shown as "12.50".
	 */
	DecimalFormat moneyFormat = new DecimalFormat("0.00");
	TextWatcher quantityWatcher = new OrderQuantityWatcher(this);

	private View titleBar;// 标题栏
	private TextView titleText;// 标题文本
	private ImageButton returnButton;// 返回按钮

	private RelativeLayout addressChoiceLayout;// 获取地址按钮
	private RelativeLayout addressLayout;// 地址信息
	private TextView addressNameText;// 地址名显示
	private TextView addressPhoneText;// 地址电话显示
	private TextView addressInfoText;// 地址显示

	private ImageView goodImage;// 商品图片
	private TextView goodTitleText;// 商品标题显示
	private TextView goodPriceText;// 商品展示价格
	TextView goodCountText;// 商品购买数量
	ImageView plusButton, reduceButton;// 商品购买数量增减按钮
	TextView totalPriceText;// 总价格显示

	private RelativeLayout apointLayout;// 积分布局
	TextView apointToCashText;// 积分支付显示
	SwitchButton apointSwitch;// 积分开启开关

	private LinearLayout payDeliverLayout;//支付方式和配送方式选择布局
	private TextView payDeliverText;//选择项名称

	private TextView payInfoText;// 支付方式
	private TextView deliverInfoText;// 配送方式

	EditText messageEdit;// 订单留言

	TextView payRealPriceText;// 实际应支付价格显示
	Button submitButton;// 提交按钮

	Handler handler = new NewOrderFormPayResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.neworderform);
		context = this;
		resources = getResources();
		imageLoader = ImageLoader.getInstance(context);

		// 处理订单数据
		try {
			// On a null extra or any exception, the activity finishes and returns, so initViews
			// never runs without goodsOrderInfo.
			goodsOrderInfo = getIntent().getParcelableExtra("orderinfo");
			if (goodsOrderInfo == null) {
				finish();
				return;
			}
		} catch (Exception e) {
			finish();
			return;
		}

		// 初始化控件
		initViews();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		titleBar = findViewById(R.id.common_top);
		titleText = (TextView) titleBar.findViewById(R.id.common_title);
		returnButton = (ImageButton) titleBar.findViewById(R.id.common_return);

		addressChoiceLayout = (RelativeLayout) findViewById(R.id.address_choice_item);
		addressLayout = (RelativeLayout) findViewById(R.id.address_item);
		addressNameText = (TextView) findViewById(R.id.address_name);
		addressPhoneText = (TextView) findViewById(R.id.address_phone);
		addressInfoText = (TextView) findViewById(R.id.address_info);

		goodImage = (ImageView) findViewById(R.id.good_image);
		goodTitleText = (TextView) findViewById(R.id.goodtitle);
		goodPriceText = (TextView) findViewById(R.id.goodprice);
		goodCountText = (TextView) findViewById(R.id.good_count);
		plusButton = (ImageView) findViewById(R.id.good_plus);
		reduceButton = (ImageView) findViewById(R.id.good_reduce);
		totalPriceText = (TextView) findViewById(R.id.totalprice);

		apointLayout = (RelativeLayout) findViewById(R.id.apoint_line);
		apointToCashText = (TextView) findViewById(R.id.apointtocash);
		apointSwitch = (SwitchButton) findViewById(R.id.apointswitch);

		payDeliverLayout = (LinearLayout) findViewById(R.id.pay_deliver_item);
		payDeliverText  = (TextView) findViewById(R.id.pay_deliver_txt);
		
		payInfoText = (TextView) findViewById(R.id.pay_info);
		deliverInfoText = (TextView) findViewById(R.id.deliver_info);

		messageEdit = (EditText) findViewById(R.id.message);
		payRealPriceText = (TextView) findViewById(R.id.payrealprice);
		submitButton = (Button) findViewById(R.id.ordersubmit);

		// 初始化内容显示
		titleText.setText(resources.getString(R.string.orderform));
		titleBar.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn()
				.getBackground()));
		returnButton.setOnClickListener(new NewOrderFormCloseClickListener(this));

		if (goodsOrderInfo.getGoodstype().equals("1")) {
			// 无形商品
			goodsType = 1;
		} else {
			// 有形商品
			goodsType = 2;
		}

		// 配送和地址设置
		if (goodsType == 1) {
			addressChoiceLayout.setVisibility(View.GONE);
			addressLayout.setVisibility(View.GONE);
		} else {
			// Uses the DTO's address only when both the address and its id are non-null; addressId
			// is then taken from it.
			if (goodsOrderInfo.getAddress() != null && goodsOrderInfo.getAddress().getUseraddressid() != null) {
				addressChoiceLayout.setVisibility(View.GONE);
				addressLayout.setVisibility(View.VISIBLE);
				addressId = goodsOrderInfo.getAddress().getUseraddressid();

				addressNameText.setText(goodsOrderInfo.getAddress().getUsername());
				addressPhoneText.setText(goodsOrderInfo.getAddress().getUserphone());
				// The full address and zip code are joined directly, with no separator.
				addressInfoText.setText(goodsOrderInfo.getAddress().getFulladdress() + goodsOrderInfo.getAddress().getZipcode());
			} else {
				addressChoiceLayout.setVisibility(View.VISIBLE);
				addressLayout.setVisibility(View.GONE);
			}

			// Both listeners are attached for tangible goods whichever of the two views is
			// visible, so switching visibility later needs no re-wiring.
			addressChoiceLayout.setOnClickListener(new NewOrderFormAddressPickerClickListener(this));
			addressLayout.setOnClickListener(new NewOrderFormAddressSelectClickListener(this));
		}

		// 商品信息初始化
		if (goodsOrderInfo.getGoodspic() == null || goodsOrderInfo.getGoodspic().equals("")) {
			goodImage.setVisibility(View.GONE);
		} else {
			goodImage.setVisibility(View.VISIBLE);
			imageLoader.displayImage(goodsOrderInfo.getGoodspic(), goodImage, R.drawable.smallloading,
					R.drawable.smallloadfail, PreferenceUtil.dip2px(context, 80.0F), PreferenceUtil.dip2px(context, 80.0F));
		}
		goodTitleText.setText(goodsOrderInfo.getGoodsname());
		goodPriceText.setText("￥" + goodsOrderInfo.getShowprice());
		goodCountText.setText("1");

		// 商品数量初始化
		goodsPrice = CommonUtils.parseDouble(goodsOrderInfo.getShowprice(), 0.0);
		// Parsed from the "1" just set, so quantity always starts at 1.
		quantity = CommonUtils.parseInteger(goodCountText.getText().toString(), 0);
		// 限购设置
		buyLimitType = Integer.parseInt(goodsOrderInfo.getBuylimittype());
		// Bit 0 set means unlimited. For example, a type of 3 gives no limit, while 2 takes the
		// limit from buylimitnum, and an unparsable number there becomes 0.
		if ((buyLimitType & 0x01) == 1) {
			buyLimit = Integer.MAX_VALUE;
		} else {
			buyLimit = CommonUtils.parseInteger(goodsOrderInfo.getBuylimitnum(), 0);
		}
		// 商品库存设置
		stock = CommonUtils.parseInteger(goodsOrderInfo.getQuantity(), 0);

		if (stock == -1) {
			stock = Integer.MAX_VALUE;
		}
		// 数量增减按钮初始化
		if (quantity < buyLimit && quantity < stock) {
			plusButton.setImageResource(R.drawable.plas_black);
			plusButton.setEnabled(true);
		} else {
			plusButton.setImageResource(R.drawable.plas);
			plusButton.setEnabled(false);
		}

		// Reduce is disabled at 1, so the starting quantity can never go lower from this screen.
		if (quantity > 1) {
			reduceButton.setImageResource(R.drawable.reduce_black);
			reduceButton.setEnabled(true);
		} else {
			reduceButton.setImageResource(R.drawable.reduce);
			reduceButton.setEnabled(false);
		}

		plusButton.setOnClickListener(new NewOrderFormQuantityIncreaseListener(this));
		reduceButton.setOnClickListener(new NewOrderFormQuantityDecreaseListener(this));
		// Attached only after the initial "1" is set, so the watcher does not fire for that
		// initial value.
		goodCountText.addTextChangedListener(quantityWatcher);

		// 购买总价
		totalMoney = quantity * goodsPrice;
		totalPriceText.setText("￥" + moneyFormat.format(totalMoney));

		// 积分抵扣
		if (goodsOrderInfo.getScorespend().equals("0")) {
			apointLayout.setVisibility(View.GONE);
		} else {
			apointLayout.setVisibility(View.VISIBLE);
		}

		totalScore = CommonUtils.parseInteger(goodsOrderInfo.getTotalscore(), 0);
		scoreRule = CommonUtils.parseDouble(goodsOrderInfo.getScorerule(), 0.0);
		scoreToMoney = CommonUtils.parseDouble(goodsOrderInfo.getScoretomoney(), 0.0);
		// Points needed to cover the total, with scoreRule taken as money per point. For example,
		// a total of 5 with a rule of 2 gives 2.5. If that exceeds the user's points, the row
		// shows all the points and scoreToMoney; a zero rule yields infinity and also takes that
		// branch.
		double needToPay = totalMoney / scoreRule;
		if (needToPay > totalScore) {
			apointToCashText.setText("(" + totalScore + "积分，可抵" + moneyFormat.format(scoreToMoney) + "元)");
		} else {
			// Rounds a fractional point count up, so 2.5 becomes 3 and the displayed points fully
			// cover the total.
			int scoreToPay = (needToPay > (int) needToPay ? (int) needToPay + 1 : (int) needToPay);
			apointToCashText.setText("(" + scoreToPay + "积分，可抵" + moneyFormat.format(totalMoney) + "元)");
		}

		apointSwitch.setOnCheckedChangeListener(new NewOrderFormBalanceListener(this));

		// 配送方式和支付方式
		int payTypeInt = CommonUtils.parseInteger(goodsOrderInfo.getPaytype(), 0);
		// The lowest set bit wins, checked in the order 1, 2, 4. For example, a pay type of 6
		// selects 2. If none of these bits is set, payType stays 0 and the pay text is left
		// unchanged.
		if ((payTypeInt & 0x01) == 1) {
			payInfoText.setText(resources.getString(R.string.myorderleft));
			payType = 1;
		} else if ((payTypeInt & 0x02) == 2) {
			payInfoText.setText(resources.getString(R.string.myordermiddle));
			payType = 2;
		} else if ((payTypeInt & 0x04) == 4) {
			payInfoText.setText(resources.getString(R.string.myorderright));
			payType = 4;
		}
		
		if(goodsType == 2){
			payDeliverText.setText("支付配送");
			deliverInfoText.setVisibility(View.VISIBLE);
			int deliverTypeInt = CommonUtils.parseInteger(goodsOrderInfo.getDelivertype(), 0);
			// Self pickup hides both address views even for tangible goods, because nothing needs
			// to be shipped.
			if ((deliverTypeInt & 0x01) == 1) {
				deliverInfoText.setText(resources.getString(R.string.expresseliver));
				deliverType = 1;
			} else if ((deliverTypeInt & 0x02) == 2) {
				deliverInfoText.setText(resources.getString(R.string.selfdeliver));
				deliverType = 2;
				addressChoiceLayout.setVisibility(View.GONE);
				addressLayout.setVisibility(View.GONE);
			}
		}else{
			payDeliverText.setText("支付方式");
			deliverInfoText.setVisibility(View.GONE);
		}
		
		// Pay and delivery choices are made elsewhere and come back through request code 12 in
		// onActivityResult.
		payDeliverLayout.setOnClickListener(new NewOrderFormChoicePayListener(this));
		
		// 实际支付价格显示
		if (goodsOrderInfo.getScorespend().equals("1") && apointSwitch.getSwitchStatues()) {
			// 积分支付
			payRealMoney = totalMoney - scoreToMoney > 0 ? totalMoney - scoreToMoney : 0.0;
		} else {
			// 不使用积分
			payRealMoney = totalMoney;
		}
		payRealPriceText.setText("￥" + moneyFormat.format(payRealMoney));

		// 订单提交
		submitButton.setOnClickListener(new SubmitOrderClickListener(this));
	}

	/**
	 * 在新线程中处理支付
	 */
	final void startAlipay(String payInfo) {
		// Payment runs on its own thread; if the thread cannot be created or started, a centred
		// toast reports the failure.
		try {
			new NewOrderFormAlipayThread(this, payInfo).start();
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtils.showCenteredToast(context, resources.getString(R.string.remote_call_failed),
					Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 跳转至订单结果页面
	 */
	final void goToResult() {
		// Carries the saved order together with the pay, delivery and goods types to the result
		// screen. finish removes this form from the back stack.
		Intent toOrderResult = new Intent(context, OrderResultActivity.class);
		toOrderResult.putExtra("ordersuccess", saveOrder);
		toOrderResult.putExtra("paytype", payType);
		toOrderResult.putExtra("delivertype", deliverType);
		toOrderResult.putExtra("goodtype", goodsType);

		startActivity(toOrderResult);
		finish();
	}

	/**
	 * 跳转到订单列表页面
	 */
	final void goToOrderList() {
		Intent toOrderlist = new Intent(context, OrderListActivity.class);
		// Also finishes this form, so back navigation from the order list skips it.
		startActivity(toOrderlist);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Address picked elsewhere. If the "address" extra is absent, the resulting
		// NullPointerException is caught and the choice prompt is shown again; these fields use
		// getId, getName, getContact and getStreetaddress rather than the order DTO's address
		// getters.
		case 11:
			if (data != null) {
				try {
					UserAddressItemDto address = data.getParcelableExtra("address");
					addressId = address.getId();

					addressNameText.setText(address.getName());
					addressPhoneText.setText(address.getContact());
					addressInfoText.setText(address.getStreetaddress());

					addressLayout.setVisibility(View.VISIBLE);
					addressChoiceLayout.setVisibility(View.GONE);
				} catch (Exception e) {
					addressChoiceLayout.setVisibility(View.VISIBLE);
					addressLayout.setVisibility(View.GONE);
				}
			}
			break;
		// Pay and delivery choice. An unknown pay code leaves payType unchanged, and the delivery
		// extra is read only for tangible goods. Express delivery shows either the address prompt
		// or the address, depending on whether addressId is still "0", and any exception is
		// swallowed, leaving the current state as it was.
		case 12:
			if (data != null) {
				try {
					chicePayType = data.getIntExtra("chicepaytype", 0);
					switch (chicePayType) {
					case 0x01:
						payInfoText.setText(resources.getString(R.string.myorderleft));
						payType = 1;
						break;
					case 0x02:
						payInfoText.setText(resources.getString(R.string.myordermiddle));
						payType = 2;
						break;
					case 0x04:
						payInfoText.setText(resources.getString(R.string.myorderright));
						payType = 4;
						break;
					}
					
					if(goodsType == 2){
						chiceDeliverType = data.getIntExtra("choicedelivertype", 0);
						switch (chiceDeliverType) {
						case 0x01:
							deliverInfoText.setText(resources.getString(R.string.expresseliver));
							deliverType = 1;
							if (addressId.equals("0")) {
								addressChoiceLayout.setVisibility(View.VISIBLE);
								addressLayout.setVisibility(View.GONE);
							} else {
								addressChoiceLayout.setVisibility(View.GONE);
								addressLayout.setVisibility(View.VISIBLE);
							}
							break;
						case 0x02:
							deliverInfoText.setText(resources.getString(R.string.selfdeliver));
							deliverType = 2;
							addressChoiceLayout.setVisibility(View.GONE);
							addressLayout.setVisibility(View.GONE);
							break;
						}
					}
				} catch (Exception e) {
				}
			}
			break;
		}
	}
}
