/*
 * Holds the name, phone and icon views of one branch call row, plus its adapter.
 */
package com.elreza.appfactory.gui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class BranchCallViewHolder {
    final BranchCallAdapter adapter;
    TextView name;
    TextView phone;
    ImageView phoneIcon;

    BranchCallViewHolder(BranchCallAdapter adapter) {
        this.adapter = adapter;
    }
}
