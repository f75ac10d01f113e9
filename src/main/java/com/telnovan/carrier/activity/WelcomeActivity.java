package com.telnovan.carrier.activity;

import android.content.Intent;
import android.os.Bundle;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.activity.login.LoginActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.controller.LoginController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Launcher: goes on to MainActivity while the saved token still works, else to LoginActivity.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Checks the token off the main thread and routes on the main thread. Every outcome
        // finishes this screen.
        LoginController.getInstance().isTokenStillWork().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ControllerMessage>() {
            @Override
            public void accept(ControllerMessage result) throws Exception {
                goTo(result.isSuccess() ? MainActivity.class : LoginActivity.class);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any error in the check sends the user to the login screen, the same as an
                // invalid token.
                goTo(LoginActivity.class);
            }
        });
    }

    /**
     * Finishing after the start means back from the next screen does not return here.
     */
    private void goTo(Class<?> activity) {
        startActivity(new Intent(this, activity));
        finish();
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_welcome;
    }
}
