package com.elreza.appfactory.gui.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
    final RegisterActivity activity;
    
    CloseClickListener(RegisterActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
    
}
