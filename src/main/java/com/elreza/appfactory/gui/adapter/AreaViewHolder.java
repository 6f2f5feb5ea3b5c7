/*
 * Caches the two text views of one area row, with a reference to its adapter.
 */
package com.elreza.appfactory.gui.adapter;

import android.widget.TextView;

final class AreaViewHolder {
    final AreaListAdapter adapter;
    TextView name;
    TextView shopCount;

    AreaViewHolder(AreaListAdapter adapter) {
        this.adapter = adapter;
    }
}
