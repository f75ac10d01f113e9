/*
 * Reports whether the app may post notifications, and opens the system settings page where the
 * user can change that for this app.
 */
package com.telnovan.carrier.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

public class NotificationUtils {

    public static boolean IS_NOTIFICATION_ENABLE(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens this app's notification settings so the user can turn notifications on.
     */
    public static void REQUEST_NOTIFY(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // The package name selects which app's notification settings page the system shows.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
