package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.util.CommonUtils;

class SaveAddressClickListener implements View.OnClickListener
{
    final SaveAddressActivity activity;
    
    SaveAddressClickListener(SaveAddressActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.nameText = activity.nameEdit.getText().toString().trim();
        activity.phoneText = activity.phoneEdit.getText().toString().trim();
        activity.addressText = activity.addressEdit.getText().toString().trim();
        activity.postcodeText = activity.postcodeEdit.getText().toString().trim();
        if (activity.nameText.equals(""))
        {
            CommonUtils.showCenteredToast(activity.context, "请输入收货人姓名", Toast.LENGTH_SHORT);
        }
        else if (activity.phoneText.equals(""))
        {
            CommonUtils.showCenteredToast(activity.context, "请输入联系电话", Toast.LENGTH_SHORT);
        }
        else if (!activity.isPhoneValid(activity.phoneText))
        {
            CommonUtils.showCenteredToast(activity.context, "请输入格式正确的电话号码",
                    Toast.LENGTH_SHORT);
        }
        else if (activity.addressText.equals(""))
        {
            CommonUtils.showCenteredToast(activity.context, "请输入收货地址", Toast.LENGTH_SHORT);
        }
        else
        {
            new SaveAddressTask(activity).execute();
        }
    }
}
