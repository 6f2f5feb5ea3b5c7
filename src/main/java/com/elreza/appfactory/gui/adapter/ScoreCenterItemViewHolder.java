package com.elreza.appfactory.gui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one score center row's child views so a recycled row skips findViewById.
 */
final class ScoreCenterItemViewHolder {
    final ScoreCenterItemAdapter adapter;
    TextView name;
    TextView number;
    ImageView icon;

    ScoreCenterItemViewHolder(ScoreCenterItemAdapter adapter) {
        this.adapter = adapter;
    }
}
