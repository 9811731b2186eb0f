/*
 * Credentials from the registration reply, read-only once Gson fills them.
 */
package com.project.scharge.entity;

/**
 * 注册成功后返回的账号和密码。
 */
public class RegiesterEntity {
    private String userName;
    private String password;

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
