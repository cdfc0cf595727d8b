/*
 * Spring configuration that component-scans its own package and subpackages, skipping every class
 * assignable to DataStrategyService.
 */
package com.beldalin.e.data.permission.conf;

import com.beldalin.e.common.annotation.Author;
import com.beldalin.e.data.permission.api.DataStrategyService;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.FilterType;

/**
 * Classes implementing DataStrategyService that this scan finds are not registered, so any such
 * bean must come from other configuration.
 */
@Configuration
@Author(author = "framework",
        website = "http://localhost",
        contact = "contact@example.com")
@ComponentScan(
        excludeFilters = @ComponentScan.Filter(type = FilterType.ASSIGNABLE_TYPE, value = DataStrategyService.class))
public class DataPermissionServiceConf {

}
