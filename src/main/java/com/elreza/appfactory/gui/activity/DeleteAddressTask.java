/*
 * Deletes a saved address off the UI thread for AddressAddActivity. onPreExecute opens a progress
 * dialog, doInBackground sends the request through WebServiceImpl, and onPostExecute closes the
 * dialog and either shows the error or finishes the screen.
 */
package com.elreza.appfactory.gui.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.dto.RequestDeleteUserAddressDto;
import com.elreza.appfactory.error.ApiException;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.webservice.WebServiceImpl;

/**
 * 删除收货地址; on success the screen closes and the address list reloads as it comes back.
 */
class DeleteAddressTask extends AsyncTask<RequestDeleteUserAddressDto, Void, Boolean>
{
    /**
     * Created in onPreExecute and dismissed in onPostExecute; both run on the UI thread in that
     * order.
     */
    private ProgressDialog progressDialog;

    private String errorMessage;

    final AddressAddActivity activity;

    DeleteAddressTask(AddressAddActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(RequestDeleteUserAddressDto... params)
    {
        try
        {
            return new WebServiceImpl().deleteUserAddress(params[0]);
        }
        catch (ApiException e)
        {
            e.printStackTrace();
            // Kept for onPostExecute, where a null result shows this message.
            errorMessage = e.getMessage();
        }
        // Failure is marked by null, not false: any Boolean the service returns, even false,
        // finishes the screen.
        return null;
    }

    @Override
    protected void onPostExecute(Boolean result)
    {
        progressDialog.dismiss();
        if (result == null)
        {
            CommonUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
        }
        else
        {
            activity.finish();
        }
    }

    @Override
    protected void onPreExecute()
    {
        progressDialog = ProgressDialog.show(activity, "提示", "正在删除，请稍候...", true);
    }
}
