/*
 * Forwards a tap on a choice's checkbox to the adapter's listener with that choice's key.
 * selectedKey itself is not changed here.
 */
package com.elreza.appfactory.gui.adapter;

import android.view.View;

import com.elreza.appfactory.dto.VoteItemDto;

class VoteChoiceClickListener implements View.OnClickListener {
	final VoteChoiceAdapter adapter;
	final VoteItemDto vote;
	VoteChoiceClickListener(VoteChoiceAdapter adapter , VoteItemDto vote){
		this.adapter = adapter;
		this.vote = vote;
	}
	@Override
	public void onClick(View v) {
		if(adapter.listener != null)
			adapter.listener.onTextClick(vote.getKey());
	}
}
