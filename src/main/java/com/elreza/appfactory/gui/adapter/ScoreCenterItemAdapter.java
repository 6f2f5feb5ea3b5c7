/*
 * Renders score-centre entries as rows with a name, a number and an icon resource taken from each
 * entry. A row is inflated only when no recycled view is passed in, and its views are cached in a
 * ScoreCenterItemViewHolder kept as the tag. Every call refills those views from the entry at that
 * position.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreza.appfactory.bean.ScoreCenterItemBean;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

public class ScoreCenterItemAdapter extends BaseAdapter {
    
    private ArrayList<ScoreCenterItemBean> scoreCenterItems;
    private Activity activity;

    public ScoreCenterItemAdapter(Activity activity,
            ArrayList<ScoreCenterItemBean> scoreCenterItems) {
        super();
        this.activity = activity;
        this.scoreCenterItems = scoreCenterItems;
    }

    /**
     * A null list yields zero rows, and an empty one yields zero too.
     */
    @Override
    public int getCount() {
        return scoreCenterItems == null ? 0 : scoreCenterItems.size();
    }

    /**
     * Returns the boxed position instead of the entry; getItemId also uses the position as the id.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScoreCenterItemViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.score_center_item, null);
            holder = new ScoreCenterItemViewHolder(this);
            holder.name = (TextView) convertView.findViewById(R.id.score_name);
            holder.number = (TextView) convertView.findViewById(R.id.score_number);
            holder.icon = (ImageView) convertView.findViewById(R.id.score_icon);
            convertView.setTag(holder);
        } else {
            holder = (ScoreCenterItemViewHolder) convertView.getTag();
        }
        ScoreCenterItemBean item = scoreCenterItems.get(position);
        holder.name.setText(item.getName());
        // The icon's background is set from the entry's image id on each bind, replacing whatever
        // a recycled row showed.
        holder.icon.setBackgroundResource(item.getImageId());
        holder.number.setText(item.getNumber());
        return convertView;
    }
}
