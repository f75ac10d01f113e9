/*
 * Changes the password of the current user. sure checks the old, new and confirm fields in order,
 * and stops with a toast at the first failure. It then passes LoginController.changePassWord to
 * SimpleRequest, together with a loading dialog and fallback error text. The executor it supplies
 * shows a success toast and closes the screen.
 */
package com.telnovan.carrier.activity.personal_info;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.controller.LoginController;
import com.telnovan.carrier.net.SimpleRequest;

public class EditPassWordActivity extends BaseActivity {

    @BindView(R.id.old_pass_word)
    EditText mETOldPassWord;

    @BindView(R.id.new_pass_word)
    EditText mETNewPassWord;

    @BindView(R.id.new_pass_word_confirm)
    EditText mETConfirmPassWord;

    @Override
    protected String getInitTitle() {
        return "修改密码";
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_edit_pass_word;
    }

    @OnClick(R.id.sure)
    public void sure() {
        // All three values are trimmed, so leading or trailing spaces are neither compared nor
        // sent.
        String newPassWord = mETNewPassWord.getText().toString().trim();
        String confirmPassWord = mETConfirmPassWord.getText().toString().trim();
        String oldPassWord = mETOldPassWord.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassWord)) {
            Toast.makeText(this, "请输入旧密码", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(newPassWord)) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_LONG).show();
            return;
        }

        // Only new and confirm are compared. An empty confirm field fails here, since new is
        // already known to be non-empty; "abc" and " abc" match after trimming.
        if (!newPassWord.equals(confirmPassWord)) {
            Toast.makeText(this, "新密码与确认密码必须相同", Toast.LENGTH_LONG).show();
            return;
        }
        // The dialog is created here and handed to SimpleRequest rather than shown directly.
        final Dialog loadingDialog = getLoadingDialog("修改密码", "正在修改密码");
        new SimpleRequest<>().request(this,
                LoginController.getInstance().changePassWord(oldPassWord, newPassWord),
                "修改密码失败!请检查网络状态", loadingDialog,
                new SimpleRequest.Executor() {
                    @Override
                    public void execute(Object data) {
                        // Runs only when SimpleRequest calls the executor; data is not used.
                        Toast.makeText(EditPassWordActivity.this, "修改密码成功", Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
    }

}
