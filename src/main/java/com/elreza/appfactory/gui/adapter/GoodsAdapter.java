/*
 * Binds a list of NormalGoodsDto items to list rows. The item layout is inflated only when no
 * recycled row is passed in, and its text views are cached in a GoodsViewHolder stored as the view
 * tag. Each bind writes the goods name and the shown price, and colors the price from the
 * application configuration.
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

import java.util.List;

public class GoodsAdapter extends BaseAdapter {
	
	private Activity activity;
	private List<NormalGoodsDto> goods;
	
	public GoodsAdapter(Activity activity , List<NormalGoodsDto> goods){
		this.activity = activity;
		this.goods = goods;
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView is only called while goods holds items.
		return (goods==null||goods.size()==0)?0:goods.size();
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
		GoodsViewHolder holder = null;
		if(convertView==null){
			convertView = activity.getLayoutInflater().inflate(R.layout.vistingservicegoods_item, null);
			holder = new GoodsViewHolder(this);
			holder.name = (TextView)convertView.findViewById(R.id.goods_name);
			holder.newPrice =(TextView)convertView.findViewById(R.id.goods_newprice);
			holder.oldPrice = (TextView)convertView.findViewById(R.id.goods_oldprice);
			convertView.setTag(holder);
		}else{
			// Recycled rows reuse the holder that was attached when they were first inflated,
			// which skips the findViewById lookups.
			holder = (GoodsViewHolder) convertView.getTag();
		}
		NormalGoodsDto good = goods.get(position);
		holder.name.setText(good.getGoodsname());
		// The color is read from the configuration on every bind, not cached in the holder.
		holder.newPrice.setTextColor(APPFactoryApplication.getInstance().getConfiguration().getSecondTextColor());
		holder.newPrice.setText(good.getShowprice());
		return convertView;
	}

}
