package com.telnovan.carrier.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Framework dialogs, so no layout resources are needed. The caller shows them.
 */
public class DialogUtil {

    /**
     * 加载中对话框, not cancelable by the user.
     */
    public static Dialog getLoadingDialog(Context context, String title, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        // Shows a spinner with no progress value.
        dialog.setIndeterminate(true);
        // Back cannot close it. The caller must dismiss it when the work ends, on failure as well.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 确认对话框: OK runs ok, cancel only dismisses.
     */
    public static Dialog getConfirmDialog(Context context, String title, String msg, DialogInterface.OnClickListener ok) {
        // ok may be null. Then OK just closes the dialog.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, ok)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create();
    }
}
