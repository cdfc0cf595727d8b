/*
 * Holds the session user's id, which stays null until the application sets it.
 */
package com.beldalin.e.common.vo;

/**
 * 会话用户
 */
public class SessionUser {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
