/*
 * Binds a list of saved delivery addresses into list rows, showing name, phone, and street plus
 * zip, with a 【默认】 prefix on the default one. getView inflates or reuses a row and caches its
 * views in an AddressHolder. Each newly inflated arrow ImageView is also kept in arrows, so
 * setArrowsVisible can show or hide the arrow on every row created so far.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreza.appfactory.dto.UserAddressItemDto;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *         收货地址适配器
 *
 */
public class AddressAdapter extends BaseAdapter {

	private Activity activity;
	private List<UserAddressItemDto> addresses;
	/**
	 * Grows by one for each inflated row and is never trimmed, so it also covers rows that are
	 * later recycled.
	 */
	List<ImageView> arrows = new ArrayList<ImageView>();

	public AddressAdapter(Activity activity,
			List<UserAddressItemDto> addresses) {
		this.activity = activity;
		this.addresses = addresses;
		// Field initializers run before this body, so arrowWidth is still 0 when both animations
		// are built; later writes in getView do not alter them.
		slideIn = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, arrowWidth,
				TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);
		slideIn.setDuration(5000);
		slideOut = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, arrowWidth, TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);
		slideOut.setDuration(5000);
	}

	private float arrowWidth = 0;
	/**
	 * visible must not be null, since comparing it with true unboxes it.
	 */
	public void setArrowsVisible(Boolean visible) {
		if (visible == true) {
			for (ImageView imageView : arrows) {
				imageView.setVisibility(View.VISIBLE);
			}
		} else {
			for (ImageView imageView : arrows) {
				imageView.setVisibility(View.GONE);
			}
		}
	}
	TranslateAnimation slideIn, slideOut;

	@Override
	public int getCount() {
		// Returns 0 for a null or empty list instead of failing.
		return addresses == null || addresses.size() == 0 ? 0 : addresses.size();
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
		AddressHolder holder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.newaddress_item, null);
			holder = new AddressHolder(this);
			holder.name = (TextView) convertView.findViewById(R.id.addressname);
			holder.phone = (TextView) convertView.findViewById(R.id.addressphone);
			holder.address = (TextView) convertView.findViewById(R.id.addressinfo);
			holder.arrow = (ImageView) convertView.findViewById(R.id.addresslist_next);
			arrowWidth = holder.arrow.getWidth();
			arrows.add(holder.arrow);
			convertView.setTag(holder);
		} else {
			holder = (AddressHolder) convertView.getTag();
		}
		UserAddressItemDto address = addresses.get(position);
		holder.name.setText(address.getName());
		holder.phone.setText(address.getContact());
		// Street and zip are joined with no separator, so "1 Main St" and "100000" show as "1 Main
		// St100000".
		holder.address.setText(address.getStreetaddress() + address.getZip());
		// The text was just reset above, so a reused row never gets the prefix twice; getIsdefault
		// must not return null.
		if (address.getIsdefault().equals("1"))
		{
			holder.address.setText("【默认】" + holder.address.getText());
		}
		return convertView;
	}
}
