/*
 * Builds the personal centre: a header with portrait, nickname and account over a background, a
 * list of member-function entries chosen by configuration, an invite entry, and a top button that
 * is either a city picker or a back button. onCreate wires views once; each onResume rebuilds the
 * list, refreshes the header from stored preferences and restarts LoadUserInfoTask, which onStop
 * cancels if running. Package-visible fields such as isLoggedIn, shareDialog and
 * backgroundDrawable are shared with listener classes that receive this activity. onActivityResult
 * applies a chosen city or hands other results to the share dialog.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.bean.PersonalItemBean;
import com.elreza.appfactory.bean.ShareConfigurationBean;
import com.elreza.appfactory.dongfangrunzefuerbaojian.wxapi.WXEntryActivity;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.gui.adapter.PersonalItemAdapter;
import com.elreza.appfactory.gui.widget.CircularImage;
import com.elreza.appfactory.gui.widget.ShareDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CityListLoader;
import com.elreza.appfactory.util.PreferenceUtil;
import com.elreza.appfactory.util2.StackBlur;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class PersonalCenterActivity extends WXEntryActivity {
	private TextView titleText;
	private ListView listView;
	private RelativeLayout titleLayout;
	/**
	 * Image cache obtained in onCreate; loadHeadPortrait uses it when the portrait is known only
	 * by URL.
	 */
	private com.image.cache.ImageLoader imageLoader ; 
	private LoadUserInfoTask loadTask;
	ArrayList<PersonalItemBean> itemList;
	private Button cityButton;
	private CircularImage headImage;
	private TextView nicknameText,accountText;
	private ImageButton returnButton;
	private ImageView noLoginView;
	
	private CityDto currentCity;
	CityDto lastCity;
	
	private Bitmap backgroundBitmap;
	Drawable backgroundDrawable;
	/**
	 * Built at most once per activity instance, on the first loadHeadPortrait call, and reused
	 * whenever no portrait-specific background is available.
	 */
	private Drawable defaultBackground;
	private Bitmap headBitmap;
	RelativeLayout contentLayout;
	Resources resources;
	/**
	 * Re-read from the "isUserLoginSuccess" preference at the start of both loadMemberItems and
	 * loadHeadPortrait, so each resume sees the current login state.
	 */
	boolean isLoggedIn = false;
	//分享
	com.weibo.sdk.android.c.a weiboAuth;
	ShareDialog shareDialog;
	//自定义邀请朋友客户端模块
	RelativeLayout inviteLayout;
	private TextView nameText;
	private ImageView iconView;
	/**
	 * Key of this screen in the configured title map and tab bar; used for the default title and
	 * to choose between the city button and the back button.
	 */
	private String titleKey = "usercenter";
	/**
	 * build the member function items and the invite entry
	 */
	final void loadMemberItems() {
		
		// The whole list is rebuilt on every resume, so the points label shows the latest stored
		// score.
		isLoggedIn = PreferenceUtil.getBoolean(getApplicationContext(),"isUserLoginSuccess",false);
		itemList=new ArrayList<PersonalItemBean>();
        //会员卡模块
        PersonalItemBean memberItem=new PersonalItemBean();
        memberItem.setImageId(R.drawable.membercard);
        memberItem.setName("会员卡");
        memberItem.setIntent(new Intent(this, ApplyMemberActivity.class));  
        //我的订单模块
        PersonalItemBean orderlistItem=new PersonalItemBean();
        orderlistItem.setImageId(R.drawable.myorder);
        orderlistItem.setName("我的订单");
        orderlistItem.setIntent(new Intent(this, OrderListActivity.class));
        //我的投票模块
        PersonalItemBean voteItem = new PersonalItemBean();
        voteItem.setImageId(R.drawable.vote);
        voteItem.setIntent(new Intent(this, MyVoteListActivity.class));
        voteItem.setName("我的投票");
        //我的代金券模块
        PersonalItemBean voucherItem = new PersonalItemBean();
        voucherItem.setImageId(R.drawable.voucher);
        voucherItem.setName("我的代金券");
        voucherItem.setIntent(new Intent(this, MyVoucherListActivity.class)); 
        //积分
        PersonalItemBean scoreItem = new PersonalItemBean();
        scoreItem.setImageId(R.drawable.icon_score);
        scoreItem.setName("积分中心");
        // The points count is shown only for a logged-in user, read from the "score" preference
        // with "0" as default, e.g. 积分：120.
        if(isLoggedIn){
        	scoreItem.setNumber("积分："+PreferenceUtil.getString(this, "score", "0"));
        }
        scoreItem.setIntent(new Intent(this, ScoreCenterActivity.class));
        
        // Entries follow the order of the configured member functions, and unknown names are
        // skipped: a configuration of order, score, foo lists orders, then points. A repeated name
        // adds the same item object twice.
        for(int i = 0 ; i < APPFactoryApplication.getInstance().getConfiguration().getMemberFunctions().size();i++){
        	if(APPFactoryApplication.getInstance().getConfiguration().getMemberFunctions().get(i).equals("score")){
        		itemList.add(scoreItem);
        	}else 	if(APPFactoryApplication.getInstance().getConfiguration().getMemberFunctions().get(i).equals("membercard")){
            	itemList.add(memberItem);
            }else if(APPFactoryApplication.getInstance().getConfiguration().getMemberFunctions().get(i).equals("myvote")){
            	itemList.add(voteItem);
            }else if(APPFactoryApplication.getInstance().getConfiguration().getMemberFunctions().get(i).equals("order")){
            	itemList.add(orderlistItem);
            }else if(APPFactoryApplication.getInstance().getConfiguration().getMemberFunctions().get(i).equals("voucher")){
            	itemList.add(voucherItem);
            }
        }
        //自定义邀请朋友客户端模块定义
        inviteLayout=(RelativeLayout) findViewById(R.id.invitefriend);
        
        
        //控制是否显示分享按钮
        inviteLayout.setVisibility(View.GONE); //默认不显示
        // The invite entry becomes visible only if the share list has at least one entry whose
        // flag is "1"; a null or empty list keeps it hidden. The loop walks a copy of the
        // configured list.
        if(APPFactoryApplication.getInstance().getConfiguration().getShareList() == null || APPFactoryApplication.getInstance().getConfiguration().getShareList().size()==0){
			inviteLayout.setVisibility(View.GONE);
			
		}else{
			ArrayList<ShareConfigurationBean> clonelist = new ArrayList<ShareConfigurationBean>();
			clonelist.addAll( APPFactoryApplication.getInstance().getConfiguration().getShareList());
			for(int i = 0 ; i < clonelist.size();i++){
				if(clonelist.get(i).getFlag().equals("1")){
					inviteLayout.setVisibility(View.VISIBLE);
					break;
				}
			}
		}
        
        
        // The invite row's name, icon and listener are set even when the row is hidden.
        nameText=(TextView) inviteLayout.findViewById(R.id.personal_name);
    	iconView=(ImageView) inviteLayout.findViewById(R.id.personal_icon);
    	nameText.setText("邀请朋友下载客户端");
    	iconView.setBackgroundResource(R.drawable.invitefriend);
    	inviteLayout.setOnClickListener(new PersonalShareClickListener(this));
        
        // A new adapter replaces the previous one on each call.
        listView.setAdapter(new PersonalItemAdapter(this,itemList));
	}
	
	/**
	 * 处理更换头像标题等
	 */
	final void loadHeadPortrait(){
		isLoggedIn = PreferenceUtil.getBoolean(getApplicationContext(),"isUserLoginSuccess",false);

		// The default background is resolved once: from a saved blurred file when its path is
		// stored, otherwise by blurring the bundled picture, writing it as a JPEG at quality 100
		// into the "pictures" cache directory and storing the path so later screens decode the
		// file instead of blurring again. If compression reports failure the unblurred picture is
		// used and no path is saved.
		if(defaultBackground == null ){
			String backgroundPath = PreferenceUtil.getString(getApplicationContext(),"headPortraitBgDefaultPath","");
			if(!TextUtils.isEmpty(backgroundPath)){
				// Decoded with both bounds at 70 dp converted to pixels.
				Bitmap bitmap = PreferenceUtil.decodeBitmap(backgroundPath, PreferenceUtil.dip2px(getApplicationContext(), 70.0F), PreferenceUtil.dip2px(getApplicationContext(), 70.0F));
				defaultBackground = new BitmapDrawable(bitmap);
			}else{
				Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.personal_bgpic);
				try{
					//需要先存储渲染后的图像并设置路径
					File pictureDir = com.image.cache.CacheDirUtils.getCacheDir(getApplicationContext(), "pictures");
					Bitmap blurredBitmap = StackBlur.blur(bitmap);
					String path = pictureDir.getPath() + File.separator + "headportrait_bg_default.jpg" ;
					FileOutputStream fos = new FileOutputStream(path);
					if(blurredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)){
						PreferenceUtil.putString(getApplicationContext(), "headPortraitBgDefaultPath", path);
						defaultBackground = new BitmapDrawable(blurredBitmap);
					}else{
						defaultBackground = new BitmapDrawable(bitmap);
					}
					fos.close();
				}catch(Exception e){
					// Without the blurred file the unblurred picture is used.
					defaultBackground = new BitmapDrawable(bitmap);
				}
			}
		}
		
		// For a logged-in user the portrait comes, in order of preference, from a stored local
		// file, then a stored URL, then the bundled default. The nickname is white over a
		// portrait-derived background and uses the base text colour over the default one.
		if(isLoggedIn){
			String path = PreferenceUtil.getString(getApplicationContext(),"headPortraitPath","");
			String url = PreferenceUtil.getString(getApplicationContext(),"headportraiturl","");
			String bgPath = PreferenceUtil.getString(getApplicationContext(),"headPortraitBgPath",""); 
			
			if(!path.equals("")){
				headBitmap =PreferenceUtil.decodeBitmap(path, PreferenceUtil.dip2px(getApplicationContext(), 70.0F), PreferenceUtil.dip2px(getApplicationContext(), 70.0F));
				backgroundBitmap = PreferenceUtil.decodeBitmap(bgPath, PreferenceUtil.dip2px(getApplicationContext(), 70.0F), PreferenceUtil.dip2px(getApplicationContext(), 70.0F));
				
				// If the local file cannot be decoded, the default portrait and background are
				// shown; a missing background file alone only swaps in the default background.
				if(headBitmap != null ){
					com.image.cache.CachedBitmapDrawable drawable = new com.image.cache.CachedBitmapDrawable(this.getResources(),headBitmap);
					headImage.setImageDrawable(drawable);
					
					if(backgroundBitmap != null){
						backgroundDrawable = new BitmapDrawable(backgroundBitmap);
					}else{
						backgroundDrawable = defaultBackground;
					}
					contentLayout.setBackgroundDrawable(backgroundDrawable);
					
					nicknameText.setTextColor(getResources().getColor(R.color.white));
				}else{
					headImage.setImageResource(R.drawable.headportrait);
					backgroundDrawable = defaultBackground;
					contentLayout.setBackgroundDrawable(defaultBackground);
					nicknameText.setTextColor(getResources().getColor(R.color.first_base_text_color));
					
				}
			}else if(!url.equals("")){
					// The portrait view is passed to displayImage with the default portrait for
					// both image-resource arguments; the background is blurred from the drawable
					// loadDrawable returns, and if that is null the background and nickname colour
					// stay as they were.
					imageLoader.displayImage(url, headImage, R.drawable.headportrait, R.drawable.headportrait, PreferenceUtil.dip2px(getApplicationContext(), 70.0F), PreferenceUtil.dip2px(getApplicationContext(), 70.0F));
					BitmapDrawable bitmapDrawable = imageLoader.loadDrawable(url, R.drawable.headportrait,R.drawable.headportrait,70,70);
					if(bitmapDrawable != null){
						backgroundBitmap = StackBlur.blur(bitmapDrawable.getBitmap());
						if(backgroundBitmap != null){	//背景虚化		
							backgroundDrawable = new BitmapDrawable(backgroundBitmap);
						}else{
							backgroundDrawable = defaultBackground;
						}
						contentLayout.setBackgroundDrawable(backgroundDrawable);
						nicknameText.setTextColor(getResources().getColor(R.color.white));
					}
			}else{
				headImage.setImageResource(R.drawable.headportrait);
				backgroundDrawable = defaultBackground;
				contentLayout.setBackgroundDrawable(defaultBackground);
				nicknameText.setTextColor(getResources().getColor(R.color.first_base_text_color));
			}
			noLoginView.setVisibility(View.GONE);
			nicknameText.setVisibility(View.VISIBLE);
			String name = PreferenceUtil.getString(getApplicationContext(),"nickname","");
			// An empty stored nickname falls back to the noleft string.
			if(name == null || "".equals(name)){
				nicknameText.setText(R.string.noleft);
			}else{
				nicknameText.setText(name);
			}
			String account = PreferenceUtil.getString(getApplicationContext(),"username","");
			accountText.setVisibility(View.VISIBLE);
			accountText.setText(account);
		}else{
			// Logged out: default portrait and background, with the not-logged-in image shown in
			// place of the nickname and account.
			headImage.setImageResource(R.drawable.headportrait); 
			contentLayout.setBackgroundDrawable(defaultBackground);
			backgroundDrawable = defaultBackground;
			noLoginView.setVisibility(View.VISIBLE);
			nicknameText.setVisibility(View.GONE);
			accountText.setVisibility(View.GONE);
			nicknameText.setTextColor(getResources().getColor(R.color.first_base_text_color));
		}
	}
	
	/**
	 * initial views
	 */
	private void initViews() {
		returnButton=(ImageButton) findViewById(R.id.personal_return);
		returnButton.setVisibility(View.GONE);
		cityButton = (Button) findViewById(R.id.homepage_city);
		// Style name "1" uses the city flow, which can still fall back to the back button; every
		// other style shows the back button. The return button was hidden just above so that only
		// these paths reveal it.
		if(APPFactoryApplication.getInstance().getConfiguration().getStyle().getName().equals("1")){
			this.initCityButton();
		}else{
			this.initReturnButton();
		}
		
		listView=(ListView) findViewById(R.id.personal_list);
		titleLayout=(RelativeLayout) findViewById(R.id.personal_rl_title);
		
		titleLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		titleText=(TextView) findViewById(R.id.personal_title);
		// A title passed in the Intent overrides the configured title for titleKey.
		String title = getIntent().getStringExtra("title");
		if(title != null){
			titleText.setText(title);
		}else{
			titleText.setText(APPFactoryApplication.getInstance().getConfiguration().getTitleHashMap().get(titleKey));
		}
		//listview 的引导页
		LayoutInflater layoutInflater = this.getLayoutInflater();
		// The header is inflated without a parent and added as the list's header view, so it takes
		// list position 0 and itemList entries start at position 1 in item-click callbacks.
		View view = layoutInflater.inflate(R.layout.personal_top, null);
		headImage= (CircularImage) view.findViewById(R.id.personal_head);
		contentLayout=(RelativeLayout) view.findViewById(R.id.personal_content);
		contentLayout.setOnClickListener(new PersonalLoginClickListener(this));
		contentLayout.setOnTouchListener(new PersonalTouchListener(this));
		listView.addHeaderView(view);
		listView.setOnItemClickListener(new PersonalItemClickListener(this));
		//设置登录或者没有登录的样式
		noLoginView=(ImageView) view.findViewById(R.id.personal_nologin);
		nicknameText=(TextView) view.findViewById(R.id.personal_nickname);
		accountText=(TextView) view.findViewById(R.id.personal_account);
	}
	
	/**
	 * Chooses the top-left button from the tab bar: if this screen is the first tab, the city
	 * button is shown and its city list loaded; if it is in no tab, the back button is shown; if
	 * it is a later tab, neither is set up, leaving the back button hidden. Example: tabs home,
	 * usercenter give isFirst false, and the loop finds a match, so no back button appears.
	 */
	private void initCityButton(){
		// The stored city may be null; its name is shown only when present.
		currentCity = PreferenceUtil.getCity(this);
		//判断第一个TAB是否是自己
		boolean isFirst = titleKey.equals(APPFactoryApplication.getInstance().getConfiguration().getTabBar().get(0).getTargetName());
		boolean showReturnButton = false;
		if(!isFirst){
			//不在任何TAB中时显示返回按钮
			showReturnButton = true;
			for(int i = 0 ; i < APPFactoryApplication.getInstance().getConfiguration().getTabBar().size();i++){
				if(APPFactoryApplication.getInstance().getConfiguration().getTabBar().get(i).getTargetName().equals(titleKey)){
					showReturnButton = false;
					break;
				}
			}
		}
		if(isFirst){
			returnButton.setVisibility(View.GONE);
			if(currentCity != null) {
				cityButton.setText(currentCity.getName());   
			}
			
			// The "isSingle" preference defaults to true, which leaves the city button disabled
			// and without the drop-down arrow.
			if(PreferenceUtil.getBoolean(this, "isSingle", true)){
				cityButton.setEnabled(false);
		    }else{
		    	cityButton.setEnabled(true);
				Drawable dRight = getResources().getDrawable(R.drawable.pull);
				// Bounds must be set because setCompoundDrawables, unlike
				// setCompoundDrawablesWithIntrinsicBounds, draws nothing for a drawable with empty
				// bounds.
				dRight.setBounds(0, 0, dRight.getMinimumWidth(),
						dRight.getMinimumHeight());
				cityButton.setCompoundDrawables( null, null, dRight, null);
				cityButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		    }
			cityButton.setOnClickListener(new PersonalCityClickListener(this));
			RequestCityListDto dto = new RequestCityListDto();
			dto.setMerchantid(resources.getString(R.string.merchantid));
			dto.setPid(resources.getString(R.string.pid));
			// The loader receives the current city and the button, and requests the list with the
			// merchant id and pid strings from resources.
			CityListLoader cityLoader = new CityListLoader(getApplicationContext(), resources, currentCity, cityButton, this);
			cityLoader.load(dto);
		}
		
		if(showReturnButton){
			initReturnButton();
		}
	}
	
	/**
	 * Swaps the city button for the back button, styled with the configured top-button background.
	 */
	private void initReturnButton(){
		cityButton.setVisibility(View.GONE);
		returnButton.setVisibility(View.VISIBLE);
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new PersonalCloseListener(this));
	}
	/**
	 *start load task
	 */
	private void startLoadTask(){
		// A still-running task is cancelled before a new one is made, since an AsyncTask instance
		// can be executed only once.
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}
		loadTask = new LoadUserInfoTask(this);
		loadTask.execute();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without data is ignored entirely, including by the share dialog.
		if(data != null){
			try{
				
					// A result other than the city picker's (request 3) gives null here and throws,
					// which routes it to the share dialog's result handler in the catch block.
					CityDto dto = requestCode == 3 ? (CityDto) data.getSerializableExtra("choiceCity") : null;
						// The city is updated only when the chosen id differs from the current
						// one, or when no city was current.
						if(currentCity != null && dto.getId().equals(currentCity.getId()) ){
							
						}else{
							// Example: a chosen city with the same id as the current one changes
							// nothing; a different id, or no current city, updates both the button
							// text and currentCity.
							cityButton.setText(dto.getName());
							currentCity = dto;
						} 
			}catch(Exception e){
				if(shareDialog != null && shareDialog.resultHandler!=null){  //处理分享返回结果
					shareDialog.resultHandler.a(requestCode, resultCode, data);
				}
	      }
		}
		
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_center);
		
		// resources and imageLoader are set before initViews and before the first onResume, both
		// of which use them.
		resources = getResources();
		
		imageLoader = com.image.cache.ImageLoader.getInstance(getApplicationContext());
		
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The drawable is detached before recycling so the view does not draw a recycled bitmap.
		headImage.setImageDrawable(null);
		if(headBitmap != null && !headBitmap.isRecycled()){
			headBitmap.recycle();
			headBitmap = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen: list first, then header, then the user-info task.
		loadMemberItems();
		loadHeadPortrait();
		startLoadTask();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Only a running task is cancelled; a pending or finished one is left as is.
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}
	}

}
