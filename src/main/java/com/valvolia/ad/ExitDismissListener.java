/*
 * Handles the fallback alert's NO button: dismisses it and, when a listener exists, reports
 * onAdHide with the button's which value, the negative DialogInterface button constant.
 */
package com.valvolia.ad;

import android.content.DialogInterface;

class ExitDismissListener implements DialogInterface.OnClickListener {
    final ExitAdTask task;

    ExitDismissListener(ExitAdTask exitAdTask) {
        task = exitAdTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
        if (task.listener != null) {
            task.listener.onAdHide(n);
        }
    }
}
