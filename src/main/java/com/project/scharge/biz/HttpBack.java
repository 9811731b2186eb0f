/*
 * Callback pair to which Okhttp.post forwards a request's outcome together with its request id.
 */
package com.project.scharge.biz;

import okhttp3.Call;

public interface HttpBack {
    void onResponse(String response, int id);

    void onError(Call call, Exception e, int id);

}
