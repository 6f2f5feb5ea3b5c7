/*
 * Plain bean, not Parcelable, holding score summary strings, an int nextPage and a list of
 * ScoreDetailItemDto entries, each with a getter and setter. A toString is provided for logging.
 */
package com.elreza.appfactory.dto;

import java.util.List;

public class ScoreDetailDto {
	/** 接口标识 */
	private String cmd;
	/** 到过期天数 */
	private String expiredDays;
	/** 到期过期的点数 */
	private String expiredScore;
	/** 下一页的序号 */
	private int nextPage;
	private String ret;
	/** 积分的详情 */
	private List<ScoreDetailItemDto> scoreDetails;
	/** 用户目前所拥有的总积分 */
	private String totalscore;
	private String txt;

	public String getCmd() {
		return cmd;
	}

	public String getExpiredDays() {
		return expiredDays;
	}

	public String getExpiredScore() {
		return expiredScore;
	}

	/**
	 * Returns 0 when setNextPage was never called, since int fields start at zero.
	 */
	public int getNextPage() {
		return nextPage;
	}

	public String getRet() {
		return ret;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it alter this object. It
	 * is null until setScoreDetails is called.
	 */
	public List<ScoreDetailItemDto> getScoreDetails() {
		return scoreDetails;
	}

	public String getTotalscore() {
		return totalscore;
	}

	public String getTxt() {
		return txt;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public void setExpiredDays(String expiredDays) {
		this.expiredDays = expiredDays;
	}

	public void setExpiredScore(String expiredScore) {
		this.expiredScore = expiredScore;
	}

	public void setNextPage(int nextPage) {
		this.nextPage = nextPage;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public void setScoreDetails(List<ScoreDetailItemDto> scoreDetails) {
		this.scoreDetails = scoreDetails;
	}

	public void setTotalscore(String totalscore) {
		this.totalscore = totalscore;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}

	@Override
	public String toString() {
		// The list is appended through its own toString, and txt is left out of the output.
		return "cmd:" + cmd + ",ret:" + ret + ",nextPage:" + nextPage
				+ "expiredDays:" + expiredDays + ",expiredScore:"
				+ expiredScore + ",totalscore" + totalscore + ",scoreDetails:"
				+ scoreDetails;
	}

}
