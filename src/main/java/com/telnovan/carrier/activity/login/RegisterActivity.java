package com.telnovan.carrier.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.MainActivity;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.controller.LoginController;
import com.telnovan.carrier.net.LoginResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Sign-up screen; the sign-up logs in with the same code and routes as a phone login does. Back
 * returns to LoginActivity, which finished itself when opening this screen.
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.user_name)
    EditText mETUserName;
    @BindView(R.id.password)
    EditText mETPassWord;
    @BindView(R.id.phone)
    EditText mETPhoneNumber;
    @BindView(R.id.verify_code)
    EditText mETVerifyCode;
    @BindView(R.id.get_verify_code)
    TextView mTVVerifyCode;

    /**
     * Non-null only while a countdown runs, and it blocks new code requests until onFinish clears
     * it.
     */
    private CountDownTimer mCountDownTimer;

    @OnClick(R.id.get_verify_code)
    public void getVerifyCode() {
        // Taps during the 60 s wait are ignored.
        if (mCountDownTimer != null) {
            return;
        }
        String phoneNumber = mETPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, "电话不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        // Both the result branch and the error branch dismiss this dialog.
        final Dialog loadingDialog = getLoadingDialog("发送验证码", "正在通知发送验证码");
        loadingDialog.show();
        LoginController.getInstance().sendPhoneVerifyCode(phoneNumber).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ControllerMessage>() {
            @Override
            public void accept(ControllerMessage msg) throws Exception {
                loadingDialog.dismiss();
                // The countdown starts only after the server accepts. On failure the user can ask
                // again at once.
                if (msg.isSuccess()) {
                    startCountDown();
                } else {
                    // Shows the server's message when there is one, else the generic network text.
                    Toast.makeText(RegisterActivity.this, TextUtils.isEmpty(msg.getMessage()) ? "发送验证码失败!请检查网络状态" : msg.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                loadingDialog.dismiss();
                Toast.makeText(RegisterActivity.this, "发送验证码失败!请检查网络状态", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The button shows the seconds left for 60 s, then its label again.
     */
    private void startCountDown() {
        // The label shows the whole seconds left, rounded down. For example, 59 999 ms left shows
        // 59.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTVVerifyCode.setText(getString(R.string.verify_code_with_brackets, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // Cleared before the label is reset, so the button takes requests again.
                mCountDownTimer = null;
                mTVVerifyCode.setText(R.string.get_verify_code);
            }
        }.start();
    }

    @OnClick(R.id.register)
    public void register() {
        String userName = mETUserName.getText().toString().trim();
        String passWord = mETPassWord.getText().toString().trim();
        String phoneNumber = mETPhoneNumber.getText().toString().trim();
        String verifyCode = mETVerifyCode.getText().toString().trim();
        // All four fields are required after trimming, so values of only spaces count as empty.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(passWord) || TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(this, "请填写完整的注册信息", Toast.LENGTH_LONG).show();
            return;
        }
        final Dialog loadingDialog = getLoadingDialog("注册", "正在注册");
        loadingDialog.show();
        LoginController.getInstance().register(userName, passWord, phoneNumber, verifyCode).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ControllerMessage>() {
            @Override
            public void accept(ControllerMessage result) throws Exception {
                loadingDialog.dismiss();
                if (result.isSuccess()) {
                    // As after a phone login: without a password the user sets one first.
                    startActivity(new Intent(RegisterActivity.this, ((LoginResult) result.getObject()).accountBound ? MainActivity.class : BindPassWordActivity.class));
                    finish();
                } else {
                    Toast.makeText(RegisterActivity.this, TextUtils.isEmpty(result.getMessage()) ? "注册失败!请检查网络状态" : result.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                loadingDialog.dismiss();
                Toast.makeText(RegisterActivity.this, "注册失败!请检查网络状态", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown, so its callbacks do not touch views after destroy.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void clickBack() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * System back takes the same route as the up arrow.
     */
    @Override
    public void onBackPressed() {
        clickBack();
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.register);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_register;
    }
}
