/*
 * Closes the address editing screen without saving when its view is clicked, by finishing the
 * activity.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class CancelAddressClickListener implements View.OnClickListener
{
    final AddressAddActivity activity;
    
    CancelAddressClickListener(AddressAddActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
