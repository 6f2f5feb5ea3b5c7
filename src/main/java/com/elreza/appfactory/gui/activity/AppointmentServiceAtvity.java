/*
 * Shows a merchant's appointment branches in a list for the user's stored city, with the top bar
 * themed from the app configuration. onCreate styles the top bar and chooses between a city
 * selector and a back button based on the configured style. It then calls loadAppointments, which
 * builds a request from the city and stored location and hands it to AppointmentLoadTask.
 * initBranchList later fills the list from the appointment field. Choosing another city in
 * onActivityResult reloads the list, the reload area retries it, and a location receiver is
 * registered in onStart and removed in onStop.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.dto.AppointMentDto;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.RequestAppointmentDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.gui.adapter.AppointAdapter;
import com.elreza.appfactory.gui.widget.NoticeDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppStatusManager;
import com.elreza.appfactory.util.CityListLoader;
import com.elreza.appfactory.util.PreferenceUtil;

public class AppointmentServiceAtvity extends Activity implements View.OnClickListener {

	// listview对象
	private ListView branchList;
	// 服务加载控制
	LinearLayout reloadLayout;
	// 加载中显示界面
	View loadingView;
	// 顶部布局
	private RelativeLayout topLayout;
	// 个人中心的城市
	private CityDto city;

	// 返回按钮
	private ImageButton returnButton;
	// 城市选择按钮
	private Button cityButton;
	// 城市选中的情况
	CityDto selectedCity;
	// 定位信息
	String location = "";
	// application 上下文
	Context context;

	private TextView titleView;

	/**
	 * Loaded result read by initBranchList and by the info click; both dereference it, so it must
	 * be set before either runs.
	 */
	AppointMentDto appointment;
	private Resources resources;
	private ImageButton infoButton;
	/**
	 * 全局常用状态管理对象
	 */
	private AppStatusManager appStatusManager = AppStatusManager.getInstance();
	/**
	 * 模块英文名
	 */
	private String tabName = "appointment";
	
	/**
	 * Registered in onStart and unregistered in onStop; keeping these paired matters because
	 * unregisterReceiver throws for a receiver that is not registered.
	 */
	private BroadcastReceiver locationReceiver = new AppointmentLocationReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appointmentservice);
		resources = this.getResources();
		topLayout = (RelativeLayout) findViewById(R.id.appointment_top);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration()
				.getColor());
		titleView = (TextView) findViewById(R.id.appointment_title);
		// A caller-supplied title wins; otherwise the configured title map is looked up under the
		// module key "appointment".
		String title = getIntent().getStringExtra("title");
		if (title != null) {
			titleView.setText(title);
		} else {
			titleView
					.setText(APPFactoryApplication.getInstance().getConfiguration().getTitleHashMap()
							.get("appointment"));
		}
		returnButton = (ImageButton) findViewById(R.id.appointment_return);
		returnButton.setBackgroundDrawable(resources
				.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn()
						.getBackground()));
		returnButton.setOnClickListener(this);
		// Hidden at first; setupBackButton is the only path here that shows it again, and it also
		// replaces this click listener with AppointmentBackListener.
		returnButton.setVisibility(View.GONE);
		cityButton = (Button) findViewById(R.id.homepage_city);
		// Style name "1" uses the city selector, which may still add a back button; any other
		// style gets only the back button.
		if (APPFactoryApplication.getInstance().getConfiguration().getStyle().getName().equals("1")) {
			setupCityButton();
		} else {
			setupBackButton();
		}

		reloadLayout = (LinearLayout) findViewById(R.id.appoint_reload);

		reloadLayout.setOnClickListener(this);
		// Read again here because the non-city style path never reads it, and loadAppointments
		// needs it.
		city = PreferenceUtil.getCity(this);

		loadingView = findViewById(R.id.appoint_loading);
		// The screen starts in the loading state with the retry area hidden.
		loadingView.setVisibility(View.VISIBLE);
		reloadLayout.setVisibility(View.GONE);
		context = this.getApplicationContext();
		location = PreferenceUtil.getString(context, "location", "");
		// city and location must both be set before this call, since loadAppointments copies them
		// into the request.
		loadAppointments();

	}

	/**
	 * Treats this module as home when it is the first tab bar entry, and otherwise scans the tab
	 * bar for tabName. For example, tabs [home, appointment] give isHome false and notInTabBar
	 * false, so neither branch runs and the city button keeps its layout state. Tabs [home, news]
	 * give notInTabBar true and a back button.
	 */
	private void setupCityButton() {
		city = PreferenceUtil.getCity(this);
		boolean isHome = tabName.equals(APPFactoryApplication.getInstance().getConfiguration().getTabBar().get(0).getTargetName());
		boolean notInTabBar;
		if (!isHome) {
			//当前不是首页
			notInTabBar = true;
			for (int i = 0; i < APPFactoryApplication.getInstance().getConfiguration().getTabBar().size(); i++) {
				if (APPFactoryApplication.getInstance().getConfiguration().getTabBar().get(i)
						.getTargetName().equals(tabName)) {
					notInTabBar = false;
					break;
				}
			}
		} else {
			notInTabBar = false;
		}
		if (isHome) {
			//当前就是首页，无需返回按钮
			returnButton.setVisibility(View.GONE);
			if (city != null) {
				cityButton.setText(city.getName());
			}
			// The "isSingle" preference defaults to true when unset, which leaves the button
			// disabled; the city list is only selectable once the preference is stored as false.
			boolean isSingle = PreferenceUtil.getBoolean(this, "isSingle", true);
			if (isSingle) {// 一个城市 单个城市
				cityButton.setEnabled(false);
			} else {
				cityButton.setEnabled(true);
				Drawable drawable = getResources().getDrawable(R.drawable.pull);
				// setCompoundDrawables draws with the drawable's own bounds, so they are set to
				// its minimum size first; otherwise it would draw with empty bounds.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				cityButton.setCompoundDrawables(null, null, drawable, null);
				cityButton
						.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication
								.getInstance().getConfiguration().getTopBtn().getBackground()));
			}
			cityButton.setOnClickListener(new AppointmentCityClickListener(this));

			// 装载城市列表
			RequestCityListDto request = new RequestCityListDto();
			request.setMerchantid(resources.getString(R.string.merchantid));
			request.setPid(resources.getString(R.string.pid));
			CityListLoader loader = new CityListLoader(this.getApplicationContext(), resources, city,
					cityButton, this);
			loader.load(request);
		}
		if (notInTabBar) {
			//当前页不为底部tab中的页面，显示返回按钮
			setupBackButton();
		}
	}
	
	/**
	 * Hides the city selector and shows the return button; the listener set here replaces the one
	 * set in onCreate.
	 */
	private void setupBackButton() {
		cityButton.setVisibility(View.GONE);
		returnButton.setVisibility(View.VISIBLE);
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new AppointmentBackListener(this));
	}

	/**
	 * Init branch list view.
	 */
	final void initBranchList() {
		// Requires appointment to be set; builds the adapter from its branch list and wires the
		// info button.
		branchList = (ListView) findViewById(R.id.appoint_subbranchs);
		AppointAdapter adapter = new AppointAdapter(this, appointment.getBranchs());
		branchList.setAdapter(adapter);
		infoButton = (ImageButton) findViewById(R.id.appointment_info);
		infoButton.setOnClickListener(this);
		infoButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		// Info is offered only when title and description are both non-null and at least one is
		// non-empty. Title "" with description "x" shows it; a null title hides it.
		if (appointment.getTitle() != null && appointment.getDesc() != null && (!appointment.getTitle().equals("") || !appointment.getDesc().equals(""))) {
			infoButton.setVisibility(View.VISIBLE);
			// The first-entry notice is keyed on the "isEnterAppoint" preference, which defaults
			// to true. The flag is cleared just before the dialog is shown, so it opens on its own
			// only once until preferences are cleared, and never on a finishing activity.
			boolean isfirst = PreferenceUtil.getBoolean(this, "isEnterAppoint", true);
			if (isfirst && !isFinishing()) {
				PreferenceUtil.putBoolean(this, "isEnterAppoint", false);
				NoticeDialog noticeDialog = new NoticeDialog(this, appointment.getTitle(), appointment.getDesc());
				noticeDialog.show();
			}
		}
	}

	/**
	 * Load appointments.
	 */
	final void loadAppointments() {
		// Adds the city id only when a city is known; merchantid and pid come from string
		// resources.
		RequestAppointmentDto appointmentRequest = new RequestAppointmentDto();
		if (city != null)
			appointmentRequest.setCityid(city.getId());
		appointmentRequest
				.setMerchantid(resources.getString(R.string.merchantid));
		appointmentRequest.setPid(resources.getString(R.string.pid));
		appointmentRequest.setLocation(location);
		// 开始加载数据
		new AppointmentLoadTask(AppointmentServiceAtvity.this)
				.execute(appointmentRequest);
	}
	
	public void registerLocationReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.elreza.appfactory.broadcast.location");
		registerReceiver(locationReceiver,  filter);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			CityDto dto = (CityDto) data.getSerializableExtra("choiceCity");
			// Only a different city id (or any city, when none was stored) updates the button text
			// and the field; choosing the same city changes nothing.
			if (city == null || !dto.getId().equals(city.getId())) {
				cityButton.setText(dto.getName());
				city = dto;
				loadAppointments();
			}

		}
	}

	@Override
	public void onClick(View v) {
		// The info case relies on initBranchList having attached that listener, which happens only
		// after appointment is set.
		switch (v.getId()) {
		case R.id.appoint_reload:
			loadAppointments();
			break;
		case R.id.appointment_return:
			finish();
			break;
		case R.id.appointment_info:
			NoticeDialog noticeDialog = new NoticeDialog(this, appointment.getTitle(), appointment.getDesc());
			noticeDialog.show();
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Detaches the adapter and drops references before the superclass teardown.
		if (branchList != null) {
			branchList.setAdapter(null);
			branchList = null;
		}
		appointment = null;
		super.onDestroy();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		registerLocationReceiver();
		// Initializes the shared status manager only when it reports not ready, so repeated starts
		// do not reinitialize it.
		if(!appStatusManager.isReady()){
			appStatusManager.initialize();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(locationReceiver);
	}
	
	
}
