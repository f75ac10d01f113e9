/*
 * Provides the add-bank-card screen, which collects a name and a card number, validates them and
 * submits them through WalletController. A text watcher on the number field re-inserts a space
 * after every four digits as the user types, and the mNumberStartChange flag keeps the watcher
 * from re-entering when that reformatting writes back to the field. On a successful add it posts
 * an AddBankCardEvent, which MyBankCardListActivity uses to reload its list, and then finishes.
 * The pending request is held in mDisposable so that onDestroy can cancel it.
 */
package com.telnovan.carrier.activity.wallet.bank_card;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.event.AddBankCardEvent;
import com.telnovan.carrier.controller.WalletController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class AddBankCardActivity extends BaseActivity {

    @BindView(R.id.name)
    EditText mETName;
    @BindView(R.id.number)
    EditText mETNumber;

    /**
     * True only while changeCardNumber is rewriting the field, so that the afterTextChanged call
     * caused by its own setText is ignored.
     */
    private boolean mNumberStartChange = false;

    /**
     * The add request in flight; disposed when the screen is destroyed.
     */
    private Disposable mDisposable;

    @Override
    protected void initView() {
        super.initView();
        mETNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without this guard, setText inside changeCardNumber would fire afterTextChanged
                // again and recurse without end.
                if (!mNumberStartChange) {
                    changeCardNumber();
                }

            }
        });
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.add_bank_card);
    }

    @OnClick(R.id.add)
    public void addCardNumber() {
        String name = mETName.getText().toString().trim();
        // Spaces inserted by changeCardNumber are stripped here, so the length check below counts
        // digits only.
        String number = mETNumber.getText().toString().trim().replace(" ", "");
        if (name.equals("")) {
            Toast.makeText(this, "请输入银行预留手机号", Toast.LENGTH_LONG).show();
            return;
        }
        if (number.equals("")) {
            Toast.makeText(this, "请输入银行卡号", Toast.LENGTH_LONG).show();
            return;
        }
        // Only 16- or 19-digit numbers pass; for example "1234 5678 9012 3456" becomes 16 digits
        // and is accepted.
        if (number.length() != 16 && number.length() != 19) {
            Toast.makeText(this, "请输入正确的银行卡号", Toast.LENGTH_LONG).show();
            return;
        }

        // Each error path above returns before this point, so the dialog is shown only for a
        // request that is actually sent.
        Dialog loadingDialog = getLoadingDialog("添加银行卡", "正在添加银行卡");
        loadingDialog.show();
        mDisposable = WalletController.getInstance()
                .addBankCard(name, number)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage>() {
                    @Override
                    public void accept(ControllerMessage message) throws Exception {
                        loadingDialog.dismiss();
                        if (message.isSuccess()) {
                            // Notifies any subscribed list screen before finishing, so the list
                            // reloads without a manual refresh.
                            EventBus.getDefault().post(new AddBankCardEvent());
                            finish();
                        } else {
                            // The server's message is preferred, and the generic network-failure
                            // text is used only when that message is empty or null.
                            Toast.makeText(AddBankCardActivity.this, TextUtils.isEmpty(message.getMessage()) ? "添加银行卡失败!请检查网络状态" : message.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The dialog is dismissed on error as well as on success, so it never
                        // stays on screen after the request ends.
                        loadingDialog.dismiss();
                        Toast.makeText(AddBankCardActivity.this, "添加银行卡失败!请检查网络状态", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Rebuilds the text from digits only and inserts spaces at offsets 4, 9, 14 and 19. Each
     * offset counts the spaces already added, so "1234567890123456" becomes "1234 5678 9012 3456"
     * (19 chars, so no fourth space), and 19 digits end as "1234 5678 9012 3456 789".
     */
    private void changeCardNumber() {
        mNumberStartChange = true;
        String str = mETNumber.getText().toString().trim().replace(" ", "");
        if (str.length() > 4) {
            str = str.substring(0, 4) + " " + str.substring(4);
        }
        if (str.length() > 9) {
            str = str.substring(0, 9) + " " + str.substring(9);
        }
        if (str.length() > 14) {
            str = str.substring(0, 14) + " " + str.substring(14);
        }
        if (str.length() > 19) {
            str = str.substring(0, 19) + " " + str.substring(19);
        }
        // Moves the cursor to the end, because setText resets the selection.
        mETNumber.setText(str);
        mETNumber.setSelection(str.length());

        mNumberStartChange = false;
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the callbacks from touching the dialog or finishing an activity that is
        // already destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
