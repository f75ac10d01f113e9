/*
 * Settings screen with three click areas: one hands logout to the shared LoginController, and the
 * other two open the change-password and reset-password screens.
 */
package com.telnovan.carrier.activity;

import android.content.Intent;

import butterknife.OnClick;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.activity.personal_info.EditPassWordActivity;
import com.telnovan.carrier.activity.personal_info.ForgetPassWordActivity;
import com.telnovan.carrier.controller.LoginController;

public class SettingActivity extends BaseActivity {

    @Override
    protected int getRootLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.setting);
    }

    @OnClick(R.id.logout)
    public void logout(){
        // Logout is delegated entirely; this activity does not finish itself here.
        LoginController.getInstance().logout();
    }

    @OnClick(R.id.click_area_change_password)
    public void goToChangePassWord(){
        // Plain explicit intents with no extras, so each target screen starts fresh on top of this
        // one.
        startActivity(new Intent(this, EditPassWordActivity.class));
    }

    @OnClick(R.id.click_area_reset_pass_word)
    public void goToResetPassWord(){
        startActivity(new Intent(this, ForgetPassWordActivity.class));
    }


}
