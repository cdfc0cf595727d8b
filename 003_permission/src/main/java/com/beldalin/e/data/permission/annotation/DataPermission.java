package com.beldalin.e.data.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据权限:方法执行前,填充其DataPermissionQueryParam参数的权限QL
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DataPermission {

	/**
	 * 数据策略的唯一标识
	 */
	String uniqueKey();

	/**
	 * 是否保留调用方自带的QL
	 */
	boolean canQL() default false;

	/**
	 * 没有任何策略时是否查询全部
	 */
	boolean findAll() default false;
}
