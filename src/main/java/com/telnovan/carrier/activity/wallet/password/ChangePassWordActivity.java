/*
 * Lets the user change the payment password of one balance account, identified by a balance id
 * passed in the launch intent. LAUNCH puts the id under KEY_BALANCE, init reads it on a fresh
 * start and closes the screen when it is 0, and the saved-state hooks carry it across recreation
 * under the same key. sure validates the three bound fields, shows a loading dialog, runs the
 * change request on a new thread and handles its result on the main thread, closing the screen
 * only on success.
 */
package com.telnovan.carrier.activity.wallet.password;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.net.NetMsgSetupPayPass;
import com.telnovan.carrier.controller.WalletController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ChangePassWordActivity extends BaseActivity {

    /**
     * Shared key for the intent extra and the saved-state entry, so both paths store the id under
     * one name.
     */
    private static final String KEY_BALANCE = "balance";
    @BindView(R.id.old_pass_word)
    EditText mETOldPassWord;
    @BindView(R.id.new_pass_word)
    EditText mETNewPassWord;
    @BindView(R.id.new_pass_word_confirm)
    EditText mETConfirmPassWord;
    /**
     * Balance account the change applies to; 0 stands for absent, since that is the default used
     * when the extra is missing.
     */
    private long mBalanceId;

    public static void LAUNCH(Activity activity, long balanceId) {
        Intent intent = new Intent(activity, ChangePassWordActivity.class);
        intent.putExtra(KEY_BALANCE, balanceId);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Only a fresh start reads the intent; on recreation the field is left as
        // getValueFromSavedInstance set it.
        if (savedInstanceState == null) {
            mBalanceId = getIntent().getLongExtra(KEY_BALANCE, 0L);
        }
        // A missing or zero id closes the screen at once, so a launch without the extra reads 0
        // and finishes before any input is possible.
        if (mBalanceId == 0) {
            finish();
            return;
        }
    }

    @Override
    protected void getValueFromSavedInstance(Bundle savedInstanceState) {
        super.getValueFromSavedInstance(savedInstanceState);
        mBalanceId = savedInstanceState.getLong(KEY_BALANCE);
    }


    @Override
    protected void putValueToSaveInstance(Bundle saveInstanceState) {
        super.putValueToSaveInstance(saveInstanceState);
        saveInstanceState.putLong(KEY_BALANCE, mBalanceId);
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.change_pay_password);
    }


    @OnClick(R.id.sure)
    public void sure() {
        // All three inputs are trimmed, so "  123456 " counts as the six characters "123456".
        String newPass = mETNewPassWord.getText().toString().trim();
        String confirmPass = mETConfirmPassWord.getText().toString().trim();
        String oldPass = mETOldPassWord.getText().toString().trim();
        // Only lengths below six are rejected here; a five-character old password such as "12345"
        // stops with a toast and no request is sent, while six or more characters pass.
        if (TextUtils.isEmpty(oldPass) || oldPass.length() < 6) {
            Toast.makeText(this, "请输入旧密码,且密码位数必须为6位数", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        if (TextUtils.isEmpty(newPass) || newPass.length() < 6) {
            Toast.makeText(this, "请输入新密码,且密码位数必须为6位数", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        // The comparison is on the trimmed text and is case sensitive.
        if (!newPass.equals(confirmPass)) {
            Toast.makeText(this, "新密码与确认密码必须相同", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        // The dialog is dismissed in both callbacks below, so a success, a server failure or a
        // stream error each close it.
        final Dialog loadingDialog = getLoadingDialog("修改密码", "正在修改支付密码");
        loadingDialog.show();

        // The confirm value is sent as well, although it already equals newPass here.
        WalletController.getInstance().changePayPass(NetMsgSetupPayPass.TYPE_CHANGE, mBalanceId, oldPass, newPass,confirmPass)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage>() {
                    @Override
                    public void accept(ControllerMessage message) throws Exception {
                        loadingDialog.dismiss();
                        // Success closes the screen without setting a result; failure keeps it
                        // open and shows the server message, or a network hint when that message
                        // is empty.
                        if (message.isSuccess()) {
                            finish();
                        } else {
                            Toast.makeText(ChangePassWordActivity.this, TextUtils.isEmpty(message.getMessage()) ? "修改支付密码失败!请检查网络状态" : message.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from the stream, such as a failed request, end here instead of
                        // being thrown, after the dialog is closed.
                        loadingDialog.dismiss();
                        Toast.makeText(ChangePassWordActivity.this, "修改支付密码失败!请检查网络状态", Toast.LENGTH_LONG).show();
                    }
                });

    }
}
