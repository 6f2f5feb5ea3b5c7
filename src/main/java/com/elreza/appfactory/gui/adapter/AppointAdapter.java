/*
 * Shows a list of branch shops, each row with the shop name, its address and a call button.
 * getView reuses rows through AppointViewHolder. It attaches a SubbranchCallClickListener,
 * carrying this adapter and the row's shop, to the button.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elreza.appfactory.dto.MiddleSubbranchDto;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

/**
 *
 *         预约适配器
 *
 */
public class AppointAdapter extends BaseAdapter {

	Activity activity;

    private List<MiddleSubbranchDto> shops;

    public AppointAdapter(Activity activity ,
    		List<MiddleSubbranchDto> items) {
        this.activity = activity;
        this.shops = items;
    }

	@Override
	public int getCount() {
		// Returns 0 for a null or empty list.
		return shops == null || shops.size() == 0 ? 0 : shops.size();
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
    public View getView(final int position, View convert, ViewGroup parent) {
        AppointViewHolder holder;
        if (convert == null) {
            convert = activity.getLayoutInflater().inflate(R.layout.appoint_item, null);
            holder = new AppointViewHolder(this);
            holder.title = (TextView)convert.findViewById(R.id.appoint_shopname);
            holder.subtitle = (TextView)convert.findViewById(R.id.appoint_add);
            holder.actionButton = (ImageButton)convert.findViewById(R.id.appoint_tel);
            convert.setTag(holder);
        } else {
            holder = (AppointViewHolder)convert.getTag();
        }

        final MiddleSubbranchDto item = shops.get(position);
        holder.title.setText(item.getName());

        // Rows are recycled, so the button's visibility is set in both branches; a null or empty
        // phone list hides it, and any listener from an earlier bind stays attached but cannot be
        // clicked.
        if (item.getPhone() == null || item.getPhone().size() < 1) {
            holder.actionButton.setVisibility(View.GONE);
        } else {
            holder.actionButton.setVisibility(View.VISIBLE);
            // The icon comes from a drawable resource id held in the application configuration.
            holder.actionButton.setImageDrawable(activity.getResources().getDrawable(APPFactoryApplication
                    .getInstance().getConfiguration().getPhone2()));
            holder.actionButton.setOnClickListener(new SubbranchCallClickListener(this, item));
        }
        holder.subtitle.setText(item.getAddress());
        return convert;
    }
}
