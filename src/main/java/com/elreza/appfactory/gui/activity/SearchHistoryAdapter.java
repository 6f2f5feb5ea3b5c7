/*
 * Adapts the SearchActivity's search history to a list, with one row per entry plus a trailing
 * clear-history row. getCount adds that extra row, and getView inflates or reuses a row through
 * HistoryViewHolder. Each row is reset first, then bound either to an entry with a
 * HistoryItemClickListener or to the clear action with a ClearHistoryClickListener.
 */
package com.elreza.appfactory.gui.activity;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.malayouhuo.R;

class SearchHistoryAdapter extends BaseAdapter {

	final SearchActivity activity;

	private LayoutInflater inflater;

	public SearchHistoryAdapter(SearchActivity activity) {
		this.activity = activity;
		// The history is loaded on demand while the activity's list is still null.
		if (activity.searchHistory == null) {
			activity.loadSearchHistory();
		}
		this.inflater = LayoutInflater.from(activity.context);
	}

	/**
	 * Recycled rows may still carry the clear row's colour or listener, so every bind starts from
	 * the default text colour and no listener.
	 */
	private void resetHolder(HistoryViewHolder holder) {
		holder.container.setOnClickListener(null);
		holder.text.setTextColor(activity.getResources().getColor(R.color.first_base_text_color));
	}

	private void bindHistoryItem(HistoryViewHolder holder, int position) {
		// the row after the last history entry is the "clear history" action
		if (position == activity.searchHistory.size()) {
			holder.icon.setVisibility(View.GONE);
			holder.text.setGravity(Gravity.CENTER);
			holder.text.setText(activity.getResources().getString(R.string.clear_search_history));
			holder.text.setTextColor(activity.getResources().getColor(R.color.first_base_dark_text_color));
			holder.container.setOnClickListener(new ClearHistoryClickListener(this));
		} else {
			holder.icon.setVisibility(View.VISIBLE);
			// Entry rows restore the icon and the left, vertically centred alignment that a
			// recycled clear row may have changed.
			holder.text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			holder.text.setText(activity.searchHistory.get(position));
			holder.container.setOnClickListener(new HistoryItemClickListener(this, position));
		}
	}

	@Override
	public int getCount() {
		// A null or empty history yields zero rows, which hides the clear row too; three entries
		// give four rows, the fourth being the clear action.
		return (activity.searchHistory == null || activity.searchHistory.size() == 0) ? 0 : activity.searchHistory.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Rows are bound by position straight from the activity's history list, so no item object
		// is ever returned.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.search_history_item, null);
			holder = new HistoryViewHolder(this);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.search_history);
			holder.icon = (ImageView) convertView.findViewById(R.id.search_history_icon);
			holder.text = (TextView) convertView.findViewById(R.id.search_history_text);
			convertView.setTag(holder);
		} else {
			holder = (HistoryViewHolder) convertView.getTag();
		}
		// Resetting before binding keeps each row's final look and listener dependent only on its
		// position.
		resetHolder(holder);
		bindHistoryItem(holder, position);
		return convertView;
	}
}
