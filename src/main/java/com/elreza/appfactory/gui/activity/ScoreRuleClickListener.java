/*
 * Starts a new LoadScoreRuleTask on every click, because one AsyncTask instance can be executed
 * only once.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class ScoreRuleClickListener implements View.OnClickListener
{
    final ScoreRuleActivity activity;
    
    ScoreRuleClickListener(ScoreRuleActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        new LoadScoreRuleTask(activity).execute();
    }
    
}
