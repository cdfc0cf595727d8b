/*
 * Registers the in-memory SequenceServiceImpl as the SequenceService bean only when the context
 * holds no other SequenceService bean, so an application can supply its own implementation
 * instead.
 */
package com.beldalin.e.basic.data.conf;

import com.beldalin.e.basic.data.service.SequenceService;
import com.beldalin.e.basic.data.service.impl.SequenceServiceImpl;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class SequenceServiceConf {

    @Bean
    @ConditionalOnMissingBean
    public SequenceService sequenceService() {
        return new SequenceServiceImpl();
    }
}
