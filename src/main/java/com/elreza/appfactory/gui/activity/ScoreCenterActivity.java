/*
 * Score centre: a list with two entries, the user's score and the score rules. Each entry carries
 * the Intent for its detail screen, and ScoreCenterItemClickListener handles the taps. onCreate
 * builds the list first, then starts an AutoLoginTask through loadScore.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elreza.appfactory.bean.ScoreCenterItemBean;
import com.elreza.appfactory.gui.adapter.ScoreCenterItemAdapter;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.PreferenceUtil;

import java.util.ArrayList;

public class ScoreCenterActivity extends Activity implements View.OnClickListener {

	/**
	 * Package-private list backing the adapter. setupItems replaces it each time it is called.
	 */
	ArrayList<ScoreCenterItemBean> scoreItems;
	private ListView listView;
	private ImageButton returnButton;
	Resources resources;
	private AutoLoginTask loadTask;
	/***
	 * 设置显示到界面的所有的项item
	 */
	final void setupItems() {
		scoreItems = new ArrayList<ScoreCenterItemBean>();

		ScoreCenterItemBean myScore = new ScoreCenterItemBean();
		myScore.setImageId(R.drawable.icon_my_score);
		myScore.setName(getResources().getString(R.string.my_score));
		// Shows the stored "score" preference, or "0" when none is saved.
		String scoreNumber = PreferenceUtil.getString(this, "score", "0");
		myScore.setNumber(scoreNumber);
		myScore.setIntent(new Intent(this, MyScoreActivity.class));
		scoreItems.add(myScore);

		// The rule entry sets no number.
		ScoreCenterItemBean scoreRule = new ScoreCenterItemBean();
		scoreRule.setImageId(R.drawable.icon_score_rule);
		scoreRule.setName(getResources().getString(R.string.score_rule));
		scoreRule.setIntent(new Intent(this, ScoreRuleActivity.class));
		scoreItems.add(scoreRule);

		ScoreCenterItemAdapter adapter = new ScoreCenterItemAdapter(this, scoreItems);
		listView.setAdapter(adapter);

	}

	/**
	 * A running task is cancelled before a new one starts, so at most one task from this method is
	 * running at a time.
	 */
	private void loadScore() {
		if(loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}

		loadTask = new AutoLoginTask(this);
		loadTask.execute();
	}
	@Override
	public void onClick(View v) {
		if(v == returnButton) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_center);
		resources = getResources();
		RelativeLayout topLayout = (RelativeLayout)findViewById(R.id.head);
		returnButton = (ImageButton)findViewById(R.id.head_return);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		returnButton.setBackgroundDrawable(getResources().getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn()
																						.getBackground()));
		returnButton.setOnClickListener(this);
		listView = (ListView)findViewById(R.id.score_center_list);
		// Needs listView to be found first, because setupItems sets its adapter.
		setupItems();
		listView.setOnItemClickListener(new ScoreCenterItemClickListener(this));
		loadScore();
	}

}
