/*
 * Caches one detail row's type, content, date and score views, together with its adapter.
 */
package com.elreza.appfactory.gui.adapter;

import android.widget.TextView;

final class ScoreDetailItemViewHolder {
    final ScoreDetailAdapter adapter;
    TextView type;
    TextView contentName;
    TextView date;
    TextView scoreNumber;

    ScoreDetailItemViewHolder(ScoreDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
