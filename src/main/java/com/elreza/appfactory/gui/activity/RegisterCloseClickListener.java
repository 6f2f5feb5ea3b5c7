/*
 * Closes the registration screen when its close control is tapped, returning to the screen that
 * started it.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class RegisterCloseClickListener implements View.OnClickListener
{
    final RegisterActivity activity;
    
    RegisterCloseClickListener(RegisterActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
    
}
