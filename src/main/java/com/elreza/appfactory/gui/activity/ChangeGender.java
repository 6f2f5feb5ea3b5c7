/*
 * Lets the user pick man, woman or neutral as a gender on a themed screen. The current value
 * arrives as the "gender" extra and decides which selection mark stays visible. Each option row,
 * the return button and the save button get a listener built with this activity, and those
 * listeners can reach the package-visible gender and mark fields.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elreza.appfactory.malayouhuo.R;

public class ChangeGender extends Activity{
	
	/**
	 * Current selection text: "女" for woman, "男" for man and "中性" for neutral; anything else,
	 * including null, means none.
	 */
	String gender;
	/**
	 * 顶部布局
	 */
	private RelativeLayout topLayout;
	/**
	 * 性别布局
	 */
	private RelativeLayout manLayout;
	private RelativeLayout womanLayout;
	private RelativeLayout middleLayout;
	//返回按钮
	private ImageButton returnButton;
	//保存按钮
	private ImageButton configButton;
	
	/**
	 * Selection marks; initViews hides the marks of the options that are not selected.
	 */
	ImageView manSelected;
	ImageView womanSelected;
	ImageView middleSelected;
	Context context;
	Resources resources;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changegender);
		resources = this.getResources();
		context =this;
		gender = getIntent().getStringExtra("gender");
		initViews();
	}
	
	private void initViews(){
		manLayout = (RelativeLayout) findViewById(R.id.gender_man);
		womanLayout = (RelativeLayout) findViewById(R.id.gender_woman);
		middleLayout = (RelativeLayout) findViewById(R.id.gender_middle);
		manSelected = (ImageView) findViewById(R.id.gender_man_selected);
		womanSelected = (ImageView) findViewById(R.id.gender_woman_selected);
		middleSelected = (ImageView) findViewById(R.id.gender_middle_selected);
		// Constant-first equals lets a null extra fall through to the last branch, which hides all
		// three marks.
		if("女".equals(gender)){
			manSelected.setVisibility(View.INVISIBLE);
			middleSelected.setVisibility(View.INVISIBLE);
		}else if("男".equals(gender)){
			womanSelected.setVisibility(View.INVISIBLE);
			middleSelected.setVisibility(View.INVISIBLE);
		}else if("中性".equals(gender)){
			manSelected.setVisibility(View.INVISIBLE);
			womanSelected.setVisibility(View.INVISIBLE);
		}else{
			womanSelected.setVisibility(View.INVISIBLE);
			manSelected.setVisibility(View.INVISIBLE);
			middleSelected.setVisibility(View.INVISIBLE);
		}
		manLayout.setOnClickListener(new GenderManListener(this));
		womanLayout.setOnClickListener(new GenderWomanListener(this));
		middleLayout.setOnClickListener(new GenderMiddleListener(this));
		
		
		topLayout = (RelativeLayout) findViewById(R.id.changegender_top);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		
		returnButton = (ImageButton) findViewById(R.id.changegender_return);
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new GenderReturnListener(this));
		configButton = (ImageButton) findViewById(R.id.changegender_config);
		configButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		configButton.setOnClickListener(new GenderConfigListener(this));
	}

}
