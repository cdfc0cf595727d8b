/*
 * Only in servlet web applications, puts one CompositeMethodProcessor instance both into the
 * context, as a bean, and into Spring MVC's argument resolver list. The resolver that handles
 * requests is therefore the same object Spring configures as a bean.
 */
package com.beldalin.e.core.conf;

import com.beldalin.e.core.web.arg.CompositeMethodProcessor;

import java.util.List;

import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 注册复合参数处理器:同一实例既是参数解析器,也是Bean(以便Spring调用setApplicationContext)
 */
@Configuration
@ConditionalOnWebApplication(type = ConditionalOnWebApplication.Type.SERVLET)
public class CompositeMethodProcessorConf implements WebMvcConfigurer {

    /**
     * Initialised when the configuration object is constructed, before either method runs, so both
     * methods hand out this one object.
     */
    private final CompositeMethodProcessor compositeMethodProcessor = new CompositeMethodProcessor();

    @Bean
    public CompositeMethodProcessor compositeMethodProcessor() {
        return compositeMethodProcessor;
    }

    @Override
    public void addArgumentResolvers(List<HandlerMethodArgumentResolver> resolvers) {
        resolvers.add(compositeMethodProcessor);
    }
}
