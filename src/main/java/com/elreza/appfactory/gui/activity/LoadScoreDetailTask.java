/*
 * Loads one page of score details in the background and feeds it to the activity's adapter and
 * pull-refresh list. The loadMore flag decides both which page is requested and whether the page
 * is appended or replaces the list. showLoading decides whether state 0 is shown first. The page
 * counter lives on the activity, so successive load-more tasks step through the pages.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.webservice.WebServiceImpl;
import com.elreza.appfactory.dto.RequestScoreDetailDto;
import com.elreza.appfactory.dto.ScoreDetailDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.PreferenceUtil;

/**
 * 加载积分详情异步任务
 * 
 */
class LoadScoreDetailTask extends AsyncTask<Void, Void, ScoreDetailDto> {
    final MyScoreActivity activity;
    String errorMessage;
    /**
     * True for a pull-up load of the next page, false for a fresh load starting at page one.
     */
    private boolean loadMore;
    private boolean showLoading;

    public LoadScoreDetailTask(MyScoreActivity activity, boolean showLoading,boolean loadMore) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.loadMore = loadMore;
    }

    @Override
    protected ScoreDetailDto doInBackground(Void... params) {
        RemoteApi webService = new WebServiceImpl();
        RequestScoreDetailDto data = new RequestScoreDetailDto();
        data.setMerchantid(activity.context.getResources().getString(R.string.merchantid));
        data.setPid(activity.context.getResources().getString(R.string.pid));
        // Unlike the order tasks, the session id is sent without an emptiness check.
        data.setSessionid(SessionManager.getSessionId());
        // Page arithmetic: with activity.page at 2, a load-more sends "3" and leaves page at 3,
        // while a refresh resets it to 1 and sends "1".
        if (loadMore) {
            activity.page = activity.page + 1;
        } else {
            activity.page = 1;
        }
        data.setP(String.valueOf(activity.page));
        ScoreDetailDto scoredetail = null;
        try {
            scoredetail = webService.getScoreDetail(data);
        } catch (ApiException e) {
            errorMessage = e.getMessage();
            Log.d(activity.tag, e.toString());
        }
        return scoredetail;
    }

    @Override
    protected void onPostExecute(ScoreDetailDto scoredetail) {
        super.onPostExecute(scoredetail);
        // The stop call that matches the gesture that started this load is made whatever the
        // outcome.
        if (loadMore) {
            activity.listView.stopLoadMore();
        } else {
            activity.listView.stopRefresh();
        }
        if (scoredetail == null) {
            // Failure shows state 1 and leaves the adapter data and the pull-up setting unchanged.
            activity.showState(1);
            CommonUtils.showCenteredToast(activity, errorMessage, Toast.LENGTH_SHORT);
        } else {
            // 显示上次刷新时间
            String fresh = PreferenceUtil.getString(activity, "scorereFreshTime", null);
            // With none stored, this load's time is stored and shown. After that the stored value,
            // the time of the load before, is shown and this load's time is stored in its place.
            if (TextUtils.isEmpty(fresh)) {
                fresh = PreferenceUtil.getCurrentTime();
                PreferenceUtil.putString(activity, "scorereFreshTime", fresh);
                activity.listView.setRefreshTime(fresh);
            } else {
                activity.listView.setRefreshTime(fresh);
                PreferenceUtil.putString(activity, "scorereFreshTime", PreferenceUtil.getCurrentTime());
            }
            activity.showState(3);

            // Load-more appends this page to the adapter, while a refresh replaces its whole
            // contents.
            if (loadMore) {
                activity.scoreAdapter.appendScoreDetail(scoredetail);
            } else {
                activity.scoreAdapter.setScoreDetail(scoredetail);
            }
            // A next page of 0 turns pull-up loading off, and any other value, for example 2,
            // turns it on.
            if (scoredetail.getNextPage() == 0) {
                // 设置不上拉加载
                activity.listView.setPullLoadEnable(false);
            } else {
                activity.listView.setPullLoadEnable(true);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (showLoading) {
            activity.showState(0);
        }

    }

}
