/*
 * Boots a context with stub user and strategy services and an Orders bean whose two annotated
 * methods return the permission QL the advice leaves in their parameter. It then checks that QL
 * case by case: session or parameter user, with or without caller QL, with or without strategies.
 */
package com.beldalin.e.data.permission.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.beldalin.e.common.vo.ResultData;
import com.beldalin.e.common.vo.SessionUser;
import com.beldalin.e.core.api.UserBaseService;
import com.beldalin.e.data.permission.annotation.DataPermission;
import com.beldalin.e.data.permission.api.DataStrategyService;
import com.beldalin.e.data.permission.data.DataPermissionQueryParam;
import com.beldalin.e.data.permission.service.impl.DataPermissionBeforAdviceImpl;

import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Bean;

@SpringBootTest
class DataPermissionTest {

	/**
	 * Static so the UserBaseService lambda reads it at each call; every test sets it first, and
	 * null means no session user.
	 */
	static String sessionUserId;

	@SpringBootApplication
	static class App {

		@Bean
		UserBaseService userBaseService() {
			return () -> {
				if (sessionUserId == null) {
					return null;
				}
				SessionUser sessionUser = new SessionUser();
				sessionUser.setId(sessionUserId);
				return sessionUser;
			};
		}

		@Bean
		DataStrategyService dataStrategyService() {
			return param -> {
				ResultData<List<String>> resultData = new ResultData<List<String>>();
				// Only key order with user alice has fragments; every other pair gets a ResultData
				// whose data stays null.
				if ("order".equals(param.getUniqueKey()) && "alice".equals(param.getUserId())) {
					resultData.setData(Arrays.asList("a = 1", "b = 2"));
				}
				return resultData;
			};
		}

		/**
		 * Registered as a bean so the aspect can advise calls made through the injected instance.
		 */
		@Bean
		Orders orders() {
			return new Orders();
		}
	}

	public static class Orders {

		@DataPermission(uniqueKey = "order")
		public String find(DataPermissionQueryParam param) {
			return param.permissionQL();
		}

		@DataPermission(uniqueKey = "order", canQL = true, findAll = true)
		public String findOpen(DataPermissionQueryParam param) {
			return param.permissionQL();
		}
	}

	@Autowired
	Orders orders;

	static DataPermissionQueryParam param(String userId, String permissionQL) {
		DataPermissionQueryParam param = new DataPermissionQueryParam();
		param.setUserId(userId);
		param.setPermissionQL(permissionQL);
		return param;
	}

	@Test
	void joinsTheSessionUsersStrategies() {
		sessionUserId = "alice";
		DataPermissionQueryParam param = param(null, null);
		// Expected result: fragments a = 1 and b = 2 joined with or and wrapped as " and (...) ";
		// the advice also copies the session id into the parameter.
		assertEquals(" and (a = 1 or b = 2) ", orders.find(param));
		assertEquals("alice", param.getUserId());
	}

	@Test
	void canQLDecidesWhetherTheCallersQLStands() {
		sessionUserId = "alice";
		// With canQL false, the caller's " and x = 1 " gives way to " and 1=2 " even though alice
		// has strategies; with canQL true it stands unchanged.
		assertEquals(" and 1=2 ", orders.find(param(null, " and x = 1 ")));
		assertEquals(" and x = 1 ", orders.findOpen(param(null, " and x = 1 ")));
	}

	@Test
	void takesTheUserIdFromTheParameterWithoutSessionUser() {
		sessionUserId = null;
		// With no session user, the id alice comes from the parameter itself.
		assertEquals(" and (a = 1 or b = 2) ", orders.find(param("alice", null)));
	}

	@Test
	void findAllDecidesWhenNothingApplies() {
		sessionUserId = "bob";
		// bob has no fragments, so findAll true yields an empty QL and false yields " and 1=2 ";
		// an empty user id with no session user behaves the same way.
		assertEquals("", orders.findOpen(param(null, null)));
		assertEquals(" and 1=2 ", orders.find(param(null, null)));
		sessionUserId = null;
		assertEquals("", orders.findOpen(param("", null)));
		assertEquals(" and 1=2 ", orders.find(param("", null)));
	}

	@Test
	void withoutServicesFindAllDecides() throws Throwable {
		DataPermissionQueryParam param = param("alice", null);
		JoinPoint joinPoint = mock(JoinPoint.class);
		MethodSignature signature = mock(MethodSignature.class);
		when(joinPoint.getArgs()).thenReturn(new Object[] {param});
		when(joinPoint.getSignature()).thenReturn(signature);
		when(signature.getMethod()).thenReturn(Orders.class.getMethod("find", DataPermissionQueryParam.class));
		// Built with new, so no services are injected; find's findAll false still yields " and 1=2
		// ".
		new DataPermissionBeforAdviceImpl().beforDataFilterAdvice(joinPoint);
		assertEquals(" and 1=2 ", param.permissionQL());
	}
}
