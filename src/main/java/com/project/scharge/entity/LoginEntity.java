/*
 * Gson-filled user profile from the login reply, with extra flags nested in TUserExtBean.
 */
package com.project.scharge.entity;

/**
 * 登录返回的用户信息。
 */
public class LoginEntity {
    private String id;
    private String money;
    private String birthday;
    private String headImg;
    private String nickName;
    private String realName;
    private String mobile;
    private String sex;
    private String userName;
    private String password;
    /**
     * A JSON boolean, unlike the string fields around it.
     */
    private boolean payPassword;
    /**
     * Nested object that stays null when the reply omits it, so check it before calling
     * getIsManager.
     */
    private TUserExtBean tUserExt;

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSex() {
        return sex;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public boolean isPayPassword() {
        return payPassword;
    }

    public TUserExtBean getTUserExt() {
        return tUserExt;
    }

    public static class TUserExtBean {
        /**
         * A string here, while User keeps manager as a boolean, so it must be converted before
         * calling setManager.
         */
        private String isManager;

        public String getIsManager() {
            return isManager;
        }
    }
}
