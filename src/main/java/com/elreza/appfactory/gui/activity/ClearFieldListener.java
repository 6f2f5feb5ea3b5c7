package com.elreza.appfactory.gui.activity;

import android.view.View;

class ClearFieldListener implements View.OnClickListener
{
    final RegisterActivity activity;
    
    ClearFieldListener(RegisterActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.accountEdit.setText("");
    }
    
}
