/*
 * Binds DetailedSubBranchDto entries to rows showing a name, an address, a distance, an optional
 * thumbnail and an optional video icon. Views are looked up once per inflated row and kept in a
 * SubBranchViewHolder tag. Rows are recycled across positions, so every bind sets each view's
 * content and visibility again. Once the text is set, the current keyword is highlighted in the
 * name and the address.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.cache.ImageLoader;
import com.elreza.appfactory.dto.DetailedSubBranchDto;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CommonUtils;
import com.elreza.appfactory.util.PreferenceUtil;

import java.util.List;

public class SubBranchAdapter extends BaseAdapter {
	
	private Activity activity;
	private List<DetailedSubBranchDto> subBranches;
	private String keyword;
	private ImageLoader imageLoader;
	
	public SubBranchAdapter(Activity activity , List<DetailedSubBranchDto> subBranches , ImageLoader imageLoader){
		this.activity = activity;
		this.subBranches = subBranches;
		this.imageLoader = imageLoader;
	}
	
	/**
	 * Only rows bound after this call use the new keyword, because getView reads the field at bind
	 * time.
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public int getCount() {
		return (subBranches==null||subBranches.size()==0)?0:subBranches.size();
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
		SubBranchViewHolder holder = null;
		if(convertView==null){
			convertView = activity.getLayoutInflater().inflate(R.layout.subbranch_item, null);
			holder = new SubBranchViewHolder(this);
			holder.name = (TextView)convertView.findViewById(R.id.subbranch_name);
			holder.description = (TextView)convertView.findViewById(R.id.subbranch_description);
			holder.image = (ImageView)convertView.findViewById(R.id.subbranch_image);
			holder.videoIcon = (ImageView)convertView.findViewById(R.id.vedio_icon);
			holder.distance = (TextView)convertView.findViewById(R.id.subbranch_distanch);
			convertView.setTag(holder);
		}else{
			holder = (SubBranchViewHolder) convertView.getTag();
		}
		DetailedSubBranchDto subBranch = subBranches.get(position);
		// The thumbnail shows only for a non-null, non-empty URL. Both branches set the
		// visibility, so a recycled row never keeps the previous entry's state.
		if(subBranch.getImg() != null && !subBranch.getImg().equals("")){
			holder.image.setVisibility(View.VISIBLE);
			imageLoader.displayImage(subBranch.getImg(), holder.image, R.drawable.smallloading, R.drawable.smallloadfail, PreferenceUtil.dip2px(activity,80f), PreferenceUtil.dip2px(activity,80f));
		}else{
			holder.image.setVisibility(View.GONE);
		}
		// For example, "1" shows the icon, while "0" or null hides it.
		if(subBranch.getHasMedia() != null && !subBranch.getHasMedia().equals("0")){
			holder.videoIcon.setVisibility(View.VISIBLE);
		}else{
			holder.videoIcon.setVisibility(View.GONE);
		}
		holder.name.setText(subBranch.getName());
		// Strips the literal text backslash-r-backslash-n and also real newline characters, so a
		// raw address of Road 1\r\nGate 2 becomes Road 1Gate 2. getAddress must not return null.
		String address = subBranch.getAddress().replace("\\r\\n", "").replace("\n", "");
		holder.description.setText(address);
		holder.distance.setTextColor(APPFactoryApplication.getInstance().getConfiguration().getSecondTextColor());
		holder.distance.setText(subBranch.getDistance());
		// Highlighting runs after setText so that it applies to this row's current text.
		CommonUtils.highlightText(holder.name, keyword);
		CommonUtils.highlightText(holder.description, keyword);
		return convertView;
	}

}
