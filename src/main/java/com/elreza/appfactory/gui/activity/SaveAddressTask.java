/*
 * Saves a new or edited delivery address on the server and returns it to the calling screen.
 * SaveAddressClickListener fills the activity's name, contact, streetAddress and zipCode before
 * this task runs. doInBackground sends these values, along with addressId and the default checkbox
 * state, but only when a session id exists. handleSaveResult then either shows an error toast, or
 * builds a UserAddressItemDto from the form values and the returned id, sets it as the activity
 * result and finishes.
 */
package com.elreza.appfactory.gui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.api.RemoteApi;
import com.elreza.appfactory.dto.RequestSaveUserAddressDto;
import com.elreza.appfactory.dto.UserAddressItemDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util2.SessionManager;
import com.elreza.appfactory.webservice.WebServiceImpl;

class SaveAddressTask extends AsyncTask<Void, Void, String>
{
    private ProgressDialog progressDialog;
    
    /**
     * Carries an ApiException message from the worker thread to handleSaveResult. It is null when
     * nothing was thrown.
     */
    private String errorMessage;
    
    final AddressAddActivity activity;
    
    SaveAddressTask(AddressAddActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    protected String saveAddress(Void... params)
    {
        String result = null;
        RemoteApi api = new WebServiceImpl();
        try
        {
            if (!TextUtils.isEmpty(SessionManager.getSessionId()))
            {
                RequestSaveUserAddressDto requestSaveUserAddressDto = new RequestSaveUserAddressDto();
                requestSaveUserAddressDto.setMerchantid(activity.resources
                        .getString(R.string.merchantid));
                // The activity's addressId is sent as the record id, together with the form values
                // stored by SaveAddressClickListener.
                requestSaveUserAddressDto.setId(activity.addressId);
                requestSaveUserAddressDto.setContact(activity.contact);
                requestSaveUserAddressDto.setName(activity.name);
                requestSaveUserAddressDto.setPid(activity.resources.getString(R.string.pid));
                requestSaveUserAddressDto.setSessionid(SessionManager.getSessionId());
                requestSaveUserAddressDto.setStreetaddress(activity.streetAddress);
                requestSaveUserAddressDto.setZip(activity.zipCode);
                // The checkbox is sent as a string flag: checked sends "1", unchecked sends "0".
                requestSaveUserAddressDto.setIsdefault(activity.defaultCheck.isChecked() ? "1" : "0");
                result = api.saveUserAddress(requestSaveUserAddressDto);
            }
        }
        catch (ApiException e)
        {
            e.printStackTrace();
            errorMessage = e.getMessage();
        }
        return result;
    }
    
    protected void handleSaveResult(String result)
    {
        super.onPostExecute(result);
        progressDialog.dismiss();
        // A null result comes from a missing session, a thrown exception or a null reply. Only the
        // exception case has a message of its own; the others fall back to the fixed text.
        if (result == null)
        {
            if (errorMessage != null)
            {
                CommonUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
            }
            else
            {
                CommonUtils.showCenteredToast(activity.context, "保持失败请重试！", Toast.LENGTH_SHORT);
            }
        }
        else
        {
            // The reply string becomes the saved address's id. Every other field is copied from
            // the form, not from the server.
            UserAddressItemDto addressItemDto = new UserAddressItemDto();
            addressItemDto.setContact(activity.contact);
            addressItemDto.setName(activity.name);
            addressItemDto.setStreetaddress(activity.streetAddress);
            addressItemDto.setZip(activity.zipCode);
            addressItemDto.setId(result);
            Intent intent = new Intent();
            intent.putExtra("addressItem", addressItemDto);
            // The caller receives result code 9 together with the "addressItem" extra, then this
            // screen closes.
            activity.setResult(9, intent);
            activity.finish();
        }
    }
    
    @Override
    protected String doInBackground(Void... params)
    {
        return saveAddress(params);
    }
    
    @Override
    protected void onPostExecute(String result)
    {
        handleSaveResult(result);
    }
    
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // No key listener is attached here. Back closes the dialog because it is cancelable, but
        // the save still runs; only a touch outside the dialog is ignored.
        progressDialog = ProgressDialog.show(activity, "提示", "正在保存，请稍候...", true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
