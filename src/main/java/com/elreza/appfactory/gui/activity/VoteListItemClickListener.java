/*
 * Opens VoteDetailsActivity for the tapped vote, passing that vote's id as the voteId extra.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elreza.appfactory.dto.MyVoteItemDto;

class VoteListItemClickListener implements AdapterView.OnItemClickListener
{
	final MyVoteListActivity activity;
	VoteListItemClickListener(final MyVoteListActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos,
			long id)
	{
		// The row position is shifted by one, so list position 1 maps to voteItems index 0.
		MyVoteItemDto voteInfo = activity.voteItems.get(pos - 1);
		Intent intent = new Intent(activity, VoteDetailsActivity.class);
		intent.putExtra("voteId", voteInfo.getId());
		activity.startActivity(intent);
	}
}
