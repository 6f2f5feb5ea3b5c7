/*
 * Lists cities with their shop counts and marks one row, chosen by position, as selected. The
 * selected position is set in the constructor or by setSelectedIndex and read in getView, where it
 * decides the row's background and text colours. Row views are cached in a CityViewHolder kept as
 * the view's tag.
 */
package com.elreza.appfactory.gui.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elreza.appfactory.dto.CityHaveDto;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

public class CityListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CityHaveDto> cities;
    /**
     * Position of the highlighted row. A value outside 0..count-1, such as -1, highlights no row.
     */
    private int selectedIndex;
    private Resources resources;

    public CityListAdapter(Resources resources, LayoutInflater inflater, List<CityHaveDto> cities, int selectedIndex) {
        super();
        this.inflater = inflater;
        this.cities = cities;
        this.selectedIndex = selectedIndex;
        this.resources = resources;
    }

    /**
     * Stores the index only; rows pick it up the next time getView binds them.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return (cities == null || cities.size() == 0) ? 0 : cities.size();
    }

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
        CityViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.subbranch_city_item, null);
            holder = new CityViewHolder(this);
            holder.name = (TextView) convertView.findViewById(R.id.subbranch_city_name);
            holder.shopCount = (TextView) convertView.findViewById(R.id.subbranch_city_shop_num);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }

        //得到对象数据
        CityHaveDto cityDto = cities.get(position);
        holder.name.setText(cityDto.getName());
        holder.shopCount.setText("( " + cityDto.getCount() + " )");
        // Every branch sets the background and both text colours, since a recycled row would
        // otherwise keep the previous row's look. The selected row gets the white colour resource
        // and the configured colour.
        if (position == selectedIndex) {
            convertView.setBackgroundColor(resources.getColor(R.color.white));
            holder.name.setTextColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
            holder.shopCount.setTextColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
        } else {
            convertView.setBackgroundColor(Color.parseColor("#e6e6e6"));
            holder.name.setTextColor(Color.parseColor("#585858"));
            holder.shopCount.setTextColor(Color.parseColor("#a7a7a7"));
        }
        return convertView;
    }

}
