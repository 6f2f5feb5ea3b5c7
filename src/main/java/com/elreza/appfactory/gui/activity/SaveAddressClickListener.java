/*
 * Checks the address form when the save view is clicked and starts SaveAddressTask only when the
 * checks pass. The trimmed name, phone, street address and zip code are first stored on the
 * activity, and SaveAddressTask reads them from there. The checks run in order: name present,
 * phone present, phone format by the activity's isPhoneValid, street address present. The zip code
 * is never checked, so an empty zip is saved as it is.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.util.CommonUtils;

class SaveAddressClickListener implements View.OnClickListener
{
    final AddressAddActivity activity;
    
    SaveAddressClickListener(AddressAddActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.name = activity.nameEdit.getText().toString().trim();
        activity.contact = activity.mobileEdit.getText().toString().trim();
        activity.streetAddress = activity.addressEdit.getText().toString().trim();
        activity.zipCode = activity.zipcodeEdit.getText().toString().trim();
        if (activity.name.equals(""))
        {
            CommonUtils.showCenteredToast(activity.context, "请输入收货人姓名", Toast.LENGTH_SHORT);
        }
        else if (activity.contact.equals(""))
        {
            CommonUtils.showCenteredToast(activity.context, "请输入联系电话", Toast.LENGTH_SHORT);
        }
        else if (!activity.isPhoneValid(activity.contact))
        {
            CommonUtils.showCenteredToast(activity.context, "请输入格式正确的电话号码",
                    Toast.LENGTH_SHORT);
        }
        else if (activity.streetAddress.equals(""))
        {
            CommonUtils.showCenteredToast(activity.context, "请输入收货地址", Toast.LENGTH_SHORT);
        }
        else
        {
            new SaveAddressTask(activity).execute();
        }
    }
}
