/*
 * Fills a branch-choice list where each row shows a branch's name, distance and address. The first
 * time a row is used, it inflates the layout and caches the three text views in a
 * SubbranchChoiceViewHolder set as the tag. Later calls reuse that holder and only rewrite the
 * text.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elreza.appfactory.dto.MiddleSubbranchDto;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

public class SubbranchChoiceAdapter extends BaseAdapter {
    private Activity activity;
    private List<MiddleSubbranchDto> subbranches;

    public SubbranchChoiceAdapter(Activity activity, List<MiddleSubbranchDto> subbranches) {
        super();
        this.activity = activity;
        this.subbranches = subbranches;
    }

    /**
     * A null or empty list both give zero rows, so getView runs only for real positions.
     */
    @Override
    public int getCount() {
        return (subbranches == null || subbranches.size() == 0) ? 0 : subbranches.size();
    }

    /**
     * Returns null for every position and getItemId returns 0, so position is the only handle on a
     * row's branch.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubbranchChoiceViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.subbranchchoice_item, null);
            holder = new SubbranchChoiceViewHolder(this);
            holder.name = (TextView) convertView
                    .findViewById(R.id.subbranchchoice_item_name);
            holder.distance = (TextView) convertView
                    .findViewById(R.id.subbranchchoice_item_distance);

            holder.address = (TextView) convertView
                    .findViewById(R.id.subbranchchoice_item_add);
            convertView.setTag(holder);
        } else {
            holder = (SubbranchChoiceViewHolder) convertView.getTag();
        }

        //得到分店对象数据
        MiddleSubbranchDto subbranchDto = subbranches.get(position);

        //分店名称
        holder.name.setText(subbranchDto.getName());

        //距离、地址设置显示
        holder.distance.setText(subbranchDto.getDistance());
        // The distance colour comes from the configuration's second text colour on every bind.
        holder.distance.setTextColor(APPFactoryApplication.getInstance().getConfiguration().getSecondTextColor());
        holder.address.setText(subbranchDto.getAddress());
        return convertView;
    }
}
