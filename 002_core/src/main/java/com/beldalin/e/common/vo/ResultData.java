/*
 * Holds one value of any type; data stays null until set.
 */
package com.beldalin.e.common.vo;

/**
 * 结果包装
 */
public class ResultData<T> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
