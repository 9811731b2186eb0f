/*
 * Moves the signed-in user's state between the server entity, the User singleton and stored
 * preferences. login copies the LoginEntity fields into User, marks the app as logged in, and
 * saves id, username and password. logout resets those User fields to defaults, clears the login
 * flag and removes the same three keys.
 */
package com.project.scharge.biz;

import android.content.Context;

import com.project.scharge.base.MyApplication;
import com.project.scharge.entity.LoginEntity;
import com.project.scharge.entity.User;
import com.project.scharge.utils.SpUtils;

public class LoginBiz {
    public static void login(Context context, LoginEntity entity) {

        MyApplication.LOGIN_STATE = true;
        User.getInstance().setId(entity.getId());
        // The balance is kept as text; OkHttpBiz.synchroBalance later overwrites it with numeric
        // server data.
        User.getInstance().setBalance(entity.getMoney() + "");
        User.getInstance().setBirthday(entity.getBirthday());
        User.getInstance().setHeadImg(entity.getHeadImg());
        User.getInstance().setNickName(entity.getNickName());
        User.getInstance().setRealName(entity.getRealName());
        User.getInstance().setMobile(entity.getMobile());
        User.getInstance().setSex(entity.getSex());
        User.getInstance().setUserName(entity.getUserName());
        User.getInstance().setPayPassword(entity.isPayPassword());
        // Manager status is true only when the extension's isManager equals the string "1".
        User.getInstance().setManager("1".equals(entity.getTUserExt().getIsManager()));

        SpUtils.put(context, "id", entity.getId());
        SpUtils.put(context, "username", entity.getUserName());
        SpUtils.put(context, "password", entity.getPassword());
    }

    public static void logout(Context context) {
        MyApplication.LOGIN_STATE = false;
        // Using "0" rather than an empty id gives the same u value that Okhttp.param sends for a
        // user with no id.
        User.getInstance().setId("0");
        User.getInstance().setBalance("0.00");
        User.getInstance().setBirthday("");
        User.getInstance().setHeadImg("");
        User.getInstance().setNickName("");
        User.getInstance().setRealName("");
        User.getInstance().setMobile("");
        User.getInstance().setSex("");
        User.getInstance().setUserName("");
        User.getInstance().setPassword("");
        User.getInstance().setManager(false);
        User.getInstance().setPayPassword(false);
        SpUtils.remove(context, "id");
        SpUtils.remove(context, "username");
        SpUtils.remove(context, "password");

    }
}
