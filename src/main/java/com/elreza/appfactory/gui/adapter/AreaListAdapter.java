/*
 * Binds a list of areas to rows that show each area's name and its count in parentheses,
 * recolouring the one area that is both selected and in the current city. getView inflates a row
 * once, caches its two text views in an AreaViewHolder stored as the row's tag, and reuses that
 * holder when the list recycles the row.
 */
package com.elreza.appfactory.gui.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elreza.appfactory.dto.AreaDto;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

public class AreaListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<AreaDto> areas;
    /**
     * Compared with each area's id, but it only takes effect when currentCityId equals cityId.
     */
    private String selectedAreaId;
    private String cityId;
    private String currentCityId;
    private Resources resources;

    public AreaListAdapter(Resources resources, LayoutInflater inflater, List<AreaDto> areas, String selectedAreaId,
                           String cityId, String currentCityId) {
        super();
        this.inflater = inflater;
        this.areas = areas;
        this.selectedAreaId = selectedAreaId;
        this.cityId = cityId;
        this.currentCityId = currentCityId;
        this.resources = resources;
    }

    /**
     * A null or empty list counts as zero rows, so the list never asks getView for a position.
     */
    @Override
    public int getCount() {
        return (areas == null || areas.size() == 0) ? 0 : areas.size();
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
        AreaViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.subbranch_country_item, null);
            holder = new AreaViewHolder(this);
            holder.name = (TextView) convertView.findViewById(R.id.subbranch_city_name);
            holder.shopCount = (TextView) convertView.findViewById(R.id.subbranch_city_shop_num);
            convertView.setTag(holder);
        } else {
            holder = (AreaViewHolder) convertView.getTag();
        }

        //得到对象数据
        AreaDto areaDto = areas.get(position);
        holder.name.setText(areaDto.getName());
        // For a count of 12 the text reads "( 12 )".
        holder.shopCount.setText("( " + areaDto.getCount() + " )");

        // Both branches set both colours because a recycled row may still carry the highlight of
        // the area it showed before. The highlighted row uses the colour from the app
        // configuration.
        if (currentCityId.equals(cityId) && selectedAreaId.equals(areaDto.getId())) {
            holder.name.setTextColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
            holder.shopCount.setTextColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
        } else {
            holder.name.setTextColor(Color.parseColor("#585858"));
            holder.shopCount.setTextColor(Color.parseColor("#a7a7a7"));
        }
        return convertView;
    }

}
