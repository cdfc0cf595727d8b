package com.beldalin.e.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 当前实现类的负责人注释
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@Documented
public @interface Author {

    /**
     * 负责人
     */
    String author();

    /**
     * 网站
     */
    String website();

    /**
     * 联系方式
     */
    String contact();
}
