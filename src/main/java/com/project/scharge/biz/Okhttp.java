/*
 * Wraps one signed request. The constructor resolves the full URL from the configured server,
 * starts the parameter map with the signing fields for the endpoint, then adds the caller's pairs.
 * post sends the request as a GET with those parameters and relays the result to an HttpBack. The
 * signature includes the time of construction, so an instance carries the timestamp from when it
 * was built.
 */
package com.project.scharge.biz;

import android.text.TextUtils;
import android.util.Log;

import com.project.scharge.base.MyApplication;
import com.project.scharge.entity.User;
import com.project.scharge.utils.MD5;
import com.project.scharge.utils.SpUtils;
import com.project.scharge.utils.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class Okhttp {
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    private String url;
    private Map<String, String> map;

    /**
     * url is the endpoint path, such as "usr/money"; the signature covers this path, not the full
     * address.
     */
    public Okhttp(String url, List<String> params) {
        this.url = server() + url;
        this.map = param(url);
        if (params != null) {
            // params 按 key, value 成对排列，空的键或值跳过
            for (int i = 0; i < params.size() - 1; i += 2) {
                if (!TextUtils.isEmpty(params.get(i)) && !TextUtils.isEmpty(params.get(i + 1))) {
                    map.put(params.get(i), params.get(i + 1));
                }
            }
        }

    }

    /**
     * 后台地址：设置项 server，未设置时为正式服务器
     */
    public static String server() {
        // Reads settings through MyApplication.getInstance(), so it needs the application to have
        // been created.
        return Util.getString(SpUtils.get(MyApplication.getInstance(), "server"), "http://203.0.113.10:8080/xsai/f/serv/");
    }

    public static HashMap<String, String> param(String url) {
        String u;
        String t;
        if (TextUtils.isEmpty(User.getInstance().getId())) {
            u = "0";
        } else {
            u = User.getInstance().getId();
        }

        t = String.valueOf(System.currentTimeMillis());
        // The parts are hashed in this order: the fixed leading string, u, the path prefix, the
        // endpoint, then t.
        final String m = MD5.md5encode("SIGN_KEY_PLACEHOLDER" + u + "/xsai/f/serv/" + url + t).toUpperCase();

        HashMap<String, String> map = new HashMap<>();
        map.put("u", u);
        map.put("t", t);
        map.put("m", m);
        map.put("uuid", MyApplication.IMEI);

        return map;
    }

    public void post(final HttpBack back) {
        // Sends a GET request, so the map becomes query parameters.
        GetBuilder builder = OkHttpUtils.get().url(url);

        builder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                back.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                // Every response body is logged at error level before it reaches the callback.
                Log.e("Okhttp", response);
                back.onResponse(response, id);
            }
        });
    }
}
