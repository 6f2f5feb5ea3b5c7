/*
 * Caches the goods name, current price and original price views of one row, with its adapter.
 */
package com.elreza.appfactory.gui.adapter;

import android.widget.TextView;

final class SubbranchGoodsViewHolder {
    final SubbranchGoodsAdapter adapter;
    TextView goodsName;
    TextView newPrice;
    TextView oldPrice;

    SubbranchGoodsViewHolder(SubbranchGoodsAdapter adapter) {
        this.adapter = adapter;
    }
}
