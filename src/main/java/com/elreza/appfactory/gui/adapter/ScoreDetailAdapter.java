/*
 * Shows a points-detail list where position 0 is a header with the total, the expiring points and
 * the expiry days, and each later position is one detail entry. getItemViewType separates the
 * header from the entries, and getView inflates or reuses the matching holder before calling
 * bindHeader or bindDetailItem. setScoreDetail replaces the data, and appendScoreDetail adds
 * entries to the same list. Both keep the newest dto for the header.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elreza.appfactory.dto.ScoreDetailDto;
import com.elreza.appfactory.dto.ScoreDetailItemDto;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

public class ScoreDetailAdapter extends BaseAdapter {
    
	// 积分明细
	private ScoreDetailDto scoreDetailDto;
	/**
	 * Entries shown from position 1 onward. appendScoreDetail adds to this list in place, so it is
	 * the list object that the stored dto returned.
	 */
	private List<ScoreDetailItemDto> scoreDetailItems;
	
    /**
     * Two view types let the list recycle header rows and entry rows separately. Each type value
     * must lie in 0..TYPE_COUNT-1.
     */
    private final int TYPE_COUNT = 2;
    private final int TYPE_FIRST = 0;
    private final int TYPE_ITEM = 1;
    
    /**
     * Package-private so ScoreRuleClickListener can start an activity from it.
     */
    Activity activity;
    
    public ScoreDetailAdapter(Activity activity, ScoreDetailDto scoreDetailDto) {
        super();
        this.activity = activity;
        this.scoreDetailDto = scoreDetailDto;
        if (scoreDetailDto != null) {
        	this.scoreDetailItems = scoreDetailDto.getScoreDetails();
        }
    }

    /**
     * The header row always exists: null or empty entries give 1 row, and 5 entries give 6.
     */
    @Override
    public int getCount() {
        return (scoreDetailItems == null || scoreDetailItems.size() == 0) ? 1 : scoreDetailItems.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public int getItemViewType(int position) {
    	if (position == 0) {
    		return TYPE_FIRST;
    	}
        return TYPE_ITEM;
    }
    
    @Override
    public int getViewTypeCount(){
    	return TYPE_COUNT;
    }
    
    private void bindHeader(ScoreDetailHeaderViewHolder holder) {
    	holder.totalScore.setText(scoreDetailDto.getTotalscore());
    	
    	String scoreText = scoreDetailDto.getExpiredScore();
    	holder.expiredScore.setText(scoreText);
    	
    	// The expiry date is blanked when the expiring text is empty or exactly "0"; any other
    	// text, such as "0.0", still shows the days.
    	if (TextUtils.isEmpty(scoreText) || scoreText.equals("0")) {
    		holder.expiredDate.setText("");
    	} else {
    		holder.expiredDate.setText(scoreDetailDto.getExpiredDays());
    	}
		// A new listener is attached on each bind, and tapping the header button starts
		// ScoreRuleActivity.
		holder.getScoreButton.setOnClickListener(new ScoreRuleClickListener(this));
    	
    }
    
    private void  bindDetailItem(ScoreDetailItemViewHolder holder, int index) {
    	// Position 0 is the header, so the entry index is position minus one; position 3 reads
    	// entry 2.
    	ScoreDetailItemDto scoreDetailItem = this.scoreDetailItems.get(index - 1);
    	
    	String scoreType = scoreDetailItem.getName();
    	// Names of five or four characters are split after the second character, with leading
    	// spaces. For example "abcde" becomes "  ab\ncde" and "abcd" becomes " ab\n cd"; other
    	// lengths stay unchanged.
    	if (scoreType.length() == 5) {
    		scoreType = "  " + scoreType.substring(0, 2) + "\n" + scoreType.substring(2, scoreType.length());
    	} else if (scoreType.length() == 4) {
    		scoreType = " " + scoreType.substring(0, 2) + "\n " + scoreType.substring(2, scoreType.length());
    	}
    	holder.type.setText(scoreType);
    	
    	String contentName = scoreDetailItem.getRemark();
		// With no remark, the row falls back to the entry name without the line split.
		if (TextUtils.isEmpty(contentName)) {
			holder.contentName.setText(scoreDetailItem.getName());
		} else {    			
			holder.contentName.setText(scoreDetailItem.getRemark());
		}
		
		holder.date.setText(scoreDetailItem.getDate());
		
		int scoreNumber = scoreDetailItem.getScore();
		String scoreText = String.valueOf(scoreNumber);
		// Positive scores get a plus sign and the add colour, so 20 shows "+20". Zero and negative
		// scores keep their own text, such as "0" or "-5", and use the consume colour.
		if (scoreNumber > 0) {
			scoreText = "+" + scoreText;
		} 
		
		holder.scoreNumber.setText(scoreText);
		
		if (scoreNumber > 0) {
			holder.scoreNumber.setTextColor(activity.getResources().getColor(R.color.score_add));
		} else {
			holder.scoreNumber.setTextColor(activity.getResources().getColor(R.color.score_consume));
		}
    }
    
    /**
     * Replaces the dataset and invalidates the list. A null dto keeps the previous dto and item
     * list.
     */
    public void setScoreDetail(ScoreDetailDto scoreDetailDto) {
        if (scoreDetailDto != null) {
            this.scoreDetailDto = scoreDetailDto;
        	this.scoreDetailItems = scoreDetailDto.getScoreDetails();
        }
        // Invalidation runs even for a null dto, redrawing the list from the data already held.
        notifyDataSetInvalidated();
    }
    
    public void appendScoreDetail(ScoreDetailDto scoreDetailDto) {
        if (scoreDetailDto != null) {
            this.scoreDetailDto = scoreDetailDto;
        	List<ScoreDetailItemDto> appendItems = scoreDetailDto.getScoreDetails();
            // Entries are appended one by one to the existing list. A null dto skips everything,
            // including the refresh.
            for (int i = 0; i < scoreDetailDto.getScoreDetails().size(); i++) {
            	this.scoreDetailItems.add(appendItems.get(i));
            }
            notifyDataSetChanged();
        }
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ScoreDetailItemViewHolder itemHolder = null;
    	ScoreDetailHeaderViewHolder headerHolder = null;
    	
    	// The type is computed first so that a recycled view, which the list passes back only for
    	// the same type, is cast to the matching holder.
    	final int type = getItemViewType(position);
    	
        if (convertView == null) {
        	if (type == TYPE_FIRST) {
        		convertView = activity.getLayoutInflater().inflate(R.layout.score_detail_first_item, null);
        		headerHolder = new ScoreDetailHeaderViewHolder(this);
	            headerHolder.totalScore = (TextView) convertView.findViewById(R.id.myscore);
	            headerHolder.expiredScore = (TextView) convertView.findViewById(R.id.overscore);
	            headerHolder.expiredDate = (TextView) convertView.findViewById(R.id.overdate);
	            headerHolder.getScoreButton = (TextView) convertView.findViewById(R.id.getscore);
	            convertView.setTag(headerHolder);
        	} else if (type == TYPE_ITEM) {
        		convertView = activity.getLayoutInflater().inflate(R.layout.score_detail_item, null);
        		itemHolder = new ScoreDetailItemViewHolder(this);
        		itemHolder.type = (TextView) convertView.findViewById(R.id.type_text);
        		itemHolder.contentName = (TextView) convertView.findViewById(R.id.content_name);
        		itemHolder.date = (TextView) convertView.findViewById(R.id.content_date);
        		itemHolder.scoreNumber = (TextView) convertView.findViewById(R.id.number_text);
        		convertView.setTag(itemHolder);
        	} 
        } else {
        	if (type == TYPE_FIRST) {
        		headerHolder = (ScoreDetailHeaderViewHolder) convertView.getTag();
        	} else if (type == TYPE_ITEM) {
        		itemHolder = (ScoreDetailItemViewHolder) convertView.getTag();
        	}
        }

    	if (type == TYPE_FIRST) {
    		bindHeader(headerHolder);
    	} else if(type == TYPE_ITEM) {
    		bindDetailItem(itemHolder, position);
    	}     
        
        return convertView;
    }
    
}
