package com.elreza.appfactory.gui.activity;

import android.view.View;

class CancelAddressClickListener implements View.OnClickListener
{
    final SaveAddressActivity activity;
    
    CancelAddressClickListener(SaveAddressActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
