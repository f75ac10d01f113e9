/*
 * Asks a user who logged in without a password to set one; LoginActivity opens it when the login
 * result has accountBound false. sure validates the two fields and submits
 * LoginController.bindPassWord through SimpleRequest. Its success callback records mIsBindSuccess
 * and opens MainActivity. Every back route returns to LoginActivity, and onDestroy uses the flag
 * to decide whether the login token is cleared.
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
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.controller.LoginController;
import com.telnovan.carrier.net.SimpleRequest;
import com.telnovan.carrier.utils.Phone;

public class BindPassWordActivity extends BaseActivity {
    @BindView(R.id.user_name)
    EditText mETNewPassWord;
    @BindView(R.id.pass_word)
    EditText mETConfirmPassWord;
    /**
     * Set only by the success callback, before finish, so onDestroy already sees it and keeps the
     * token.
     */
    private boolean mIsBindSuccess = false;

    @Override
    protected String getInitTitle() {
        return "设置密码";
    }

    @OnClick(R.id.click_area_service_phone)
    public void callServicePhone() {
        Phone.DIAL(this, "000-00000000");
    }

    @OnClick(R.id.verify_code_login)
    public void sure() {
        // Both values are trimmed before the equality check, so "abc " and "abc" count as the same
        // password.
        String password = mETNewPassWord.getText().toString().trim();
        String confirm = mETConfirmPassWord.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(confirm)) {
            Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        // Checked last, after both blank checks, so an empty confirm field reports that it is
        // empty rather than a mismatch.
        if (!password.equals(confirm)) {
            Toast.makeText(this, "新密码与确认密码必须相同", Toast.LENGTH_LONG).show();
            return;
        }

        final Dialog loadingDialog = getLoadingDialog("设置密码", "正在设置密码");
        new SimpleRequest<>().request(this, LoginController.getInstance().bindPassWord(password), "绑定密码失败!请检查网络状态", loadingDialog, new SimpleRequest.Executor() {
            @Override
            public void execute(Object object) {
                mIsBindSuccess = true;
                startActivity(new Intent(BindPassWordActivity.this, MainActivity.class));
                finish();
            }
        });
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_bind_password;
    }

    @Override
    public void onBackPressed() {
        // Routed through clickBack, so the system back key also finishes without setting
        // mIsBindSuccess, which makes onDestroy clear the token.
        clickBack();
    }

    @Override
    public void clickBack() {
        Intent intent = new Intent(BindPassWordActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Leaving without a successful bind (back or cancel) clears the token, so no half-finished
     * login is kept; a recreation, such as a rotation, is no leaving and keeps it.
     */
    @Override
    protected void onDestroy() {
        if (!mIsBindSuccess && isFinishing()) {
            //没有设置密码,清除登录令牌
            LoginController.getInstance().clearToken();
        }
        super.onDestroy();
    }

}
