/*
 * Caches the name, distance and address views of one branch-choice row, with its adapter.
 */
package com.elreza.appfactory.gui.adapter;

import android.widget.TextView;

final class SubbranchChoiceViewHolder {
    final SubbranchChoiceAdapter adapter;
    TextView name;
    TextView distance;
    TextView address;

    SubbranchChoiceViewHolder(SubbranchChoiceAdapter adapter) {
        this.adapter = adapter;
    }
}
