// Part of the Ping++ stand-in (see Pingpp): shows nothing and finishes at once with RESULT_OK and the
// answer Pingpp.createPayment put in its intent ("pay_result", "error_msg"), for the caller's
// onActivityResult. Replaces the SDK's payment screen.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PingppResultActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtras(getIntent()));
        finish();
    }
}
