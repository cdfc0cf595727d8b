/*
 * Runs the injected DataPermissionBeforAdvice before each method carrying DataPermission, so the
 * advice can change the call's arguments before the method reads them.
 */
package com.beldalin.e.data.permission.aop;

import com.beldalin.e.data.permission.api.DataPermissionBeforAdvice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 在每个带@DataPermission的方法执行前,交给DataPermissionBeforAdvice处理
 */
@Aspect
public class DataPermissionAspect {

	@Autowired
	DataPermissionBeforAdvice dataPermissionBeforAdvice;

	@Before("@annotation(com.beldalin.e.data.permission.annotation.DataPermission)")
	public void before(JoinPoint joinPoint) throws Throwable {
		dataPermissionBeforAdvice.beforDataFilterAdvice(joinPoint);
	}
}
