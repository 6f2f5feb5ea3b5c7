/*
 * Caches the name and shop-count views of one city row, with its adapter.
 */
package com.elreza.appfactory.gui.adapter;

import android.widget.TextView;

final class CityViewHolder {
    final CityListAdapter adapter;
    TextView name;
    TextView shopCount;

    CityViewHolder(CityListAdapter adapter) {
        this.adapter = adapter;
    }
}
