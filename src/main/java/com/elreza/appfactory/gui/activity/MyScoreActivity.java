/*
 * Shows the user's points history in a pull-to-load list. onCreate colours the header from the
 * application configuration, adds divider views above and below the list, attaches a
 * ScoreDetailAdapter and starts the first load with loadData(true, false). loadData keeps one
 * current LoadScoreDetailTask and cancels a running one before starting the next; onDestroy
 * cancels it too. showState switches between the list and the loading, retry and empty panels.
 * page starts at 1 and, like listView and scoreAdapter, is package-private, so the same-package
 * listener and task classes can reach it.
 */
package com.elreza.appfactory.gui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elreza.appfactory.dto.ScoreDetailDto;
import com.elreza.appfactory.gui.adapter.ScoreDetailAdapter;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;

/**
 * 我的积分界面
 */
public class MyScoreActivity extends Activity implements View.OnClickListener {
    private ImageButton backButton;

    String tag = getClass().getSimpleName();
    private ScoreDetailDto scoreDetail;
    ScoreDetailAdapter scoreAdapter;
    private LoadScoreDetailTask loadTask;

    private LayoutInflater inflater;

    Context context;

    int page = 1;

    PullLoadListView listView;
    private LinearLayout reloadLayout;
    private LinearLayout loadingLayout;
    private LinearLayout emptyLayout;

    /**
     * Each known state shows exactly one of the four views and hides the other three; any other
     * number leaves visibility unchanged.
     */
    final void showState(int state) {// 0加载中，1重试，2空，3正常
        switch (state) {
            case 0:
                listView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                reloadLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                break;
            case 1:
                listView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                reloadLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                break;
            case 2:
                listView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                reloadLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                listView.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                reloadLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Only a RUNNING task is cancelled; a pending or finished one is simply dropped and replaced.
     * reset and loadMore are passed unchanged to the new task.
     */
    final void loadData(boolean reset, boolean loadMore) {
        if(loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
        loadTask = new LoadScoreDetailTask(this, reset, loadMore);
        loadTask.execute();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled here; the retry view and the list have their own
        // listener classes.
        if (v == backButton) {
            this.finish();
        }
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_me);
        context = this;
        inflater = getLayoutInflater();

        RelativeLayout topView = (RelativeLayout) findViewById(R.id.head);
        backButton = (ImageButton) findViewById(R.id.head_return);
        topView.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
        backButton.setBackgroundDrawable(getResources().getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
        backButton.setOnClickListener(this);

        listView = (PullLoadListView) findViewById(R.id.score_list);
        // Inflated with a null parent, which is why the lint warning is suppressed. A second
        // divider is inflated for the footer because one view cannot be added to the list twice.
        View disDivider = inflater.inflate(R.layout.sortdivider, null);
        listView.addHeaderView(disDivider);
        disDivider = inflater.inflate(R.layout.sortdivider, null);
        listView.addFooterView(disDivider);
        // scoreDetail is still null here, since nothing in this class assigns it.
        scoreAdapter = new ScoreDetailAdapter(this, scoreDetail);
        listView.setAdapter(scoreAdapter);
        
        reloadLayout = (LinearLayout) findViewById(R.id.reload);
        loadingLayout = (LinearLayout) findViewById(R.id.loading);
        emptyLayout = (LinearLayout) findViewById(R.id.empty);
        reloadLayout.setOnClickListener(new RefreshScoreClickListener(this));
        listView.setXListViewListener(new ScoreListListener(this));

        loadData(true, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) stops a running load and may interrupt it; clearing the reference drops the
        // task.
        if(loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }


}
