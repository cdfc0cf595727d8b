/*
 * Carries the user id and the permission QL fragment; the permission advice fills both in before
 * the annotated method reads permissionQL().
 */
package com.beldalin.e.data.permission.data;

/**
 * 带数据权限的查询参数
 */
public class DataPermissionQueryParam {

	private String userId;

	private String permissionQL;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String permissionQL() {
		return permissionQL;
	}

	public void setPermissionQL(String permissionQL) {
		this.permissionQL = permissionQL;
	}
}
