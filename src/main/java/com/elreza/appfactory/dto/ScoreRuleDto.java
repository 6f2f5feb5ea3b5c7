/*
 * Plain bean with four String fields (cmd, ret, ruleTitle and ruleDesc), each with a getter and
 * setter and printed by toString.
 */
package com.elreza.appfactory.dto;

public class ScoreRuleDto {
	/** 接口标识 */
	private String cmd;
	private String ret;
	/** 规则内容的详情 */
	private String ruleDesc;
	/** 规则的说明及标题 */
	private String ruleTitle;

	public String getCmd() {
		return cmd;
	}

	public String getRet() {
		return ret;
	}

	public String getRuleDesc() {
		return ruleDesc;
	}

	public String getRuleTitle() {
		return ruleTitle;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public void setRuleDesc(String ruleDesc) {
		this.ruleDesc = ruleDesc;
	}

	public void setRuleTitle(String ruleTitle) {
		this.ruleTitle = ruleTitle;
	}

	@Override
	public String toString() {
		// Null fields are concatenated as the text null rather than causing a failure.
		return "cmd:" + cmd + ",ret:" + ret + ",ruleTitle:" + ruleTitle
				+ ",ruleDesc" + ruleDesc;
	}

}
