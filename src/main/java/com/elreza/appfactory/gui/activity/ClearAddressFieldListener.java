package com.elreza.appfactory.gui.activity;

import android.view.View;

class ClearAddressFieldListener implements View.OnClickListener
{
    final SaveAddressActivity activity;
    
    ClearAddressFieldListener(SaveAddressActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.nameEdit.setText("");
    }
}
