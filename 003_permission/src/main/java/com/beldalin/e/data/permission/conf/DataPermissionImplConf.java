/*
 * Registers the default data-permission advice and the aspect as Spring beans. Each is created
 * only when the context has no bean of that return type yet, so an application can replace either
 * by declaring its own.
 */
package com.beldalin.e.data.permission.conf;

import com.beldalin.e.common.annotation.Author;
import com.beldalin.e.data.permission.aop.DataPermissionAspect;
import com.beldalin.e.data.permission.api.DataPermissionBeforAdvice;
import com.beldalin.e.data.permission.service.impl.DataPermissionBeforAdviceImpl;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@Author(author = "Sample Author",
website = "http://www.project.example",
contact = "qq群 000000000")
public class DataPermissionImplConf {
	
	@Bean
	@ConditionalOnMissingBean
	public DataPermissionBeforAdvice dataPermissionBeforAdvice(){
		// The default advice creates a DefaultDataPermissionQueryParam whenever it must build a
		// parameter itself.
		return new DataPermissionBeforAdviceImpl();
	}
	@Bean
	@ConditionalOnMissingBean
	public DataPermissionAspect dataPermissionAspect(){
		return new DataPermissionAspect();
	}
}
