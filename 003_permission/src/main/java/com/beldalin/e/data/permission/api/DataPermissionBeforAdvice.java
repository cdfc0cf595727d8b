/*
 * Declares the hook run before each DataPermission method, given its join point.
 */
package com.beldalin.e.data.permission.api;

import org.aspectj.lang.JoinPoint;

/**
 * 数据权限前置通知
 */
public interface DataPermissionBeforAdvice {

	void beforDataFilterAdvice(JoinPoint joinPoint) throws Throwable;
}
