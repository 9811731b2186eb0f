/*
 * Requests the account balance. balance posts a signed form to usr/money and leaves parsing to the
 * caller's StringCallback. synchroBalance sends the same path through Okhttp and writes a
 * successful numeric reply into the User singleton. param builds the signing fields the same way
 * Okhttp.param does.
 */
package com.project.scharge.biz;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.scharge.base.MyApplication;
import com.project.scharge.entity.BaseEntity;
import com.project.scharge.entity.User;
import com.project.scharge.utils.MD5;
import com.project.scharge.utils.RegExUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

public class OkHttpBiz {

    /**
     * 获取余额
     */
    public static void balance(StringCallback callback) {

        HashMap<String, String> map = param("usr/money");

        // The URL joins the configured server with the same path that was signed, so the two must
        // stay in step.
        PostFormBuilder builder = OkHttpUtils.post().url(Okhttp.server() + "usr/money");
        builder.params(map).build().execute(callback);
    }

    /**
     * 同步余额
     */
    public static void synchroBalance() {

        new Okhttp("usr/money", null).post(new HttpBack() {
            @Override
            public void onResponse(String response, int id) {
                BaseEntity<String> sEntity = new Gson().fromJson(response, new TypeToken<BaseEntity<String>>() {
                }.getType());
                // Only a "success" status whose data RegExUtil accepts as numeric updates the
                // balance; any other reply, and any network error, leaves it unchanged.
                if (sEntity != null && "success".equals(sEntity.getStatus())) {
                    if (RegExUtil.isNumeric(sEntity.getData())) {
                        User.getInstance().setBalance(sEntity.getData());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }


    /**
     * Builds u (the user id, or "0" when it is empty), t (current epoch milliseconds), m (the
     * uppercase MD5 of the fixed leading string, u, the path prefix, the endpoint and t) and the
     * stored device id. For example, user 15 calling usr/money at t=1000 hashes the leading string
     * followed by "15/xsai/f/serv/usr/money1000".
     */
    public static HashMap<String, String> param(String url) {
        String u;
        String t;
        if (TextUtils.isEmpty(User.getInstance().getId())) {
            u = "0";
        } else {
            u = User.getInstance().getId();
        }

        t = String.valueOf(System.currentTimeMillis());
        final String m = MD5.md5encode("SIGN_KEY_PLACEHOLDER" + u + "/xsai/f/serv/" + url + t).toUpperCase();

        HashMap<String, String> map = new HashMap<>();
        map.put("u", u);
        map.put("t", t);
        map.put("m", m);
        map.put("uuid", MyApplication.IMEI);

        return map;
    }
}
