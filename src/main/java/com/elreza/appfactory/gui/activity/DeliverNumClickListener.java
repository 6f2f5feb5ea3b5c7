/*
 * Copies the tapped view's text, the delivery number, to the system clipboard as plain text
 * labelled "deliveryno", then confirms with a centered toast.
 */
package com.elreza.appfactory.gui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elreza.appfactory.util.CommonUtils;

/**
 * 点击快递单号复制到剪贴板
 */
class DeliverNumClickListener implements View.OnClickListener {

    DeliverNumClickListener(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The view is cast to TextView, so this listener must only be attached to TextViews.
        clipboard.setPrimaryClip(ClipData.newPlainText("deliveryno", ((TextView) v).getText()));
        CommonUtils.showCenteredToast(activity.context, "快递单号已复制", Toast.LENGTH_SHORT);
    }

    final MyOrderDetailActivity activity;
}
