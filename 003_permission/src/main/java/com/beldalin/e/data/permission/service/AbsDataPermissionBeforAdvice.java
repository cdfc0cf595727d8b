/*
 * Before-advice that puts a permission filter fragment on the first DataPermissionQueryParam
 * argument of an intercepted method, driven by the method's @DataPermission annotation. It takes
 * the user id from the session, falling back to the one already on the parameter. It then asks
 * DataStrategyService for that user's strategies and ORs them into one " and (...) " clause.
 * Subclasses supply the parameter type and may adjust it through a hook before the final decision.
 * When no fragment results, findAll chooses between no filter and a clause that matches nothing.
 */
package com.beldalin.e.data.permission.service;

import com.beldalin.e.common.annotation.Author;
import com.beldalin.e.common.vo.SessionUser;
import com.beldalin.e.core.api.UserBaseService;
import com.beldalin.e.data.permission.annotation.DataPermission;
import com.beldalin.e.data.permission.api.DataPermissionBeforAdvice;
import com.beldalin.e.data.permission.api.DataStrategyService;
import com.beldalin.e.data.permission.data.DataPermissionQueryParam;
import com.beldalin.e.data.permission.data.DataStrategyParam;

import java.lang.reflect.Method;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.factory.annotation.Autowired;

@Author(author = "Sample Author",
website = "http://www.project.example",
contact = "qq群 000000000")
public abstract class AbsDataPermissionBeforAdvice implements DataPermissionBeforAdvice {
	protected final Log logger = LogFactory.getLog(AbsDataPermissionBeforAdvice.class);
	/**
	 * Both services are optional; if either is missing, the user and strategy step is skipped, so
	 * the result rests only on the hook and on findAll.
	 */
	@Autowired(required = false)
	UserBaseService userBaseService;
	@Autowired(required = false)
	DataStrategyService dataStrategyService;
	@Override
	public void beforDataFilterAdvice(final JoinPoint joinPoint) throws Throwable {
		//获取参数
		Object[] args = joinPoint.getArgs();
		if(args!=null&&args.length>0){
			//查看是否有继承DataPermissionQueryParam的参数
			for(int i = 0;i<args.length;i++){
				Object arg =  args[i];
				// Only the first matching argument is handled, since every path below ends in
				// return.
				if(arg instanceof DataPermissionQueryParam){
					String permissionQL=null;
					DataPermissionQueryParam filterQueryParam = null;
					//根据注解,选择配置信息
					MethodSignature signature = (MethodSignature) joinPoint.getSignature();  
					Method method = signature.getMethod();  
					DataPermission dataPermission = method.getAnnotation(DataPermission.class); 
					if(arg!=null){
						filterQueryParam = (DataPermissionQueryParam)arg;
					}else{
						filterQueryParam = newDataPermissionQueryParam();
						//从新设置参数
						args[i] = filterQueryParam;
					}
					//优先查询是否要限制用户
					if(userBaseService!=null&&dataStrategyService!=null){
						String userId = null;
						// A session user overrides any user id the caller put on the parameter;
						// without one, the caller's id is used.
						SessionUser sessionUser = userBaseService.getSessionUser();
						if(sessionUser!=null){
							userId = sessionUser.getId();
							filterQueryParam.setUserId(userId);
						}else{
							userId = filterQueryParam.getUserId();
						}
						//先判断是否要带有业务自定义的SQL
						if(!dataPermission.canQL()){//true的话要使用业务自定义的SQL,如果没有被覆盖的话
							permissionQL = filterQueryParam.permissionQL();
							if(permissionQL!=null&&!"".equals(permissionQL)){
								//不能继承业务的话替换业务的
								filterQueryParam.setPermissionQL(" and 1=2 ");
							}
						}
						if(userId!=null&&!"".equals(userId)){
							permissionQL = filterQueryParam.permissionQL();
							// Strategies are only fetched when no fragment exists yet, so a
							// caller's own allowed fragment is kept as is.
							if(permissionQL==null||"".equals(permissionQL)){
								String  uniqueKey = dataPermission.uniqueKey();
								DataStrategyParam dataStrategyParam = new DataStrategyParam();
								dataStrategyParam.setUniqueKey(uniqueKey);
								dataStrategyParam.setUserId(userId);
								List<String> dataStrategyList = dataStrategyService.getDataStrategyByUserId(dataStrategyParam ).getData();
								if(dataStrategyList!=null&&dataStrategyList.size()>0){
									// For example, the list ["dept_id=1", "create_by='u1'"]
									// becomes " and (dept_id=1 or create_by='u1') ".
									permissionQL = StringUtils.join(dataStrategyList," or ");
									logger.debug(permissionQL);
									permissionQL = " and ("+permissionQL+") ";
									logger.debug(permissionQL);
								}
								// With an empty strategy list this stores the still empty or null
								// value, which falls through to the findAll decision below.
								filterQueryParam.setPermissionQL(permissionQL);
							}
						}
					}
					// The subclass hook runs after the lookup and before the final check, so a
					// fragment it sets is honoured as is.
					buildDataPermissionQueryParam(filterQueryParam);
					//设置完权限后,检查是否要替换参数
					permissionQL = filterQueryParam.permissionQL();
					if(permissionQL!=null&&!"".equals(permissionQL)){
						//有了脚本就可以直接引用
						return;
					}
					//先看是否要查询所有
					if(dataPermission.findAll()){
						//要查询全部的话如果都没有配置,那么全查
						filterQueryParam.setPermissionQL("");
						return;
					}
					//不要查全部的话替换自定义
					filterQueryParam.setPermissionQL(" and 1=2 ");
					return;
				}
			}
		}
	}
	/**
	 * 使用子类来构建不同参数,如果有必要
	 * @return
	 */
	public abstract DataPermissionQueryParam newDataPermissionQueryParam();
	/**
	 * 一些扩展方法,让子类具有更多的自由
	 * @param dataPermissionQueryParam
	 */
	public void buildDataPermissionQueryParam(DataPermissionQueryParam dataPermissionQueryParam) {
		//可以做一些特殊操作在这修改
	}


}
