/*
 * Opens UserAgreementActivity when its view is clicked. The registration screen is not finished,
 * so the user returns to the filled-in form afterwards.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;

class OpenAgreementListener implements View.OnClickListener
{
    
    final RegisterActivity activity;
    
    OpenAgreementListener(RegisterActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, UserAgreementActivity.class);
        activity.startActivity(intent);
    }
    
}
