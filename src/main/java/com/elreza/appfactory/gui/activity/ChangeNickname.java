/*
 * Edit screen for the nickname passed as the "nickname" extra. The themed top bar's return and
 * save buttons get listeners built with this activity, and the package-visible nicknameEdit field
 * holds the typed value.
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

public class ChangeNickname extends Activity{
	String nickname;
	/**
	 * 顶部布局
	 */
	private RelativeLayout topLayout;
	/**
	 * 昵称输入框
	 */
	EditText nicknameEdit;
	//返回按钮
	private ImageButton returnButton;
	//保存按钮
	private ImageButton configButton;

	Context context;
	Resources resources;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changenickname);
		resources = this.getResources();
		context =this;
		nickname = getIntent().getStringExtra("nickname");
	
		initViews();
	}

	/**
	 * 初始化View
	 * 
	 * */
	private void initViews(){
		topLayout = (RelativeLayout) findViewById(R.id.changenickname_top);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		
		returnButton = (ImageButton) findViewById(R.id.changenickname_return);
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new NicknameCloseListener(this));
		configButton = (ImageButton) findViewById(R.id.changenickname_config);
		configButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		configButton.setOnClickListener(new NicknameSaveListener(this));
		
		nicknameEdit = (EditText) findViewById(R.id.changenickname_nickname);
		// Only a non-empty nickname is prefilled, and the cursor moves to its end; "abc" gets
		// selection index 3, so typing appends.
		if(nickname!=null && !nickname.equals("")){
			nicknameEdit.setText(nickname);
			nicknameEdit.setSelection(nicknameEdit.getText().toString().length());
		}
	}
	
}
