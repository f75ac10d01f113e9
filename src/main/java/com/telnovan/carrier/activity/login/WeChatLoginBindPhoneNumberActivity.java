/*
 * Lets a user link a phone number to the current login session by requesting an SMS verification
 * code and submitting it. A verification-code request goes through
 * LoginController.sendPhoneVerifyCode, and on success a 60-second countdown starts. A Timer ticks
 * once per second and posts to mRefreshHandler, which updates the button on the main thread.
 * Submitting calls LoginController.bindPhoneNumber and, if that succeeds,
 * UserInfoController.getUserInfo, then opens BindPassWordActivity or MainActivity depending on
 * accountBound. The Rx callbacks observe on the main thread and share the same fields, which
 * onDestroy tears down; back navigation always returns to LoginActivity.
 */
package com.telnovan.carrier.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.MainActivity;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.bean.BindPhoneNumberResult;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.UserInfo;
import com.telnovan.carrier.controller.LoginController;
import com.telnovan.carrier.controller.UserInfoController;
import com.telnovan.carrier.utils.Phone;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

public class WeChatLoginBindPhoneNumberActivity extends BaseActivity {

    @BindView(R.id.phone_number)
    EditText mETPhoneNumber;

    @BindView(R.id.verify_code)
    EditText mETVerifyCode;

    @BindView(R.id.get_verify_code)
    TextView mTVVerifyCode;

    /**
     * Runs on its own thread and only posts an empty message each tick, so every view update
     * happens in mRefreshHandler.
     */
    private Timer mTimer;
    /**
     * Stays false until the user-info fetch after a successful bind emits; it decides whether
     * onDestroy clears the token.
     */
    private boolean mIsBindSuccess = false;


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Cancels any earlier timer before replacing it, so init running again still leaves a
        // single one-second ticker.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // With no delay and a 1000 ms period, ticks arrive every second for the activity's whole
        // life; ticks while mCountDown is 0 change nothing.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mRefreshHandler.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }

    @Override
    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        // mIsBindSuccess is set only after both the bind call and the follow-up user-info fetch
        // succeed, so leaving at any earlier point, including via back, drops the token; a
        // recreation, such as a rotation, keeps it. Requests still in flight are dropped.
        if (!mIsBindSuccess && isFinishing()) {
            LoginController.getInstance().clearToken();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mBindDisposable != null) {
            mBindDisposable.dispose();
        }

        super.onDestroy();
    }

    @OnClick(R.id.get_verify_code)
    public void getVerifyCode() {
        // Blocks resends while a request is pending (mDisposable set) or a countdown is running;
        // after a success sets mCountDown to 60, taps are ignored for the next 60 ticks.
        if (mDisposable == null && mCountDown == 0) {
            final String phone = mETPhoneNumber.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this, "电话不能为空", Toast.LENGTH_LONG).show();
                return;
            }

            final Dialog loading = getLoadingDialog("发送验证码", "正在通知发送验证码");
            loading.show();
            mDisposable = LoginController.getInstance()
                    .sendPhoneVerifyCode(phone)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ControllerMessage>() {
                        @Override
                        public void accept(ControllerMessage controllerMessage) throws Exception {
                            // Clearing the disposable here and in the error callback reopens the
                            // guard above.
                            mDisposable = null;
                            loading.dismiss();

                            if (controllerMessage.isSuccess()) {
                                // Only starts the count; the next timer tick shows the first
                                // value.
                                mCountDown = 60;
                            } else {
                                // Shows the server's message when present, otherwise the fixed
                                // network-failure text.
                                Toast.makeText(WeChatLoginBindPhoneNumberActivity.this, TextUtils.isEmpty(controllerMessage.getMessage()) ? "发送验证码失败!请检查网络状态" : controllerMessage.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            mDisposable = null;
                            loading.dismiss();
                            Toast.makeText(WeChatLoginBindPhoneNumberActivity.this, "发送验证码失败!请检查网络状态", Toast.LENGTH_LONG).show();

                        }
                    });
        }
    }

    @OnClick(R.id.click_area_service_phone)
    public void callServicePhone() {
        Phone.DIAL(this, "000-00000000");
    }

    @OnClick(R.id.verify_code_login)
    public void bindPhoneNumber() {
        // Checks the phone before the code, so only the first empty field is reported.
        final String phone = mETPhoneNumber.getText().toString().trim();
        String verifyCode = mETVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "电话不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        final Dialog loading = getLoadingDialog("绑定", "绑定手机号");
        loading.show();
        // Stored only so that onDestroy can drop it; repeated taps can still start overlapping bind
        // requests.
        mBindDisposable = LoginController.getInstance()
                .bindPhoneNumber(phone, verifyCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<BindPhoneNumberResult>>() {
                    @Override
                    public void accept(final ControllerMessage<BindPhoneNumberResult> bindPhoneNumberResultControllerMessage) throws Exception {
                        // Replacing mBindDisposable with the user-info subscription lets onDestroy
                        // cancel the pending fetch.
                        if (bindPhoneNumberResultControllerMessage.isSuccess()) {
                            mBindDisposable = UserInfoController.getInstance()
                                    .getUserInfo()
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<ControllerMessage<UserInfo>>() {
                                        @Override
                                        public void accept(ControllerMessage<UserInfo> userInfoControllerMessage) throws Exception {
                                            loading.dismiss();
                                            // Set before finish() so the onDestroy that follows
                                            // keeps the token.
                                            mIsBindSuccess = true;

                                            // The bind call's accountBound flag picks the next
                                            // screen: false opens BindPassWordActivity, true opens
                                            // MainActivity. Both paths finish this activity.
                                            if (!bindPhoneNumberResultControllerMessage.getObject().accountBound) {
                                                startActivity(new Intent(WeChatLoginBindPhoneNumberActivity.this, BindPassWordActivity.class));
                                                finish();

                                            } else {
                                                startActivity(new Intent(WeChatLoginBindPhoneNumberActivity.this, MainActivity.class));
                                                finish();
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            loading.dismiss();
                                            Toast.makeText(WeChatLoginBindPhoneNumberActivity.this, "绑定手机号失败!请检查网络状态", Toast.LENGTH_LONG).show();
                                        }
                                    });
                        } else {
                            // Each terminal branch dismisses the shared loading dialog itself,
                            // because no single completion hook covers all four outcomes.
                            loading.dismiss();
                            Toast.makeText(WeChatLoginBindPhoneNumberActivity.this, TextUtils.isEmpty(bindPhoneNumberResultControllerMessage.getMessage()) ? "绑定手机号失败!请检查网络状态" : bindPhoneNumberResultControllerMessage.getMessage(), Toast.LENGTH_LONG).show();

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loading.dismiss();
                        Toast.makeText(WeChatLoginBindPhoneNumberActivity.this, "绑定手机号失败!请检查网络状态", Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_we_chat_bind_phone_number;
    }

    @Override
    public void onBackPressed() {
        // Routes system back through clickBack, so every back path opens LoginActivity and
        // finishes. That finish makes onDestroy clear the token unless binding succeeded.
        clickBack();
    }

    @Override
    public void clickBack() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }


    /**
     * Seconds left before another code can be requested; 0 means idle. It is read by
     * getVerifyCode's guard and decremented by the handler.
     */
    private int mCountDown = 0;
    private Handler mRefreshHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Worked trace from 60: the tick shows 60 and leaves 59. The tick that finds 1 shows
            // 1, decrements to 0, and refreshes once more to restore the idle look, so the labels
            // shown run from 60 down to 1.
            if (mCountDown > 0) {
                refreshCountDown();
                mCountDown--;
                // restore the button once the countdown has finished
                if (mCountDown == 0) {
                    refreshCountDown();
                }
            }
        }
    };

    private void refreshCountDown() {
        // The same threshold drives three properties: with a count above zero, the label uses
        // verify_code_with_brackets with that count on a gray background; at zero, it shows
        // get_verify_code in colorPrimary with the green drawable.
        mTVVerifyCode.setText(mCountDown <= 0 ? getString(R.string.get_verify_code) : getString(R.string.verify_code_with_brackets, mCountDown));
        mTVVerifyCode.setTextColor(mCountDown <= 0 ? getResources().getColor(R.color.colorPrimary) : Color.parseColor("#b2b2b2"));
        mTVVerifyCode.setBackgroundResource(mCountDown <= 0 ? R.drawable.button_corner_radius_green_with_border : R.drawable.button_corner_radius_gray_with_border);
    }


    /**
     * Non-null only while a verification-code request is pending; part of the resend guard.
     */
    private Disposable mDisposable = null;
    /**
     * Holds whichever bind-chain subscription was started last, for disposal in onDestroy.
     */
    private Disposable mBindDisposable = null;

}
