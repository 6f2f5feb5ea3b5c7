/*
 * Binds a list of orders into rows showing the order number, status, goods image, title, price and
 * count, and the total. The numeric flag in each order's status info selects which of the cancel,
 * pay, delete and confirm buttons appear. Each shown button gets a new click listener that holds
 * the row position and, when clicked, calls the matching ItemActionListener set on this adapter.
 * Those listeners are read at click time, so they can be set before or after the list is bound.
 */
package com.elreza.appfactory.gui.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elreza.appfactory.dto.OrderListDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.PreferenceUtil;

import java.util.List;

public class OrderAdapter extends BaseAdapter {

	private FragmentActivity activity;
	private List<OrderListDto.Orderlist> orders;
	private com.image.cache.ImageLoader imageLoader;

	public OrderAdapter(FragmentActivity activity,
			List<OrderListDto.Orderlist> orders, com.image.cache.ImageLoader imageLoader) {
		this.activity = activity;
		this.orders = orders;
		this.imageLoader = imageLoader;
	}

	/**
	 * Package-private, like the other three listener fields, so the click listener classes can
	 * read it; null means clicks are ignored.
	 */
	ItemActionListener cancelListener;
	
	public void setCancelListener(ItemActionListener cancelListener) {
		this.cancelListener = cancelListener;
	}
	
	ItemActionListener payListener;
	
	public void setPayListener(ItemActionListener payListener) {
		this.payListener = payListener;
	}
	
	ItemActionListener deleteListener;
	
	public void setDeleteListener(ItemActionListener deleteListener) {
		this.deleteListener = deleteListener;
	}
	
	ItemActionListener confirmListener;
	
	public void setConfirmListener(ItemActionListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	@Override
	public int getCount() {
		// orders must not be null; there is no null check here.
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OrderHolder holder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.orderlistitem, null);

			holder = new OrderHolder(this);
			holder.orderNumber = (TextView)convertView.findViewById(R.id.ordernum);
			holder.status = (TextView)convertView.findViewById(R.id.orderstatus);
			holder.goodsImage = (ImageView)convertView.findViewById(R.id.ordergood_image);
			holder.goodsTitle = (TextView)convertView.findViewById(R.id.ordergoodtitle);
			holder.goodsPrice = (TextView)convertView.findViewById(R.id.ordergoodprice);
			holder.goodsCount = (TextView)convertView.findViewById(R.id.ordergoodcount);
			holder.orderPrice = (TextView)convertView.findViewById(R.id.orderprice);
			holder.remainTime = (TextView)convertView.findViewById(R.id.remaintime);
			holder.confirmButton = (Button)convertView.findViewById(R.id.orderconfirmbt);
			holder.cancelButton = (Button)convertView.findViewById(R.id.ordercancelbt);
			holder.payButton = (Button)convertView.findViewById(R.id.orderpaybt);
			holder.deleteButton = (Button)convertView.findViewById(R.id.orderdeletebt);
			holder.buttonLayout = (RelativeLayout)convertView.findViewById(R.id.orderbuttonitem);
			
			convertView.setTag(holder);
		} else {
			holder = (OrderHolder)convertView.getTag();
		}
		OrderListDto.Orderlist order = orders.get(position);
		holder.orderNumber.setText(order.getOrder_id());
		holder.status.setText(order.getOrderstatusinfo().getOrderstatus());
		
		// Every goods entry is written into the same single set of views, so the row ends up
		// showing the last entry: with two goods, the second one's image, title, price and count
		// remain. An empty list writes nothing, leaving whatever a reused row showed before.
		for (int i = 0; i < order.getOrderGoodsInfo().size(); i++) {
			if (order.getOrderGoodsInfo().get(i).getGoodspic() == null || order.getOrderGoodsInfo().get(i).getGoodspic().equals("")) {
				holder.goodsImage.setVisibility(View.GONE);
			} else {
				holder.goodsImage.setVisibility(View.VISIBLE);
				// The image is requested at 80 dp square, converted to pixels for this screen,
				// with loading and failure drawables.
				imageLoader.displayImage(order.getOrderGoodsInfo().get(i).getGoodspic(), holder.goodsImage, R.drawable.smallloading, R.drawable.smallloadfail, 
						PreferenceUtil.dip2px(activity, 80.0f), PreferenceUtil.dip2px(activity, 80.0f));
			}
			holder.goodsTitle.setText(order.getOrderGoodsInfo().get(i).getGoodsname());
			holder.goodsPrice.setText("￥" + order.getOrderGoodsInfo().get(i).getGoodsprice());
			holder.goodsCount.setText("×" + order.getOrderGoodsInfo().get(i).getBuyamount());
		}

		holder.orderPrice.setText("￥" + order.getOrder_amount());
		// Hide every button and the remaining time first because rows are recycled. Only the
		// flag's bits turn them back on.
		holder.buttonLayout.setVisibility(View.GONE);
		holder.cancelButton.setVisibility(View.GONE);
		holder.confirmButton.setVisibility(View.GONE);
		holder.deleteButton.setVisibility(View.GONE);
		holder.payButton.setVisibility(View.GONE);
		holder.remainTime.setVisibility(View.GONE);
		// flag bits: 1 cancel, 2 pay, 4 delete, 8 confirm
		try {
			// A null or non-numeric flag throws here and lands in the catch, leaving everything
			// hidden. Example: flag "6" is 2|4, so pay and delete show while cancel and confirm
			// stay hidden.
			int flag = Integer.parseInt(order.getOrderstatusinfo().getFlag());

			// Each set bit shows the bar, so it stays hidden when none of the four bits is set,
			// e.g. flag 0 or 16.
			if ((flag & 1) == 1) {
				holder.buttonLayout.setVisibility(View.VISIBLE);
				holder.cancelButton.setVisibility(View.VISIBLE);
				// A fresh listener per bind carries the current position and replaces the one left
				// from the row's previous item.
				holder.cancelButton.setOnClickListener(new CancelClickListener(this, position));
			}
	
			if ((flag & 2) == 2) {
				holder.buttonLayout.setVisibility(View.VISIBLE);
				holder.payButton.setVisibility(View.VISIBLE);
				holder.payButton.setOnClickListener(new PayClickListener(this, position));
			}
	
			if ((flag & 4) == 4) {
				holder.buttonLayout.setVisibility(View.VISIBLE);
				holder.deleteButton.setVisibility(View.VISIBLE);
				holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
			}
	
			if ((flag & 8) == 8) {
				holder.buttonLayout.setVisibility(View.VISIBLE);
				holder.confirmButton.setVisibility(View.VISIBLE);
				holder.confirmButton.setOnClickListener(new ConfirmClickListener(this, position));
	
				// Only confirmable orders show the remaining time, taken as text from getSurplus.
				holder.remainTime.setVisibility(View.VISIBLE);
				holder.remainTime.setText(order.getSurplus());
			}
		} catch (Exception ex) {
			// Hides the bar again in case a bit had already shown it before the failure, then
			// shows a centered toast quoting the raw flag.
			holder.buttonLayout.setVisibility(View.GONE);

			CommonUtils.showCenteredToast(activity, "数据错误：flag=" + order.getOrderstatusinfo().getFlag(), Toast.LENGTH_SHORT);
		}
		return convertView;
	}

}
