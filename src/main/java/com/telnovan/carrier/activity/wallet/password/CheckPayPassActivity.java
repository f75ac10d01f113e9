/*
 * Collects a six-character payment password through a hidden text field, shows progress as six
 * dots, and verifies the password with the wallet controller once six characters are entered.
 * LAUNCH_FOR_RESULT starts it with a title; on successful verification it returns RESULT_OK with
 * the entered code, which the caller reads back with PARSE_DATA. The title is kept across
 * recreation through the saved-state hooks. Each text change runs changeCode, which redraws the
 * dots and starts a request when the length is exactly six.
 */
package com.telnovan.carrier.activity.wallet.password;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.controller.WalletController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CheckPayPassActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTVTitle;

    /**
     * The six dots mirror how many characters the hidden field holds, one dot per character.
     */
    @BindView(R.id.dot_one)
    ImageView mIVDotOne;
    @BindView(R.id.dot_two)
    ImageView mIVDotTwo;
    @BindView(R.id.dot_three)
    ImageView mIVDotThree;
    @BindView(R.id.dot_four)
    ImageView mIVDotFour;
    @BindView(R.id.dot_five)
    ImageView mIVDotFive;
    @BindView(R.id.dot_six)
    ImageView mIVDotSix;

    /**
     * Receives the typed input; its text drives both the dots and the verification.
     */
    @BindView(R.id.invisible_edit_text)
    EditText mETInvisibleEditText;

    /**
     * Shown as the screen heading and kept across recreation under KEY_TITLE.
     */
    private String mTitle = "";
    private static final String KEY_TITLE = "title";

    /**
     * Extra key of the result intent that carries the verified code.
     */
    private static final String KEY_DATA = "data";


    @Override
    protected int getRootLayout() {
        return R.layout.activity_check_pay_pass;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (savedInstanceState == null) {
            mTitle = getIntent().getStringExtra(KEY_TITLE);
        }
        mTVTitle.setText(mTitle);
        // Only afterTextChanged is used, so the dots and the check see the text after each edit,
        // deletions included.
        mETInvisibleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeCode();
            }
        });
    }

    @Override
    protected void getValueFromSavedInstance(Bundle savedInstanceState) {
        super.getValueFromSavedInstance(savedInstanceState);
        mTitle = savedInstanceState.getString(KEY_TITLE);
    }

    @Override
    protected void putValueToSaveInstance(Bundle saveInstanceState) {
        super.putValueToSaveInstance(saveInstanceState);
        saveInstanceState.putString(KEY_TITLE, mTitle);
    }

    private void changeCode() {

        // Read once so the dots and the request below use the same value.
        final String code = mETInvisibleEditText.getText().toString();
        // All dots are hidden first so that deleting characters also removes dots.
        mIVDotOne.setVisibility(View.INVISIBLE);
        mIVDotTwo.setVisibility(View.INVISIBLE);
        mIVDotThree.setVisibility(View.INVISIBLE);
        mIVDotFour.setVisibility(View.INVISIBLE);
        mIVDotFive.setVisibility(View.INVISIBLE);
        mIVDotSix.setVisibility(View.INVISIBLE);
        // Indices above five match no branch, so longer text still shows at most six dots; for
        // "123" the first three dots show and the other three stay hidden.
        for (int i = 0; i < code.length(); i++) {
            if (i == 0) {
                mIVDotOne.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                mIVDotTwo.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                mIVDotThree.setVisibility(View.VISIBLE);
            } else if (i == 3) {
                mIVDotFour.setVisibility(View.VISIBLE);
            } else if (i == 4) {
                mIVDotFive.setVisibility(View.VISIBLE);
            } else if (i == 5) {
                mIVDotSix.setVisibility(View.VISIBLE);
            }
        }
        // The check fires only at exactly six characters, so each time the text returns to six,
        // for example after a deletion and a retype, a new request is sent; seven characters send
        // nothing.
        if (code.length() == 6) {
            final Dialog loadingDialog = getLoadingDialog("验证密码", "正在验证支付密码");
            loadingDialog.show();

            WalletController.getInstance().checkPayPass(code)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ControllerMessage>() {
                        @Override
                        public void accept(ControllerMessage message) throws Exception {
                            loadingDialog.dismiss();
                            // On success the code goes back to the caller; on failure the screen
                            // stays open and shows the server message, or a default wrong-password
                            // text when the message is empty.
                            if (message.isSuccess()) {
                                Intent intent = new Intent();
                                intent.putExtra(KEY_DATA, code);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                Toast.makeText(CheckPayPassActivity.this, TextUtils.isEmpty(message.getMessage()) ? "密码错误" : message.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            loadingDialog.dismiss();
                            Toast.makeText(CheckPayPassActivity.this, "验证密码失败!请检查网络状态", Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }


    /**
     * Returns an empty string when the intent is null or lacks the code, so callers can test the
     * result with TextUtils.isEmpty.
     */
    public static String PARSE_DATA(Intent intent) {
        if (intent != null && intent.hasExtra(KEY_DATA)) {
            return intent.getStringExtra(KEY_DATA);
        }
        return "";
    }

    /**
     * The result reaches the caller's onActivityResult under requestCode.
     */
    public static void LAUNCH_FOR_RESULT(Activity activity, int requestCode, String title) {
        Intent intent = new Intent(activity, CheckPayPassActivity.class);
        intent.putExtra(KEY_TITLE, title);
        activity.startActivityForResult(intent, requestCode);
    }

}
