package com.elreza.appfactory.gui.activity;

import android.view.View;

class RegisterActionListener implements View.OnClickListener
{
    final RegisterActivity activity;
    
    RegisterActionListener(RegisterActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.goToLogin();
    }
}
