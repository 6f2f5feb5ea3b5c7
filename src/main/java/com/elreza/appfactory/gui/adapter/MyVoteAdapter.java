/*
 * ListView adapter that shows the user's votes, one MyVoteItemDto per row. Rows reuse inflated
 * views through a MyVoteViewHolder stored in the view tag. Each row shows a name, the vote time
 * and the result key, plus an 80dp image loaded through the shared ImageLoader when the item has
 * an image URL. getItem and getItemId return fixed placeholders, so callers must read items from
 * the list they passed in.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.cache.ImageLoader;
import com.elreza.appfactory.dto.MyVoteItemDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.PreferenceUtil;

import java.util.List;

public class MyVoteAdapter extends BaseAdapter
{
	private List<MyVoteItemDto> voteItems;
	private Activity activity;
	private ImageLoader imageLoader;

	public MyVoteAdapter(Activity activity, List<MyVoteItemDto> voteItems, ImageLoader imageLoader)
	{
		this.activity = activity;
		this.voteItems = voteItems;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount()
	{
		// A null list counts as empty, so the list view shows no rows.
		return (voteItems != null && voteItems.size() != 0) ? voteItems.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		MyVoteViewHolder holder = null;
		if (convertView == null)
		{
			// The row is inflated without a parent. A new holder is attached as the tag so later
			// recycled views can skip the findViewById calls.
			convertView = activity.getLayoutInflater().inflate(R.layout.myvotelist_item, null);
			holder = new MyVoteViewHolder(this);
			holder.name = (TextView) convertView.findViewById(R.id.myvote_name);
			holder.image = (ImageView) convertView.findViewById(R.id.myvote_image);
			holder.result = (TextView) convertView.findViewById(R.id.myvote_result);
			holder.time = (TextView) convertView.findViewById(R.id.myvote_time);
			convertView.setTag(holder);
		}
		else
		{
			holder = (MyVoteViewHolder) convertView.getTag();
		}
		MyVoteItemDto voteItem = voteItems.get(position);

		// Visibility is set in both branches because a recycled row may come from an item whose
		// image state was different.
		if (voteItem.getImg() != null && !voteItem.getImg().equals(""))
		{
			holder.image.setVisibility(View.VISIBLE);
			imageLoader.displayImage(voteItem.getImg(), holder.image, R.drawable.smallloading, R.drawable.smallloadfail, PreferenceUtil.dip2px(
					activity, 80.0f), PreferenceUtil.dip2px(activity, 80.0f));
		}
		else
			holder.image.setVisibility(View.GONE);
		holder.name.setText(voteItem.getName());
		holder.time.setText("投票时间：" + voteItem.getVotetime());
		holder.result.setText("投票结果：" + voteItem.getKey());
		return convertView;
	}

}
