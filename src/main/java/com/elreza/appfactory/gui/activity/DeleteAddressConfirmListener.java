/*
 * Confirms an address deletion. When the dialog button is pressed, it builds a delete request from
 * the resource merchant and product ids, the current session id and the activity's addressId, then
 * passes it to a new DeleteAddressTask.
 */
package com.elreza.appfactory.gui.activity;

import android.content.DialogInterface;

import com.elreza.appfactory.dto.RequestDeleteUserAddressDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util2.SessionManager;

class DeleteAddressConfirmListener implements DialogInterface.OnClickListener
{
    final AddressAddActivity activity;
    
    DeleteAddressConfirmListener(AddressAddActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        RequestDeleteUserAddressDto deleteUserAddressDto = new RequestDeleteUserAddressDto();
        deleteUserAddressDto.setPid(activity.resources.getString(R.string.pid));
        deleteUserAddressDto.setSessionid(SessionManager.getSessionId());
        deleteUserAddressDto.setMerchantid(activity.resources.getString(R.string.merchantid));
        deleteUserAddressDto.setAddressid(activity.addressId);
        new DeleteAddressTask(activity).execute(deleteUserAddressDto);
    }
}
