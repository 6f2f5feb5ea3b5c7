/*
 * Reloads the vote list by starting a new MyVoteListLoadTask on each click.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class VoteListRefreshClickListener implements View.OnClickListener
{
	final MyVoteListActivity activity;
	VoteListRefreshClickListener(final MyVoteListActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(final View v)
	{
		new MyVoteListLoadTask(activity).execute();
	}
}
