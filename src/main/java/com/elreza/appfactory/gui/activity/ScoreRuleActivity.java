/*
 * Score rules screen. Four mutually exclusive view groups are switched by showState: loading, load
 * error, empty and content. onCreate finds every view, wires the return button and the reload row,
 * then starts LoadScoreRuleTask. showState must only be called after onCreate has found the views.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.malayouhuo.R;

public class ScoreRuleActivity extends Activity implements View.OnClickListener {

	String tag = this.getClass().getSimpleName();
	private ImageButton returnButton;
	private LinearLayout reloadLayout;
	// 加载状态布局
	private LinearLayout loadingLayout;
	private LinearLayout emptyLayout;
	Context context;

	TextView ruleTitleText;
	TextView ruleContentText;

	/**
	 * State 0 is loading, 1 is load error, 2 is empty and 3 is content. Each case shows exactly
	 * one group and hides the rest. Any other value leaves visibility unchanged.
	 */
	final void showState(int state) {
		switch(state) {
		case 0:
			// 加载中
			ruleTitleText.setVisibility(View.GONE);
			ruleContentText.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			reloadLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			break;
		case 1:
			// 加载出错
			ruleTitleText.setVisibility(View.GONE);
			ruleContentText.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			reloadLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			break;
		case 2:
			// 无数据
			ruleTitleText.setVisibility(View.GONE);
			ruleContentText.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			reloadLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			break;
		case 3:
			// 有数据
			ruleTitleText.setVisibility(View.VISIBLE);
			ruleContentText.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
			reloadLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Only the return button is registered with this handler, and it closes the screen.
	 */
	@Override
	public void onClick(View v) {
		if(v == returnButton) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_rule);
		context = this;

		RelativeLayout topLayout = (RelativeLayout)findViewById(R.id.head);
		returnButton = (ImageButton)findViewById(R.id.head_return);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		returnButton.setBackgroundDrawable(getResources().getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn()
																						.getBackground()));
		returnButton.setOnClickListener(this);
		ruleTitleText = (TextView)findViewById(R.id.rule_title);
		ruleContentText = (TextView)findViewById(R.id.rule_content);
		reloadLayout = (LinearLayout)findViewById(R.id.reload);
		loadingLayout = (LinearLayout)findViewById(R.id.loading);
		emptyLayout = (LinearLayout)findViewById(R.id.empty);
		// Tapping the reload row goes to ScoreRuleClickListener, which is given this activity.
		reloadLayout.setOnClickListener(new ScoreRuleClickListener(this));
		// Started last, after every view that showState touches has been assigned.
		new LoadScoreRuleTask(this).execute();
	}

}
