/*
 * Default concrete advice: it inherits the whole filtering flow from the abstract base and only
 * chooses DefaultDataPermissionQueryParam as the parameter created when the base needs a fresh
 * one.
 */
package com.beldalin.e.data.permission.service.impl;

import com.beldalin.e.common.annotation.Author;
import com.beldalin.e.data.permission.data.DataPermissionQueryParam;
import com.beldalin.e.data.permission.data.DefaultDataPermissionQueryParam;
import com.beldalin.e.data.permission.service.AbsDataPermissionBeforAdvice;

/**
 * 默认实现,使用无任何修改的实现类
 */
@Author(author = "Sample Author",
website = "http://www.project.example",
contact = "qq群 000000000")
public class DataPermissionBeforAdviceImpl extends  AbsDataPermissionBeforAdvice{

	@Override
	public DataPermissionQueryParam newDataPermissionQueryParam() {
		return new DefaultDataPermissionQueryParam();
	}


}
