/*
 * Shows the user's vouchers as rows with an optional image, name, start and end time, status text
 * and display price. getView inflates a row once, caches its views in a VoucherHolder and rebinds
 * them from the voucher at each position. Images load through the ImageLoader passed in.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreza.appfactory.dto.MyVoucherItemDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.PreferenceUtil;

import java.util.List;

/**
 *
 *         优惠券适配器
 *
 */
public class VoucherAdapter extends BaseAdapter {

	private Activity activity;
	private List<MyVoucherItemDto> vouchers;
	private com.image.cache.ImageLoader imageLoader;

	public VoucherAdapter(Activity activity,
			List<MyVoucherItemDto> vouchers, com.image.cache.ImageLoader imageLoader) {
		this.activity = activity;
		this.vouchers = vouchers;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		// Returns 0 for a null or empty list.
		return vouchers == null || vouchers.size() == 0 ? 0 : vouchers.size();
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
		VoucherHolder holder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.myvoucherlist_item, null);
			holder = new VoucherHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.myvoucher_image);
			holder.name = (TextView) convertView.findViewById(R.id.myvoucher_name);
			holder.startTime = (TextView) convertView.findViewById(R.id.myvoucherstart_time);
			holder.endTime = (TextView) convertView.findViewById(R.id.myvoucherend_time);
			holder.status = (TextView) convertView.findViewById(R.id.myvoucher_status);
			holder.price = (TextView) convertView.findViewById(R.id.myvoucher_price);
			convertView.setTag(holder);
		} else {
			holder = (VoucherHolder) convertView.getTag();
		}
		MyVoucherItemDto vouchitem = vouchers.get(position);
		
		// Visibility is set in both branches because rows are recycled; a null or empty image URL
		// hides the view instead of loading.
		if (vouchitem.getImg() == null || vouchitem.getImg().equals("")) {
			holder.image.setVisibility(View.GONE);
		} else {
			holder.image.setVisibility(View.VISIBLE);
			// Requested at 80 dp square in pixels, with loading and failure placeholders.
			imageLoader.displayImage(vouchitem.getImg(), holder.image, R.drawable.smallloading, R.drawable.smallloadfail, 
					PreferenceUtil.dip2px(activity, 80.0f), PreferenceUtil.dip2px(activity, 80.0f));
		}
		holder.name.setText(vouchitem.getName());
		holder.startTime.setText(vouchitem.getXiaofeistarttime());
		holder.endTime.setText(vouchitem.getXiaofeiendtime());
		// getFlag must not return null; the status shows its value text.
		holder.status.setText(vouchitem.getFlag().getValue());
		holder.price.setText(vouchitem.getShowprice());
		return convertView;
	}
}
