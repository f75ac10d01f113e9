/*
 * Lets a user sign in with a user name and password. login trims and checks both fields, shows a
 * loading dialog, and runs LoginController.accountLogin on a new thread. It handles the single
 * result on the main thread: success opens MainActivity, failure shows the server message. The
 * subscription is kept so onDestroy can dispose it. Both back routes start LoginActivity again and
 * finish this screen, because LoginActivity finishes itself when it opens this one.
 */
package com.telnovan.carrier.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.MainActivity;
import com.telnovan.carrier.activity.WebActivity;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.activity.personal_info.ForgetPassWordActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.controller.LoginController;
import com.telnovan.carrier.net.LoginResult;
import com.telnovan.carrier.utils.Phone;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AccountLoginActivity extends BaseActivity {
    @BindView(R.id.user_name)
    EditText mETUserName;
    @BindView(R.id.password)
    EditText mETPassWord;

    /**
     * The login request in flight; disposed when the screen is destroyed.
     */
    private Disposable mDisposable;

    @OnClick(R.id.server_agreement)
    public void goToUserAgreement() {
        WebActivity.LAUNCH(AccountLoginActivity.this, getString(R.string.service_agreement), "http://open.files.example/agreement/user_agreement.html");
    }

    @OnClick(R.id.privacy_agreement)
    public void goToPrivacyAgreement() {
        WebActivity.LAUNCH(AccountLoginActivity.this, getString(R.string.privacy_agreement), "http://open.files.example/agreement/user_privacy_policy.html");
    }

    @OnClick(R.id.click_area_service_phone)
    public void callServicePhone() {
        Phone.DIAL(this, "000-00000000");
    }

    /**
     * The title-bar back action and the system back key both recreate LoginActivity before
     * finishing, because that screen is no longer on the stack when this one is shown.
     */
    @Override
    public void clickBack() {
        Intent intent = new Intent(AccountLoginActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.forget_pass_word)
    public void forgetPassWord() {
        startActivity(new Intent(AccountLoginActivity.this, ForgetPassWordActivity.class));
    }

    @OnClick(R.id.verify_code_login)
    public void login() {
        final String username = mETUserName.getText().toString().trim();
        final String password = mETPassWord.getText().toString().trim();
        // check returns an empty string when both fields are filled, so any non-empty result is a
        // message to show; after trimming, a name of only spaces counts as empty.
        String errorMessage = check(username, password);
        if (!TextUtils.isEmpty(errorMessage)) {
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            return;
        }
        final Dialog loadingDialog = getLoadingDialog("登录", "正在登录中...");
        loadingDialog.show();
        // The request runs on a new thread and the callbacks run on the main thread, where the
        // dialog and toasts must be touched; the dialog is dismissed in both the result and the
        // error callback.
        mDisposable = LoginController.getInstance().accountLogin(username, password).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ControllerMessage<LoginResult>>() {
            @Override
            public void accept(ControllerMessage<LoginResult> result) throws Exception {
                loadingDialog.dismiss();
                if (result.isSuccess()) {
                    startActivity(new Intent(AccountLoginActivity.this, MainActivity.class));
                    finish();
                } else {
                    Toast.makeText(AccountLoginActivity.this, result.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                loadingDialog.dismiss();
                // Any thrown error, not only a network one, gets this same network message.
                Toast.makeText(AccountLoginActivity.this, "登录失败!请检查网络", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Mirrors clickBack, so both back routes land on LoginActivity.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(AccountLoginActivity.this, LoginActivity.class));
        finish();
    }

    /**
     * The username is checked before the password, so with both blank only the username message
     * appears; for example, ("", "") returns the first string.
     */
    private String check(String username, String password) {
        if (TextUtils.isEmpty(username)) {
            return "用户名不能为空";
        }
        if (TextUtils.isEmpty(password)) {
            return "密码不能为空";
        }
        return "";
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_account_login;
    }

    @Override
    protected void onDestroy() {
        // Null until the first login attempt; disposing stops the callbacks from reaching a
        // destroyed activity.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }


}
