/*
 * Holds one score entry: name, date and remark as strings, plus an int score and an int scoreType.
 * The SCORETYPE_ constants name the six type codes, 1 to 6, that scoreType can be checked against.
 */
package com.elreza.appfactory.dto;

public class ScoreDetailItemDto {
	/** 购物增加积分 */
	public static final int SCORETYPE_BUY_ADD = 1;
	/** 活动赠送 */
	public static final int SCORETYPE_ACTIVITY_GIVE = 2;
	/** 普通消费 */
	public static final int SCORETYPE_NORMAL_CONSUME = 3;
	/** 积分到期消费 */
	public static final int SCORETYPE_EXPIRED_CONSUME = 4;
	/** 子商户赠送积分 */
	public static final int SCORETYPE_MERCHANT_GIVE = 5;
	/** 到店赠送 */
	public static final int SCORETYPE_TOSHOP_GIVE = 6;

	/** 积分的来源或方向 */
	private String name;
	/** 积分的日期 */
	private String date;
	/** 对应的积分数量 */
	private int score;
	/** 积分类型 1:购物增加积分 2：活动赠送 3：普通消费 4：积分到期消费 5: 子商户赠送积分 6：到店赠送 */
	private int scoreType;
	/** 详细信息 */
	private String remark;

	public String getDate() {
		return date;
	}

	public String getName() {
		return name;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * Score is an int, unlike the String totals in ScoreDetailDto, and reads 0 when never set.
	 */
	public int getScore() {
		return score;
	}

	/**
	 * Nothing limits the value to 1–6, because setScoreType stores any int. An entry that was
	 * never set returns 0, which matches no constant.
	 */
	public int getScoreType() {
		return scoreType;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setScoreType(int scoreType) {
		this.scoreType = scoreType;
	}

	@Override
	public String toString() {
		return "name:" + name + ",date:" + date + ",score:" + score
				+ ",scoreType:" + scoreType + ",remark=" + remark;
	}

}
