/*
 * Vote detail screen. VoteDetailsLoadTask fills it through showDetails, and VoteSubmitTask casts
 * the vote. The choice list, selected key and status are handed to VoteChoiceAdapter once, so they
 * are changed in place and the adapter sees every update without being replaced. The activity is
 * its own click listener for return, reload and vote, and its own item listener for picks.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.dto.VoteDetailsDto;
import com.elreza.appfactory.dto.VoteItemDto;
import com.elreza.appfactory.gui.adapter.ItemActionListener;
import com.elreza.appfactory.gui.adapter.VoteChoiceAdapter;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

/**
 * 投票详情界面: the vote of the "voteId" extra with its answers. While it is open the user picks
 * an answer and casts the vote; afterwards the counts are shown.
 */
public class VoteDetailsActivity extends Activity implements View.OnClickListener, ItemActionListener {
	private ImageButton returnButton;
	private TextView titleText;
	private Button voteButton;

	View loadingView;
	View reloadView;

	Context context;
	Resources resources;

	String voteId;

	/** The answers, the chosen key and the status, shared with the adapter. */
	private ArrayList<VoteItemDto> choices = new ArrayList<VoteItemDto>();
	/**
	 * A StringBuffer so the adapter, which holds this same object, sees each newly chosen key.
	 */
	StringBuffer selectedKey = new StringBuffer();
	/**
	 * "0" until the details arrive; showDetails overwrites it.
	 */
	private StringBuffer status = new StringBuffer("0");
	private VoteChoiceAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.votedetails);
		resources = getResources();
		context = this;
		voteId = getIntent().getStringExtra("voteId");

		RelativeLayout topBar = (RelativeLayout) findViewById(R.id.votedetails_top);
		// The configuration is read without a null check, so it must already be loaded when this
		// screen opens.
		topBar.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		returnButton = (ImageButton) findViewById(R.id.votedetails_return);
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.votedetails_title);
		voteButton = (Button) findViewById(R.id.votedetails_vote);
		voteButton.setOnClickListener(this);
		loadingView = findViewById(R.id.votedetails_loading);
		reloadView = findViewById(R.id.votedetails_reload);
		reloadView.setOnClickListener(this);

		// The adapter receives the three shared objects only once; assigning new objects to these
		// fields later would leave it showing the old ones.
		adapter = new VoteChoiceAdapter(this, choices, selectedKey, status);
		adapter.setListener(this);
		((ListView) findViewById(R.id.votedetails_list)).setAdapter(adapter);

		new VoteDetailsLoadTask(this).execute();
	}

	/**
	 * Shows the vote; the vote button only while it is open to the user.
	 */
	final void showDetails(VoteDetailsDto details) {
		titleText.setText(details.getName());
		choices.clear();
		choices.addAll(details.getList());
		// replace over the whole length swaps the content but keeps the object the adapter holds:
		// a key of "3" replaced by "12" leaves "12".
		selectedKey.replace(0, selectedKey.length(), details.getKey());
		status.replace(0, status.length(), details.getStatus());
		// Status "0" shows the vote button; any other value hides it.
		voteButton.setVisibility(details.getStatus().equals("0") ? View.VISIBLE : View.GONE);
		adapter.notifyDataSetChanged();
	}

	/** An answer was picked. */
	@Override
	public void onTextClick(String key) {
		// Picking overwrites the previous key, so only one answer is ever held.
		selectedKey.replace(0, selectedKey.length(), key);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPositionClick(int position) {
	}

	@Override
	public void onClick(View v) {
		// Views are compared by identity, so each branch matches only the exact view wired in
		// onCreate.
		if (v == returnButton) {
			finish();
		} else if (v == reloadView) {
			// A new task is created for each reload because an AsyncTask instance can run only
			// once.
			new VoteDetailsLoadTask(this).execute();
		} else if (v == voteButton) {
			new VoteSubmitTask(this).execute();
		}
	}
}
