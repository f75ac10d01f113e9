/*
 * Lets the user pick a recharge channel. Each of the two tap areas returns RESULT_OK with a
 * PayController channel constant and then closes. Callers start it with LAUNCH_FOR_RESULT and read
 * the choice back with PARSE_CHANEL.
 */
package com.telnovan.carrier.activity.wallet;

import android.app.Activity;
import android.content.Intent;

import butterknife.OnClick;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.controller.PayController;

/**
 * 选择支付渠道
 */
public class ChooseChannelActivity extends BaseActivity {
    /**
     * Private, so PARSE_CHANEL is the only way for callers to read the chosen channel.
     */
    private static final String KEY_DATA = "data";

    @Override
    protected int getRootLayout() {
        return R.layout.activity_choose_channel;
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.choose_recharge_channel);
    }

    @OnClick(R.id.click_area_wechat_pay)
    public void wechatPay() {
        Intent intent = new Intent();
        // The returned intent carries only the channel constant; no other extras are set.
        intent.putExtra(KEY_DATA, PayController.CHANNEL_WECHAT);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.click_area_alipay_pay)
    public void aplipay() {
        Intent intent = new Intent();
        intent.putExtra(KEY_DATA, PayController.CHANNEL_ALIPAY);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 获取支付渠道
     */
    public static String PARSE_CHANEL(Intent intent) {
        // Returns null when there is no data or no channel extra, for example when the page is
        // left with back, which sets no result.
        if (intent == null ||
            !intent.hasExtra(KEY_DATA)) {
            return null;
        }

        return intent.getStringExtra(KEY_DATA);
    }

    /**
     * 启动该页面
     *
     * @param from  来自哪个页面
     * @param reqCode   请求码
     */
    public static void LAUNCH_FOR_RESULT(Activity from, int reqCode) {
        Intent intent = new Intent(from, ChooseChannelActivity.class);
        from.startActivityForResult(intent, reqCode);
    }
}
