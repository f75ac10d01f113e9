/*
 * Rewrites each outgoing OkHttp request to carry the login token held by LoginController, and
 * passes the request on unchanged when no token is held.
 */
package com.telnovan.carrier.net;

import android.text.TextUtils;

import com.telnovan.carrier.controller.LoginController;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 自动带上token: adds the saved token as the "token" header when one is saved.
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The token is read anew for every request, so a login or logout applies from the next
        // call on.
        String token = LoginController.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            // header replaces any "token" header the request already has instead of adding a
            // second one.
            request = request.newBuilder().header("token", token).build();
        }
        return chain.proceed(request);
    }
}
