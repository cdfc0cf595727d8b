/*
 * Pairs a strategy unique key with a user id to form the query that DataStrategyService answers
 * with QL fragments.
 */
package com.beldalin.e.data.permission.data;

/**
 * 数据策略查询参数
 */
public class DataStrategyParam {

	private String uniqueKey;

	private String userId;

	public String getUniqueKey() {
		return uniqueKey;
	}

	public void setUniqueKey(String uniqueKey) {
		this.uniqueKey = uniqueKey;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
