/*
 * Binds the choices of one vote to rows, in either a voting mode or a results mode chosen by the
 * shared status buffer. selectedKey and status are StringBuffers owned by the caller and read on
 * every bind. The caller can therefore change them in place and refresh the list to redraw it. In
 * voting mode each row shows a tappable checkbox whose click reports the choice's key to the
 * ItemActionListener. In results mode the checkbox is disabled and the count, percentage and bar
 * are shown.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreza.appfactory.dto.VoteItemDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.PreferenceUtil;

import java.util.List;

public class VoteChoiceAdapter extends BaseAdapter {
	
	private Activity activity;
	private List<VoteItemDto> votes;
	private StringBuffer selectedKey;
	private StringBuffer status;
	/**
	 * Package-private so that VoteChoiceClickListener can read it at click time. It may stay null,
	 * in which case clicks do nothing.
	 */
	ItemActionListener listener;
	public void setListener(ItemActionListener listener) {
		this.listener = listener;
	}

	public VoteChoiceAdapter(Activity activity , List<VoteItemDto> votes, StringBuffer selectedKey, StringBuffer status){
		this.activity = activity;
		this.votes = votes;
		this.status = status;
		this.selectedKey = selectedKey;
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
		VoteChoiceViewHolder holder = null;
		if(convertView==null){
			convertView = activity.getLayoutInflater().inflate(R.layout.votechoice_item, null);
			holder = new VoteChoiceViewHolder(this);
			holder.name = (TextView)convertView.findViewById(R.id.votechoice_name);
			holder.data = (LinearLayout)convertView.findViewById(R.id.votechoice_data);
			holder.checkbox = (ImageButton)convertView.findViewById(R.id.votechoice_checkbox);
			holder.checkboxLayout = (LinearLayout)convertView.findViewById(R.id.votechoice_ll_checkbox);
			holder.graph = convertView.findViewById(R.id.votechoice_graph);
			holder.number = (TextView)convertView.findViewById(R.id.votechoice_number);
			holder.percent = (TextView)convertView.findViewById(R.id.votechoice_percent);
			convertView.setTag(holder);
		}else{
			holder = (VoteChoiceViewHolder) convertView.getTag();
		}
		VoteItemDto vote = votes.get(position);
		holder.name.setText(vote.getValue());
		// status "0": voting is open, otherwise results are shown
		if(status.toString().equals("0")){
			holder.checkbox.setEnabled(true);
			holder.data.setVisibility(View.GONE);
			ViewGroup.LayoutParams params = holder.checkboxLayout.getLayoutParams();
			holder.checkboxLayout.setLayoutParams(params);
			params.height = PreferenceUtil.dip2px(activity,48);
			// The row whose key equals selectedKey gets the selected drawable, and every other row
			// gets the unselected one.
			if(selectedKey.toString().equals(vote.getKey())){
				holder.checkbox.setImageResource(R.drawable.going_yes);
			}else{
				holder.checkbox.setImageResource(R.drawable.going_no);
			}
			// A new listener is attached on each bind, so a recycled row reports the key of the
			// choice it now shows.
			holder.checkbox.setOnClickListener(new VoteChoiceClickListener(this, vote));
		}else{
			ViewGroup.LayoutParams params = holder.checkboxLayout.getLayoutParams();
			holder.checkboxLayout.setLayoutParams(params);
			// In results mode the checkbox area gets a height of 66dp, against 48dp in voting
			// mode.
			params.height = PreferenceUtil.dip2px(activity,66);
			holder.checkboxLayout.setLayoutParams(params);
			
			holder.checkbox.setEnabled(false);
			holder.data.setVisibility(View.VISIBLE);
			holder.number.setText(vote.getNumber());
			if(selectedKey.toString().equals(vote.getKey())){
				holder.checkbox.setImageResource(R.drawable.end_yes);
			}else{
				holder.checkbox.setImageResource(R.drawable.end_no);
			}
			holder.number.setText(vote.getNumber()+activity.getResources().getString(R.string.person));
			holder.percent.setText(vote.getPercent());
			// getWidth is applied directly as the bar's layout width in pixels. A width of 0 hides
			// the bar instead.
			if(vote.getWidth() == 0){
				holder.graph.setVisibility(View.GONE);
			}else{
				holder.graph.setVisibility(View.VISIBLE);
				ViewGroup.LayoutParams param = holder.graph.getLayoutParams();
				param.width = vote.getWidth();
				holder.graph.setLayoutParams(param);
			}
			// Status "1" gives the bar, count and percent one fixed color, and any other non-"0"
			// status gives them a second color.
			if(status.toString().equals("1")){
				holder.graph.setBackgroundColor(Color.parseColor("#ffb401"));
				holder.number.setTextColor(Color.parseColor("#ffb401"));
				holder.percent.setTextColor(Color.parseColor("#ffb401"));
			}else{
				holder.graph.setBackgroundColor(Color.parseColor("#a7a7a7"));
				holder.number.setTextColor(Color.parseColor("#a7a7a7"));
				holder.percent.setTextColor(Color.parseColor("#a7a7a7"));
			}
		}
		return convertView;
	}

}
