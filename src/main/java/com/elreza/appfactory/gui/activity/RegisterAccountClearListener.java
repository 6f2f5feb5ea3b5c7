/*
 * Empties the phone-number field on the registration screen. It leaves mobileNumber on the
 * activity as it was.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class RegisterAccountClearListener implements View.OnClickListener
{
    final RegisterActivity activity;
    
    RegisterAccountClearListener(RegisterActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.accountEdit.setText("");
    }
    
}
