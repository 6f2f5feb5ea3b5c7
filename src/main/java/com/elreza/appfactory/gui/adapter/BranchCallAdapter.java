/*
 * Shows a branch list where each row holds the branch name, its phone number and a phone icon
 * taken from the app configuration. Rows are inflated once from the activity's inflater and their
 * views are cached in a BranchCallViewHolder set as the tag. Every call to getView then rebinds
 * those views.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreza.appfactory.dto.SimpleBranchDto;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

public class BranchCallAdapter extends BaseAdapter {

	private Activity activity;
	private List<SimpleBranchDto> branches;
	

	public BranchCallAdapter(Activity activity, List<SimpleBranchDto> branches) {
		super();
		this.activity = activity;
		this.branches = branches;
	}

	/**
	 * A null or empty list yields zero rows.
	 */
	@Override
	public int getCount() {
		return (branches == null || branches.size() == 0) ? 0 : branches.size();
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
		BranchCallViewHolder holder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.subranchcall_item, null);
			holder = new BranchCallViewHolder(this);
			holder.name = (TextView) convertView
					.findViewById(R.id.call_item_name);
			holder.phone = (TextView) convertView
					.findViewById(R.id.call_item_num);
			holder.phoneIcon = (ImageView) convertView.findViewById(R.id.phone_icon);
			convertView.setTag(holder);
		} else {
			holder = (BranchCallViewHolder) convertView.getTag();
		}

		// 得到分店对象数据
		SimpleBranchDto branchDto = branches.get(position);

		// 分店名称
		holder.name.setText(branchDto.getName());
		holder.phone.setText(branchDto.getPhone());
		// The icon is reloaded on every bind from the drawable resource id that getPhone2 returns,
		// so every row shows the same configured icon.
		holder.phoneIcon.setImageDrawable(activity.getResources().getDrawable(APPFactoryApplication.getInstance().getConfiguration().getPhone2()));
		return convertView;
	}

}
