/*
 * The entry login screen, offering login by phone number and SMS code, WeChat login, and links to
 * password login and registration. A Timer started in init ticks every second and posts to
 * mRefreshHandler on the main thread, which counts mCountDown down and redraws the code button; a
 * successful code request sets the count to 60. weChatLogin starts WeChat login, and onResume
 * finishes it by reading the static response that WXEntryActivity leaves behind. Each login result
 * picks the next screen from the phoneBound and accountBound flags.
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
import com.telnovan.carrier.activity.WebActivity;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.UserInfo;
import com.telnovan.carrier.controller.AppController;
import com.telnovan.carrier.controller.LoginController;
import com.telnovan.carrier.controller.UserInfoController;
import com.telnovan.carrier.net.LoginResult;
import com.telnovan.carrier.utils.Phone;
import com.telnovan.carrier.utils.WeChatUtils;
import com.telnovan.carrier.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.user_name)
    EditText mETPhoneNumber;
    @BindView(R.id.verify_code)
    EditText mETVerifyCode;
    @BindView(R.id.get_verify_code)
    TextView mTVVerifyCode;

    /**
     * 验证码倒计时
     */
    private int mCountDown = 0;
    /**
     * A background timer whose only job is to post a tick to mRefreshHandler, so the views are
     * updated on the main thread and not from the timer's own thread.
     */
    private Timer mTimer;
    /**
     * 每秒递减倒计时并刷新界面
     */
    private Handler mRefreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The guard keeps the count from going below zero, so ticks at zero only redraw the
            // idle label; from 60, sixty ticks bring it back to 0.
            if (mCountDown > 0) {
                mCountDown--;
            }
            // Redraws on every tick, even when idle, so a count set by getVerifyCode's callback
            // appears on the button within a second.
            refreshCountDown();
        }
    };

    /**
     * Non-null only while a verify-code request is in flight; both callbacks reset it, and
     * getVerifyCode uses it to refuse a second send.
     */
    private Disposable mDisposable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static flag that stays true from here until onDestroy resets it.
        AppController.IS_LOGIN_ACTIVITY_RUNNING = true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // A repeated init would otherwise leave two timers posting, making the count drop twice a
        // second.
        if (null != mTimer) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mRefreshHandler.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WXEntryActivity stores the WeChat response in a static field, and checking it on every
        // resume picks it up when the user comes back from WeChat. Only auth responses are
        // handled; a response of another type stays in the field.
        if (WXEntryActivity.resp != null) {
            /** 微信登录返回结果 **/
            if (WXEntryActivity.resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                //用户同意
                String code = ((SendAuth.Resp) WXEntryActivity.resp).code;
                // Cleared before the request starts, so a later resume does not submit the same
                // code again.
                WXEntryActivity.resp = null;
                final Dialog loadingDialog = getLoadingDialog("微信登录", "正在登录");
                loadingDialog.show();
                //微信登录
                LoginController.getInstance().weChatLogin(code).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ControllerMessage<LoginResult>>() {
                    @Override
                    public void accept(ControllerMessage<LoginResult> result) throws Exception {
                        if (result.isSuccess()) {
                            // Both flags set means an existing account, so user info is fetched
                            // before MainActivity opens. The phone flag is tested before the
                            // password flag, so a result with neither set goes to phone binding
                            // first.
                            if (result.getObject().phoneBound && result.getObject().accountBound) {
                                //绑定了手机号和密码,表示之前已登录或绑定的账户
                                UserInfoController.getInstance().getUserInfo().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ControllerMessage<UserInfo>>() {
                                    @Override
                                    public void accept(ControllerMessage<UserInfo> userInfo) throws Exception {
                                        loadingDialog.dismiss();
                                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                        LoginActivity.this.finish();
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        loadingDialog.dismiss();
                                        Toast.makeText(LoginActivity.this, "微信登录失败!请检查网络状态", Toast.LENGTH_LONG).show();
                                    }
                                });
                            } else if (!result.getObject().phoneBound) {
                                //没有绑定手机号
                                loadingDialog.dismiss();
                                startActivity(new Intent(LoginActivity.this, WeChatLoginBindPhoneNumberActivity.class));
                                LoginActivity.this.finish();
                            } else if (!result.getObject().accountBound) {
                                //没有设置密码
                                loadingDialog.dismiss();
                                startActivity(new Intent(LoginActivity.this, BindPassWordActivity.class));
                                LoginActivity.this.finish();
                            }
                        } else {
                            loadingDialog.dismiss();
                            // An empty server message falls back to the generic network text.
                            Toast.makeText(LoginActivity.this, TextUtils.isEmpty(result.getMessage()) ? "微信登录失败!请检查网络状态" : result.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingDialog.dismiss();
                        Toast.makeText(LoginActivity.this, "微信登录失败!请检查网络状态", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }


    /**
     * The timer is cancelled so that its thread stops posting ticks to a destroyed screen.
     */
    @Override
    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
        AppController.IS_LOGIN_ACTIVITY_RUNNING = false;
    }

    @Override
    public int getRootLayout() {
        return R.layout.activity_login;
    }

    @OnClick(R.id.server_agreement)
    public void goToUserAgreement() {
        WebActivity.LAUNCH(LoginActivity.this, getString(R.string.service_agreement), "http://open.files.example/agreement/user_agreement.html");
    }

    @OnClick(R.id.privacy_agreement)
    public void goToPrivacyAgreement() {
        WebActivity.LAUNCH(LoginActivity.this, getString(R.string.privacy_agreement), "http://open.files.example/agreement/user_privacy_policy.html");
    }

    @OnClick(R.id.click_area_service_phone)
    public void callServicePhone() {
        Phone.DIAL(this, "000-00000000");
    }

    @OnClick(R.id.get_verify_code)
    public void getVerifyCode() {
        // Two guards apply: only one send runs at a time, and there is no resend until the
        // countdown reaches 0.
        if (null != mDisposable) {
            //正在发送验证码
            return;
        }
        if (mCountDown != 0) {
            //验证码倒计时中
            return;
        }
        String phoneNumber = mETPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(LoginActivity.this, "电话不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        final Dialog loadingDialog = getLoadingDialog("发送验证码", "正在通知发送验证码");
        loadingDialog.show();
        // Runs on a new thread with its callbacks on the main thread; the subscription is stored
        // so the guard above can see it.
        mDisposable = LoginController.getInstance().sendPhoneVerifyCode(phoneNumber).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ControllerMessage>() {
            @Override
            public void accept(ControllerMessage msg) throws Exception {
                mDisposable = null;
                loadingDialog.dismiss();
                if (msg.isSuccess()) {
                    // Starts the countdown; the next timer tick shows 59 on the button.
                    mCountDown = 60;
                } else {
                    Toast.makeText(LoginActivity.this, TextUtils.isEmpty(msg.getMessage()) ? "发送验证码失败!请检查网络状态" : msg.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mDisposable = null;
                loadingDialog.dismiss();
                Toast.makeText(LoginActivity.this, "发送验证码失败!请检查网络状态", Toast.LENGTH_LONG).show();
            }
        });
    }

    @OnClick(R.id.verify_code_login)
    public void verifyCodeLogin() {
        String phoneNumber = mETPhoneNumber.getText().toString().trim();
        String verifyCode = mETVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(LoginActivity.this, "电话不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(LoginActivity.this, "验证码不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        final Dialog loadingDialog = getLoadingDialog("登录", "正在登录");
        loadingDialog.show();
        // On success the account flag picks the next screen. A user without a password goes to
        // BindPassWordActivity, which clears the login token if it is left without a bind.
        LoginController.getInstance().phoneLogin(phoneNumber, verifyCode).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ControllerMessage<LoginResult>>() {
            @Override
            public void accept(ControllerMessage<LoginResult> result) throws Exception {
                loadingDialog.dismiss();
                if (result.isSuccess()) {
                    if (!result.getObject().accountBound) {
                        //没有设置密码
                        startActivity(new Intent(LoginActivity.this, BindPassWordActivity.class));
                        LoginActivity.this.finish();
                    } else {
                        //已经设置密码,进入主页
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        LoginActivity.this.finish();
                    }
                } else {
                    Toast.makeText(LoginActivity.this, TextUtils.isEmpty(result.getMessage()) ? "登录失败!请检查网络状态" : result.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                loadingDialog.dismiss();
                Toast.makeText(LoginActivity.this, "登录失败!请检查网络状态", Toast.LENGTH_LONG).show();
            }
        });
    }

    @OnClick(R.id.goto_account_login)
    public void goToAccountLogin() {
        // This screen finishes on leaving, and AccountLoginActivity recreates it when the user
        // goes back.
        startActivity(new Intent(LoginActivity.this, AccountLoginActivity.class));
        finish();
    }

    @OnClick(R.id.goto_register)
    public void goToRegister() {
        Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.we_chat_login)
    public void weChatLogin() {
        // Only starts WeChat authorization; the result arrives later through onResume.
        WeChatUtils.LOGIN(LoginActivity.this, "YOUR_WECHAT_APP_ID");
    }

    /**
     * 倒计时
     */
    private void refreshCountDown() {
        // A count of 0 or less shows the plain label in the primary color with the green border. A
        // positive count is shown inside the label in gray; for example, 42 fills the
        // verify_code_with_brackets string with 42.
        mTVVerifyCode.setText(mCountDown <= 0 ? getString(R.string.get_verify_code) : getString(R.string.verify_code_with_brackets, mCountDown));
        mTVVerifyCode.setTextColor(mCountDown <= 0 ? getResources().getColor(R.color.colorPrimary) : Color.parseColor("#b2b2b2"));
        mTVVerifyCode.setBackgroundResource(mCountDown <= 0 ? R.drawable.button_corner_radius_green_with_border : R.drawable.button_corner_radius_gray_with_border);
    }
}
