/*
 * Resolves controller arguments of non-simple types by routing each request to another resolver:
 * JSON requests go to Spring's @RequestBody processor, and all other requests go to the first
 * supporting resolver that comes after this one in the handler adapter's list.
 * setApplicationContext fills both delegate fields and so must run before resolveArgument.
 */
package com.beldalin.e.core.web.arg;

import com.beldalin.e.common.util.Assert;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.MethodParameter;
import org.springframework.http.MediaType;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerAdapter;
import org.springframework.web.servlet.mvc.method.annotation.RequestResponseBodyMethodProcessor;

/**
 * 复合参数处理器
 */
public class CompositeMethodProcessor implements ApplicationContextAware, HandlerMethodArgumentResolver {

    protected final Log LOGGER = LogFactory.getLog(CompositeMethodProcessor.class);
	
	/**
	 * 参数解析器
	 */
	private List<HandlerMethodArgumentResolver> argumentResolvers = null;
	
	/**
	 * Spring MVC解析@RequestBody类型的参数
	 */
	private RequestResponseBodyMethodProcessor requestResponseBodyMethodProcessor;

	@Override
	public boolean supportsParameter(MethodParameter parameter) {
		// Claims every parameter except simple types, so an int or String parameter is left to
		// other resolvers while a DTO class is handled here.
		return  !BeanUtils.isSimpleProperty(parameter.getParameterType());
	} 

	@Override
	public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer, NativeWebRequest webRequest, WebDataBinderFactory binderFactory) throws Exception {
		String contentType = webRequest.getHeader("Content-Type"); 
		Object arg = null;
		boolean resolved = false;
		// A substring match, so "application/json;charset=UTF-8" also takes the JSON path.
		if(contentType!=null && contentType.contains(MediaType.APPLICATION_JSON_VALUE)) {
			arg = this.requestResponseBodyMethodProcessor.resolveArgument(parameter, mavContainer, webRequest, binderFactory);
			resolved = true;
		}else{
			for (HandlerMethodArgumentResolver methodArgumentResolver : this.argumentResolvers) {
				if (methodArgumentResolver.supportsParameter(parameter)) {
					arg = methodArgumentResolver.resolveArgument(parameter, mavContainer, webRequest, binderFactory);
					resolved = true;
					break;
				}
			}
		}
		// Reached with resolved still false only on the non-JSON path, when no later resolver
		// supports the parameter; the error is logged and then Assert.throwException is called.
		if(!resolved){
			LOGGER.error("Unable to find the appropriate parameter processor");
			Assert.throwException();
		}
		
		return arg;
	} 

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        RequestMappingHandlerAdapter requestMappingHandlerAdapter = applicationContext.getBean(RequestMappingHandlerAdapter.class);
        // 获得参数解析器
        List<HandlerMethodArgumentResolver> argumentResolvers = requestMappingHandlerAdapter.getArgumentResolvers();
        List<HandlerMethodArgumentResolver>	afterArgumentResolvers = new ArrayList<HandlerMethodArgumentResolver>();
        boolean afterThis = false;
        // 只保留排在本处理器之后的解析器
        for (HandlerMethodArgumentResolver argumentResolver : argumentResolvers) {
			// Picked up wherever it sits in the list, even before this processor; if several
			// match, the last one wins.
			if(argumentResolver instanceof RequestResponseBodyMethodProcessor){
				this.requestResponseBodyMethodProcessor = (RequestResponseBodyMethodProcessor)argumentResolver;
			}
			if(afterThis){
				 afterArgumentResolvers.add(argumentResolver);
			}
			// Checked after the add step, so this processor's own entry is skipped; if it is not
			// in the list at all, no delegates are kept.
			if(argumentResolver.equals(this)) {
                afterThis = true;
			}
		}       
        this.argumentResolvers = afterArgumentResolvers;
	}

}
