/*
 * Lists the user's votes. onCreate gets the application-wide ImageLoader, resources and context,
 * wires the views in initViews and starts MyVoteListLoadTask with this activity. The list has
 * pull-to-refresh turned off and uses separate same-package listener classes for scrolling,
 * load-more, item taps and retry. refreshList builds the adapter over voteItems on its first call
 * and afterwards only notifies it, so later calls show new data only if voteItems is still the
 * same list object, changed in place. filter starts as "1".
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.image.cache.ImageLoader;
import com.elreza.appfactory.dto.MyVoteItemDto;
import com.elreza.appfactory.gui.adapter.MyVoteAdapter;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

public class MyVoteListActivity extends Activity {
    private RelativeLayout topBar;
    private ImageButton backButton;

    View loadingView;
    View reloadView;

    PullLoadListView listView;

    TextView emptyView;

    private MyVoteAdapter voteAdapter;

    ImageLoader imageLoader;

    ArrayList<MyVoteItemDto> voteItems;

    String filter = "1";

    Resources resources;

    Context context;

    /**
     * Needs resources to be set first, because the back button's drawable is read through it.
     */
    private void initViews() {
        emptyView = (TextView) findViewById(R.id.myvotelist_empty);

        topBar = (RelativeLayout) findViewById(R.id.myvotelist_top);
        topBar.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
        backButton = (ImageButton) findViewById(R.id.myvotelist_return);
        backButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
        backButton.setOnClickListener(new CloseVoteListClickListener(this));

        listView = (PullLoadListView) findViewById(R.id.myvotelist);
        listView.setPullRefreshEnable(false);
        listView.setOnScrollListener(new VoteListScrollListener(this));
        listView.setXListViewListener(new VoteListLoadMoreListener(this));
        listView.setOnItemClickListener(new VoteListItemClickListener(this));
        loadingView = findViewById(R.id.myvotelist_loading);
        reloadView = findViewById(R.id.myvotelist_reload);
        reloadView.setOnClickListener(new VoteListRefreshClickListener(this));
    }


    final void refreshList() {
        if (voteAdapter == null) {
            voteAdapter = new MyVoteAdapter(this, voteItems, imageLoader);
            listView.setAdapter(voteAdapter);
        } else {
            voteAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.myvotelist);

        imageLoader = ImageLoader.getInstance(getApplicationContext());
        // Must be set before initViews below, which reads the back button drawable through
        // resources.
        resources = getResources();
        context = this;

        initViews();

        // The adapter is only created once refreshList is first called, so the list has no adapter
        // until then.
        new MyVoteListLoadTask(this).execute();
    }
}
