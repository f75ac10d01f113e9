package com.telnovan.carrier.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseActivity;

/**
 * Shows the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.version)
    TextView mTVVersion;

    /**
     * Runs after BaseActivity has set the layout and bound the views, so mTVVersion is already set
     * here.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        try {
            // Reads versionName of this app's own package; if the lookup throws
            // NameNotFoundException, the label is left empty.
            mTVVersion.setText(getString(R.string.version_with_replace, getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            mTVVersion.setText("");
        }
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.about_us);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_about_us;
    }
}
