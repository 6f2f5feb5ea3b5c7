/*
 * Binds a list of PhoneDto entries to call rows, each showing one phone number with an icon on its
 * right. The icon and the text view are set up only when a row is first inflated, then cached in a
 * PhoneViewHolder tag. Each later bind only updates the text and its color.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elreza.appfactory.dto.PhoneDto;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

public class PhoneAdapter extends BaseAdapter {
	
	private Activity activity;
	private List<PhoneDto> phones;
	
	public PhoneAdapter(Activity activity , List<PhoneDto> phones){
		this.activity = activity;
		this.phones = phones;
	}
	
	@Override
	public int getCount() {
		return (phones==null||phones.size()==0)?0:phones.size();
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
		PhoneViewHolder holder = null;
		if(convertView==null){
			convertView = activity.getLayoutInflater().inflate(R.layout.call_item, null);
			holder = new PhoneViewHolder(this);
			holder.phoneNumber = (TextView)convertView.findViewById(R.id.phone_number);
			Drawable phone = activity.getResources().getDrawable(APPFactoryApplication.getInstance().getConfiguration().getPhone2());
			// setCompoundDrawables draws the drawable using its current bounds, so they are set to
			// its minimum size first. With empty bounds the icon would draw nothing.
			phone.setBounds(0, 0, phone.getMinimumWidth(), phone.getMinimumHeight());
			// The arguments are left, top, right and bottom, so the icon sits to the right of the
			// number.
			holder.phoneNumber.setCompoundDrawables(null, null, phone, null);
			convertView.setTag(holder);
		}else{
			holder = (PhoneViewHolder) convertView.getTag();
		}
		PhoneDto phoneDto = phones.get(position);
		holder.phoneNumber.setTextColor(APPFactoryApplication.getInstance().getConfiguration().getSecondTextColor());
		holder.phoneNumber.setText(phoneDto.getPhone());
		return convertView;
	}

}
