/*
 * Shows a page in a WebView with JavaScript enabled. The title and URL come from the launch intent
 * extras on a first start and from saved instance state otherwise, and both are written back when
 * state is saved. A progress bar follows page loading. When closed while neither the main nor the
 * login screen is marked running, it starts the welcome screen first.
 */
package com.telnovan.carrier.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.controller.AppController;

public class WebActivity extends BaseActivity {

    private static final String KEY_TITLE = "key_title";
    private static final String KEY_URL = "key_url";


    @BindView(R.id.web)
    WebView mWebView;
    @BindView(R.id.progress)
    ContentLoadingProgressBar mProgressBar;

    /**
     * Both start empty and are overwritten in init or getValueFromSavedInstance; the same two keys
     * serve for intent extras and for saved state.
     */
    private String mTitle = "";
    private String mUrl = "";


    @Override
    protected int getRootLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        if (savedInstanceState == null){
            mTitle = getIntent().getStringExtra(KEY_TITLE);
            mUrl = getIntent().getStringExtra(KEY_URL);
        }

        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int progress) {

                // At 100 the bar is hidden and reset to 0, so the next load starts from an empty
                // bar. For any other value, such as 40, a hidden bar is shown again and set to 40.
                if (progress == 100){
                    mProgressBar.setVisibility(View.GONE);
                    mProgressBar.setProgress(0);
                }else{
                    if (mProgressBar.getVisibility() == View.GONE){
                        mProgressBar.setVisibility(View.VISIBLE);
                    }

                    mProgressBar.setProgress(progress);
                }

                super.onProgressChanged(view, progress);
            }
        });

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected String getInitTitle() {
        return mTitle;
    }

    @Override
    protected void getValueFromSavedInstance(Bundle bundle) {
        mTitle = bundle.getString(KEY_TITLE);
        mUrl = bundle.getString(KEY_URL);
    }

    @Override
    protected void clickBack() {

        // When both running flags are false, neither screen is marked running, so WelcomeActivity
        // is started by explicit component before the base back handling runs.
        if (!AppController.IS_MAIN_ACTIVITY_RUNNING &&
                !AppController.IS_LOGIN_ACTIVITY_RUNNING) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName(this.getPackageName(), WelcomeActivity.class.getName()));
            startActivity(intent);
        }

        super.clickBack();
    }

    @Override
    protected void putValueToSaveInstance(Bundle bundle) {
        bundle.putString(KEY_TITLE, mTitle);
        bundle.putString(KEY_URL, mUrl);
    }

    public static void LAUNCH(Context context, String title, String url){
        context.startActivity(GET_LAUNCH_INTENT(context, title, url));
    }

    public static Intent GET_LAUNCH_INTENT(Context context, String title, String url){
        Intent intent = new Intent(context, WebActivity.class);
        // NEW_TASK lets LAUNCH be called with a non-activity context, such as an application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        return intent;
    }
}
