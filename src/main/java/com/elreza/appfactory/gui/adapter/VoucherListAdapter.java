/*
 * Binds VoucherItemDto entries to rows of the goods_item layout: image, name, description and
 * price. getView inflates a row only when no reused view is passed in, and keeps its child views
 * in a VoucherListViewHolder. Every bind must therefore set each view's visibility and text again,
 * because a reused row still carries the last voucher's state. Whether a price is shown decides
 * how many lines the description gets. The list is held by reference and read on every getCount
 * and getView call.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.cache.ImageLoader;
import com.elreza.appfactory.dto.VoucherItemDto;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.PreferenceUtil;

import java.util.List;

/**
 * Voucher rows reuse the goods_item layout and its view ids.
 */
public class VoucherListAdapter extends BaseAdapter {

	private Activity activity;
	private List<VoucherItemDto> vouchers;
	private ImageLoader imageLoader;

	public VoucherListAdapter(Activity activity, List<VoucherItemDto> vouchers,
			ImageLoader imageLoader) {
		this.activity = activity;
		this.vouchers = vouchers;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows.
		return (vouchers == null || vouchers.size() == 0) ? 0 : vouchers.size();
	}

	@Override
	public Object getItem(int position) {
		// No item object or id is exposed: the methods return null and 0 for every position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VoucherListViewHolder holder = null;
		// Inflates only new rows. Recycled rows reuse the holder from their tag.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.goods_item, null);
			holder = new VoucherListViewHolder(this);
			holder.name = (TextView) convertView.findViewById(R.id.goods_name);
			holder.description = (TextView) convertView
					.findViewById(R.id.goods_description);
			holder.image = (ImageView) convertView
					.findViewById(R.id.goods_image);
			holder.videoIcon = (ImageView) convertView
					.findViewById(R.id.vedio_icon);
			holder.newPrice = (TextView) convertView
					.findViewById(R.id.goods_newprice);
			holder.oldPrice = (TextView) convertView
					.findViewById(R.id.goods_oldprice);
			convertView.setTag(holder);
		} else {
			holder = (VoucherListViewHolder) convertView.getTag();
		}
		VoucherItemDto voucher = vouchers.get(position);
		// A null or empty image URL hides the image view. Otherwise the view is made visible
		// again, because a reused row may have hidden it.
		if (voucher.getImg() != null && !voucher.getImg().equals("")) {
			holder.image.setVisibility(View.VISIBLE);
			// Requests the image at 80 dip square, converted to pixels, with the loading and
			// failure drawables as placeholders.
			imageLoader.displayImage(voucher.getImg(), holder.image,
					R.drawable.smallloading, R.drawable.smallloadfail,
					PreferenceUtil.dip2px(activity, 80f),
					PreferenceUtil.dip2px(activity, 80f));
		} else {
			holder.image.setVisibility(View.GONE);
		}

		// This layout has a video icon that vouchers never use, so it is hidden on every bind.
		holder.videoIcon.setVisibility(View.GONE);

		holder.name.setText(voucher.getName());

		String showPrice = voucher.getShowprice();
		if (showPrice == null || showPrice.equals("")
				|| showPrice.replace(" ", "").equals("\uFFE50.00")) {
			holder.newPrice.setVisibility(View.GONE);
			// With no price line the description may use three lines instead of two.
			holder.description.setMaxLines(3);
		} else {
			// Spaces are also removed from the price that is shown, so " 12.50 " shows as "12.50".
			showPrice = showPrice.replace(" ", "");
			holder.newPrice.setText(showPrice);
			holder.newPrice.setVisibility(View.VISIBLE);
			holder.description.setMaxLines(2);
			holder.newPrice.setTextColor(APPFactoryApplication.getInstance().getConfiguration()
					.getSecondTextColor());
		}

		// the old price is always empty here, so it stays hidden
		String oldPrice = "";
		// oldPrice is empty, so the first test short-circuits and showPrice.trim() is never
		// reached when showPrice is null.
		if (oldPrice == null || oldPrice.equals("")
				|| showPrice.trim().equals("\uFFE50.00")) {
			holder.oldPrice.setVisibility(View.GONE);
		} else {
			oldPrice = oldPrice.replace(" ", "");
			holder.oldPrice.setText(oldPrice);
			holder.oldPrice.setVisibility(View.VISIBLE);
			// setFlags replaces all of the paint's flags, so only strike-through and anti-aliasing
			// stay set.
			holder.oldPrice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		}

		// Strips literal backslash-r-backslash-n text and real newlines from the description.
		String desc = voucher.getDesc() == null ? "" : voucher.getDesc().replace("\\r\\n", "").replace("\n", "");
		// A null description shows as empty text, which also clears any text left from a reused
		// row.
		holder.description.setText(desc);

		return convertView;
	}

}
