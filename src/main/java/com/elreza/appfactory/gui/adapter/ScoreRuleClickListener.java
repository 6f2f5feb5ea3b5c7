/*
 * Starts ScoreRuleActivity when clicked, using the activity held by the given ScoreDetailAdapter
 * as the context, so that adapter's activity field must be set.
 */
package com.elreza.appfactory.gui.adapter;

import android.content.Intent;
import android.view.View;

import com.elreza.appfactory.gui.activity.ScoreRuleActivity;

class ScoreRuleClickListener implements View.OnClickListener {
    final ScoreDetailAdapter adapter;

    ScoreRuleClickListener(ScoreDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        //积分规则
        Intent intent = new Intent(adapter.activity, ScoreRuleActivity.class);
        adapter.activity.startActivity(intent);
    }
}
