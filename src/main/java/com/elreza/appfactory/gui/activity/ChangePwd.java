/*
 * Password change form with current, new and confirmation fields under a themed top bar. The
 * return and save buttons get listeners built with this activity, and those listeners can read the
 * three package-visible edit fields.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.elreza.appfactory.malayouhuo.R;

/**
 * 密码修改View
 * 
 * **/
public class ChangePwd extends Activity{
	/**
	 * 顶部布局
	 */
	private RelativeLayout topLayout;
	//返回按钮
	private ImageButton returnButton;
	//保存按钮
	private ImageButton configButton;
	/**
	 * 密码输入框
	 * **/
	EditText currentPwdEdit;
	EditText newPwdEdit;
	EditText confirmPwdEdit;
	Context context;
	Resources resources;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepwd);
		resources = this.getResources();
		context =this;
		initViews();
	}
	
	private void initViews(){
		topLayout = (RelativeLayout) findViewById(R.id.changepwd_top);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		
		returnButton = (ImageButton) findViewById(R.id.changepwd_return);
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new PasswordCloseListener(this));
		configButton = (ImageButton) findViewById(R.id.changepwd_config);
		configButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		configButton.setOnClickListener(new PasswordSaveListener(this));
		// All three fields are assigned before onCreate returns, so they are set by the time
		// either button can be clicked.
		currentPwdEdit = (EditText) findViewById(R.id.changepwd_currentpwd);
		newPwdEdit = (EditText) findViewById(R.id.changepwd_newpwd);
		confirmPwdEdit = (EditText) findViewById(R.id.changepwd_configpwd);
	}
}
