/*
 * Hands navigation to the login flow over to RegisterActivity.goToLogin. The listener keeps no
 * state of its own.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class RegisterLoginClickListener implements View.OnClickListener
{
    final RegisterActivity activity;
    
    RegisterLoginClickListener(RegisterActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.goToLogin();
    }
}
