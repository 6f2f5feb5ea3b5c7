/*
 * Caches the header row's total, expiring-points, expiry-date and button views, along with the
 * adapter that binds them.
 */
package com.elreza.appfactory.gui.adapter;

import android.widget.TextView;

final class ScoreDetailHeaderViewHolder {
    TextView totalScore;
    TextView expiredScore;
    TextView expiredDate;
    TextView getScoreButton;
    final ScoreDetailAdapter adapter;

    ScoreDetailHeaderViewHolder(ScoreDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
