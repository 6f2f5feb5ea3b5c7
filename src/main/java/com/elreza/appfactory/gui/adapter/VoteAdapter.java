/*
 * Binds VoteDto entries to rows showing a name, a description and an optional thumbnail loaded
 * through the shared ImageLoader. Views are looked up once per inflated row and kept in a
 * VoteViewHolder tag. Each bind sets the thumbnail's visibility explicitly because rows are
 * recycled.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.cache.ImageLoader;
import com.elreza.appfactory.dto.VoteDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.PreferenceUtil;

import java.util.List;

public class VoteAdapter extends BaseAdapter {
	
	private Activity activity;
	private List<VoteDto> votes;
	private ImageLoader imageLoader;
	
	public VoteAdapter(Activity activity , List<VoteDto> votes,ImageLoader imageLoader){
		this.activity = activity;
		this.votes = votes;
		this.imageLoader = imageLoader;
	}
	
	@Override
	public int getCount() {
		return (votes==null||votes.size()==0)?0:votes.size();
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
		VoteViewHolder holder = null;
		if(convertView==null){
			convertView = activity.getLayoutInflater().inflate(R.layout.vote_item, null);
			holder = new VoteViewHolder(this);
			holder.name = (TextView)convertView.findViewById(R.id.vote_name);
			holder.description = (TextView)convertView.findViewById(R.id.vote_description);
			holder.image = (ImageView)convertView.findViewById(R.id.vote_image);
			convertView.setTag(holder);
		}else{
			holder = (VoteViewHolder) convertView.getTag();
		}
		VoteDto vote = votes.get(position);
		// A null or empty image URL hides the thumbnail. Otherwise the image is loaded, with the
		// same dip2px(80f) value passed as both size arguments.
		if(vote.getImg() != null && !vote.getImg().equals("")){
			holder.image.setVisibility(View.VISIBLE);
			imageLoader.displayImage(vote.getImg(), holder.image, R.drawable.smallloading, R.drawable.smallloadfail, PreferenceUtil.dip2px(activity,80f), PreferenceUtil.dip2px(activity,80f));
		}else{
			holder.image.setVisibility(View.GONE);
		}
		holder.name.setText(vote.getName());
		// Removes the literal text backslash-r-backslash-n and real newline characters, so no line
		// breaks remain. getDesc must not return null.
		String description = vote.getDesc().replace("\\r\\n", "").replace("\n", "");
		holder.description.setText(description);
		return convertView;
	}

}
