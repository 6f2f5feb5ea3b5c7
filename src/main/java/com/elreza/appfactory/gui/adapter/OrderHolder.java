/*
 * Caches one order row's views, found once at inflation and reused when OrderAdapter rebinds a
 * recycled row.
 */
package com.elreza.appfactory.gui.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class OrderHolder {

    final OrderAdapter adapter;
    TextView orderNumber;
    TextView status;
    ImageView goodsImage;
    TextView goodsTitle;
    TextView goodsPrice;
    TextView goodsCount;
    TextView orderPrice;
    TextView remainTime;
    Button confirmButton;
    Button payButton;
    Button cancelButton;
    Button deleteButton;
    /**
     * Container of the four action buttons, shown whenever at least one of them is.
     */
    RelativeLayout buttonLayout;

    OrderHolder(OrderAdapter adapter) {
        this.adapter = adapter;
    }


}
