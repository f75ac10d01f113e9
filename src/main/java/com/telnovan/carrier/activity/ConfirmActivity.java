package com.telnovan.carrier.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseActivity;

/**
 * Asks the user to confirm the action named by the title; answers RESULT_OK on confirm.
 */
public class ConfirmActivity extends BaseActivity {
    private static final String KEY_TITLE = "title";

    @BindView(R.id.content)
    TextView mTVContent;

    /**
     * The title is used both as the action bar title and as the text put into the confirm message.
     */
    public static void LAUNCH_FOR_RESULT(Activity activity, int requestCode, String title) {
        Intent intent = new Intent(activity, ConfirmActivity.class);
        intent.putExtra(KEY_TITLE, title);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // getInitTitle reads the intent extra. A launch without it gives null, which also hides
        // the action bar.
        mTVContent.setText(getString(R.string.confirm_with_replace, getInitTitle()));
    }

    @OnClick(R.id.confirm)
    public void confirm() {
        // Leaving any other way, such as pressing back, keeps the default RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected String getInitTitle() {
        return getIntent().getStringExtra(KEY_TITLE);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_confirm;
    }
}
