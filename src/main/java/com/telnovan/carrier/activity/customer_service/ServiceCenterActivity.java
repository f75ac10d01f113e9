/*
 * Customer service hub screen. Four click areas each lead somewhere: one dials a fixed number
 * through Phone, one opens the complaint form SuggestActivity, and two open web pages in
 * WebActivity with a title. BaseActivity takes the screen title and root layout from the two
 * overrides.
 */
package com.telnovan.carrier.activity.customer_service;

import android.content.Intent;

import butterknife.OnClick;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.WebActivity;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.utils.Phone;

public class ServiceCenterActivity extends BaseActivity {
    @Override
    protected String getInitTitle() {
        return getString(R.string.customer_service_center);
    }

    @OnClick(R.id.click_area_phone)
    public void dial() {
        // The number is a hard-coded literal passed with the activity as context.
        Phone.DIAL(this, "10000000000");
    }

    @OnClick(R.id.click_area_suggest)
    public void goToSuggest() {
        startActivity(new Intent(this, SuggestActivity.class));
    }

    @OnClick(R.id.click_area_guideline)
    public void goToGuideLine() {
        WebActivity.LAUNCH(this, getString(R.string.operational_guidelines), "http://open.files.example/agreement/user_guide_carrier.html");
    }

    @OnClick(R.id.click_area_question)
    public void goToCommonProblem() {
        // Unlike the guideline entry, this title is a literal string rather than a string
        // resource, so it is not localized through resources.
        WebActivity.LAUNCH(this, "常见问题", "http://open.files.example/agreement/carrier/FAQ.html");
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_service_center;
    }
}
