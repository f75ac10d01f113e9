/*
 * Resets a forgotten password by phone number and verification code. getVerifyCode asks
 * LoginController to send a code and, on success, sets a 60-second lockout in mCountDown. A Timer
 * started in init posts to mRefreshHandler every second, and the handler lowers the count on the
 * main thread and redraws the code button. sure checks phone, code and password, then submits them
 * through SimpleRequest. onDestroy stops the timer and any pending code request.
 */
package com.telnovan.carrier.activity.personal_info;

import android.app.Dialog;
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
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.controller.LoginController;
import com.telnovan.carrier.net.SimpleRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPassWordActivity extends BaseActivity {

    @BindView(R.id.phone_number)
    EditText mETPhoneNumber;

    @BindView(R.id.verify_code)
    EditText mETVerifyCode;

    @BindView(R.id.pass_word)
    EditText mETPassWord;

    @BindView(R.id.get_verify_code)
    TextView mTVVerifyCode;

    /**
     * Runs from init until onDestroy, ticking even while the count is zero.
     */
    private Timer mTimer;
    /**
     * Seconds left before another code can be requested; 0 means the button is active.
     */
    private int mCountDown = 0;
    /**
     * The TimerTask runs on the Timer's thread, so it only posts here. The count and views are
     * changed only in this handler, on the thread that created the activity.
     */
    private Handler mRefreshHandler = new Handler() {
        public void handleMessage(final Message msg) {
            // Stops at 0 so idle ticks do not go negative, yet the button is still redrawn on
            // every tick.
            if (mCountDown > 0){
                mCountDown--;
            }
            refreshCountDown();
        }
    };

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Cancels a timer left from an earlier init so that only one ticker posts messages.
        if (mTimer != null) {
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
    protected String getInitTitle() {
        return "忘记密码";
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_forget_pass_word;
    }

    @Override
    public void onDestroy() {
        // Stops the ticker so it does not keep posting to the handler after the activity is gone,
        // and drops a code request still in flight.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Non-null while a send-code request is in flight; both callbacks clear it.
     */
    private Disposable mDisposable = null;
    @OnClick(R.id.get_verify_code)
    public void getVerifyCode() {
        // Ignores taps while a request is pending or the lockout is running, so only one code
        // request can be active at a time.
        if (mDisposable != null || mCountDown != 0) {
            return;
        }
        String phoneNumber = mETPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, "电话不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        final Dialog loading = getLoadingDialog("发送验证码", "正在通知发送验证码");
        loading.show();
        mDisposable = LoginController.getInstance().sendResetPassWordPhoneVerifyCode(phoneNumber)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage>() {
                    @Override
                    public void accept(ControllerMessage controllerMessage) throws Exception {
                        // Cleared before the result is checked, so a failed send lets the user try
                        // again right away.
                        mDisposable = null;
                        loading.dismiss();
                        if (controllerMessage.isSuccess()) {
                            // The next tick makes this 59 and shows it. After 60 ticks, about a
                            // minute, the count reaches 0 and the button returns to its default
                            // look.
                            mCountDown = 60;
                        } else {
                            Toast.makeText(ForgetPassWordActivity.this, TextUtils.isEmpty(controllerMessage.getMessage()) ? "发送验证码失败!请检查网络状态" : controllerMessage.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error path also leaves mCountDown at 0, so the button stays usable.
                        mDisposable = null;
                        loading.dismiss();
                        Toast.makeText(ForgetPassWordActivity.this, "发送验证码失败!请检查网络状态", Toast.LENGTH_LONG).show();
                    }
                });
    }

    @OnClick(R.id.sure)
    public void sure() {
        String phoneNumber = mETPhoneNumber.getText().toString().trim();
        String verifyCode = mETVerifyCode.getText().toString().trim();
        String passWord = mETPassWord.getText().toString().trim();
        // Phone, code and password are checked in that order; the first empty one shows a toast
        // and aborts.
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, "电话不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(passWord)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        // Submitting does not depend on the countdown; the reset can be sent while it is still
        // running.
        Dialog loadingDialog = getLoadingDialog("重置密码", "正在重置密码");
        new SimpleRequest<>().request(this,
                LoginController.getInstance().resetPassWord(phoneNumber, verifyCode, passWord),
                "重置密码失败!请检查网络状态", loadingDialog,
                new SimpleRequest.Executor() {
                    @Override
                    public void execute(Object data) {
                        Toast.makeText(ForgetPassWordActivity.this, "重置密码成功", Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
    }

    private void refreshCountDown() {
        // A count of 0 or less gives the default label, primary color and green border. Otherwise
        // the bracketed label carries the seconds, so 42 is formatted into
        // verify_code_with_brackets, with gray text and a gray border.
        mTVVerifyCode.setText(mCountDown <= 0 ? getString(R.string.get_verify_code) : getString(R.string.verify_code_with_brackets, mCountDown));
        mTVVerifyCode.setTextColor(mCountDown <= 0 ? getResources().getColor(R.color.colorPrimary) : Color.parseColor("#b2b2b2"));
        mTVVerifyCode.setBackgroundResource(mCountDown <= 0 ?
                R.drawable.button_corner_radius_green_with_border : R.drawable.button_corner_radius_gray_with_border);
    }
}
