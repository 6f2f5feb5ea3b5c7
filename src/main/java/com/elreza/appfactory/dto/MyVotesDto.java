/*
 * Read-only page holder; votes is declared as ArrayList, so the concrete list type is part of what
 * callers receive.
 */
package com.elreza.appfactory.dto;

import java.util.ArrayList;

/**
 * Reply for one page of the votes of the logged-in user; p is the next page marker.
 */
public class MyVotesDto {
	private ArrayList<MyVoteItemDto> votes;
	private String p;

	public String getP() {
		return p;
	}

	public ArrayList<MyVoteItemDto> getVotes() {
		return votes;
	}
}
