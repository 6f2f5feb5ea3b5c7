/*
 * Renders a list of personal items, each row showing a name, a number and an icon whose image id
 * comes from the item. getView inflates a row when no recycled view is passed in and caches the
 * views in a PersonalItemViewHolder as the tag. It then fills those views from the item at that
 * position.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreza.appfactory.bean.PersonalItemBean;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

public class PersonalItemAdapter extends BaseAdapter {
    
    private ArrayList<PersonalItemBean> personalItems;
    private Activity activity;

    public PersonalItemAdapter(Activity activity,
            ArrayList<PersonalItemBean> personalItems) {
        super();
        this.activity = activity;
        this.personalItems = personalItems;
    }

    @Override
    public int getCount() {
        return personalItems == null ? 0 : personalItems.size();
    }

    /**
     * Returns the position itself, boxed, rather than the item; getItemId likewise uses the
     * position as the id.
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
        PersonalItemViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.personal_item, null);
            holder = new PersonalItemViewHolder(this);
            holder.name = (TextView) convertView.findViewById(R.id.personal_name);
            holder.number = (TextView) convertView.findViewById(R.id.personal_number);
            holder.icon = (ImageView) convertView.findViewById(R.id.personal_icon);
            convertView.setTag(holder);
        } else {
            holder = (PersonalItemViewHolder) convertView.getTag();
        }
        PersonalItemBean item = personalItems.get(position);
        holder.name.setText(item.getName());
        // The image id is applied as the icon's background resource, so each bind replaces
        // whatever icon a recycled row showed.
        holder.icon.setBackgroundResource(item.getImageId());
        holder.number.setText(item.getNumber());
        return convertView;
    }
}
