/*
 * Process-wide holder for the logged-in user's profile, filled field by field through setters.
 * Values stay until they are set again and do not outlive the process. Several fields have setters
 * but no getters here, so they cannot be read back through this class.
 */
package com.project.scharge.entity;

/**
 * 当前登录的用户，只在内存里。id 为空或 "0" 表示未登录。
 */
public class User {
    private static final User instance = new User();
    /**
     * Starts as "", so getId() does not return null unless setId(null) is called.
     */
    private String id = "";
    /**
     * balance starts as null, unlike id, so check it before parsing or display.
     */
    private String balance;
    private String birthday;
    private String headImg;
    private String nickName;
    private String realName;
    private String mobile;
    private String sex;
    private String userName;
    private String password;
    /**
     * A boolean; the string isManager from LoginEntity has to be converted before calling
     * setManager.
     */
    private boolean manager;
    /**
     * false until setPayPassword(true) is called.
     */
    private boolean payPassword;

    private User() {
    }

    public static User getInstance() {
        return instance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isManager() {
        return manager;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }

    public boolean isPayPassword() {
        return payPassword;
    }

    public void setPayPassword(boolean payPassword) {
        this.payPassword = payPassword;
    }
}
