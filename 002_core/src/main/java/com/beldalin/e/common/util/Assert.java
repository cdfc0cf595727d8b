/*
 * Offers one static helper that throws an IllegalStateException without a message.
 */
package com.beldalin.e.common.util;

/**
 * 断言工具
 */
public abstract class Assert {

    /**
     * 抛出非受检异常
     */
    public static void throwException() {
        throw new IllegalStateException();
    }
}
