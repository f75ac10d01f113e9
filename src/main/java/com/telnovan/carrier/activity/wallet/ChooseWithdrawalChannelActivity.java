/*
 * Lets the user pick a withdrawal destination, and WeChat is the only option offered. A tap starts
 * WeChat login through WeChatUtils. The SDK's reply does not come back through onActivityResult;
 * it is left in the static WXEntryActivity.resp and picked up in onResume when this page returns
 * to the foreground. The auth code is exchanged through UserInfoController for the WeChat user's
 * info. On success the page returns RESULT_OK with the channel, openid and nickname, which callers
 * read with the PARSE_ methods.
 */
package com.telnovan.carrier.activity.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import butterknife.OnClick;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.bean.WXUserInfo;
import com.telnovan.carrier.controller.PayController;
import com.telnovan.carrier.controller.UserInfoController;
import com.telnovan.carrier.net.SimpleRequest;
import com.telnovan.carrier.utils.DialogUtil;
import com.telnovan.carrier.utils.WeChatUtils;
import com.telnovan.carrier.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 选择提现渠道
 */
public class ChooseWithdrawalChannelActivity extends BaseActivity {
    /**
     * These three keys are private and are read back only through the matching PARSE_ methods.
     */
    private static final String KEY_DATA             = "data";
    private static final String KEY_DATA_OPENID      = "openid";
    private static final String KEY_DATA_NICK_NAME   = "nickname";

    @Override
    protected int getRootLayout() {
        return R.layout.activity_choose_withdrawal_channel;
    }

    @Override
    protected String getInitTitle() {
        return "选择到账方式";
    }

    @OnClick(R.id.click_area_wechat_pay)
    public void wechatPay() {
        // Only starts the login; the outcome is handled in onResume.
        WeChatUtils.LOGIN(this, "WX_APP_ID_PLACEHOLDER");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only authorization responses are consumed here; a response of any other type is left in
        // the static field untouched.
        if (WXEntryActivity.resp != null && WXEntryActivity.resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            String code = ((SendAuth.Resp) WXEntryActivity.resp).code;
            // The shared response is cleared before the request starts, so a later onResume cannot
            // send the same code a second time.
            WXEntryActivity.resp = null;

            // The dialog is passed to SimpleRequest together with the failure text used when the
            // request fails.
            Dialog loading = DialogUtil.getLoadingDialog(this, "获取微信用户信息", "正在获取微信用户信息");
            loading.show();
            new SimpleRequest<WXUserInfo>()
                    .request(this,
                        UserInfoController.getInstance().getWXUserInfo(code),
                        "获取微信用户信息失败!",
                        loading,
                        new SimpleRequest.Executor<WXUserInfo>() {
                            @Override
                            public void execute(WXUserInfo info) {
                                // A null user info counts as failure: a toast is shown and the
                                // page stays open so the user can try again.
                                if (info != null) {
                                    Intent intent = new Intent();
                                    intent.putExtra(KEY_DATA, PayController.CHANNEL_WECHAT);
                                    intent.putExtra(KEY_DATA_OPENID, info.openid);
                                    intent.putExtra(KEY_DATA_NICK_NAME, info.nickname);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    Toast.makeText(ChooseWithdrawalChannelActivity.this,
                                                   "获取微信用户信息失败!",
                                                    Toast.LENGTH_LONG).show();
                                }
                            }
                        });
        }
    }

    /**
     * 获取支付渠道
     */
    public static String PARSE_CHANEL(Intent intent) {
        // Returns null when the intent is missing or has no channel extra; PARSE_NICK_NAME and
        // PARSE_OPENID follow the same rule for their keys.
        if (intent == null ||
            !intent.hasExtra(KEY_DATA)) {
            return null;
        }

        return intent.getStringExtra(KEY_DATA);
    }

    /**
     * 获取昵称
     */
    public static String PARSE_NICK_NAME(Intent intent) {
        if (intent == null ||
            !intent.hasExtra(KEY_DATA_NICK_NAME)) {
            return null;
        }

        return intent.getStringExtra(KEY_DATA_NICK_NAME);
    }

    /**
     * 获取OpenID
     */
    public static String PARSE_OPENID(Intent intent) {
        if (intent == null ||
            !intent.hasExtra(KEY_DATA_OPENID)) {
            return null;
        }

        return intent.getStringExtra(KEY_DATA_OPENID);
    }

    /**
     * 启动该页面
     *
     * @param from  来自哪个页面
     * @param reqCode   请求码
     */
    public static void LAUNCH_FOR_RESULT(Activity from, int reqCode) {
        // The caller gets the result in onActivityResult under reqCode.
        Intent intent = new Intent(from, ChooseWithdrawalChannelActivity.class);
        from.startActivityForResult(intent, reqCode);
    }
}
