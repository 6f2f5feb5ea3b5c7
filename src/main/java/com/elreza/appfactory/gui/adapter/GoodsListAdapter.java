/*
 * Binds a list of NormalGoodsDto to rows that show each goods name and price, with the current
 * search keyword marked in the name. setKeyword only stores the term, so a caller changes the
 * keyword or the list and then has the list redraw. Rows are reused through convertView, but their
 * child views are looked up again on every bind.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elreza.appfactory.dto.NormalGoodsDto;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.image.cache.ImageLoader;

import java.util.List;

/**
 * Goods rows of a search, name and price, with the searched keyword marked in the name. The list
 * is held by reference, so the caller's edits show after notifyDataSetChanged.
 */
public class GoodsListAdapter extends BaseAdapter {

	private Activity activity;
	private List<NormalGoodsDto> goods;
	private String keyword;
	private ImageLoader imageLoader;

	public GoodsListAdapter(Activity activity, List<NormalGoodsDto> goods, ImageLoader imageLoader) {
		this.activity = activity;
		this.goods = goods;
		this.imageLoader = imageLoader;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public int getCount() {
		// A null list counts as empty and gives zero rows.
		return (goods == null || goods.size() == 0) ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId carry no data: they return null and 0 for every position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.vistingservicegoods_item, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.goods_name);
		TextView price = (TextView) convertView.findViewById(R.id.goods_newprice);
		NormalGoodsDto good = goods.get(position);
		name.setText(good.getGoodsname());
		// The price colour comes from the app configuration's second text colour and is read again
		// on every bind.
		price.setTextColor(APPFactoryApplication.getInstance().getConfiguration().getSecondTextColor());
		price.setText(good.getShowprice());
		// Called after setText, so the marking applies to this row's name and not to the old name
		// of a reused row.
		CommonUtils.highlightText(name, keyword);
		return convertView;
	}
}
