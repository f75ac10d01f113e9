/*
 * Starts a WeChat login: it checks that WeChat is installed, registers the app ID, then sends a
 * user-info authorization request, returning whether that request was issued.
 */
package com.telnovan.carrier.utils;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatUtils {

    public static boolean LOGIN(Context ctx, String appId) {
        //将该app注册到微信平台
        IWXAPI wxapi = WXAPIFactory.createWXAPI(ctx, appId, true);
        // If WeChat is missing, the user sees a long toast and nothing is registered or sent.
        if (!wxapi.isWXAppInstalled()) {
            Toast.makeText(ctx, "您手机尚未安装微信，请安装后再登录", Toast.LENGTH_LONG).show();
            return false;
        }
        wxapi.registerApp(appId);

        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_jj_login_state";                    //自定义
        wxapi.sendReq(req);
        // True only means the request was handed to WeChat, not that login succeeded.
        return true;
    }
}
