/*
 * Opens the screen that a tapped score center row stands for. The tapped position indexes
 * activity.scoreItems and that item's Intent is started, so the list's row order must match
 * scoreItems.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ScoreCenterItemClickListener implements AdapterView.OnItemClickListener
{
    final ScoreCenterActivity activity;
    
    ScoreCenterItemClickListener(ScoreCenterActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = activity.scoreItems.get(position).getIntent();
        activity.startActivity(intent);
    }
}
