package com.valvolia.ad;

import android.content.DialogInterface;

/**
 * Handles the "YES" button. It dismisses the dialog, reports the button index if a listener is
 * set, then quits by finishing the activity.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
    final ExitAdTask task;

    ExitConfirmListener(ExitAdTask exitAdTask) {
        task = exitAdTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
        if (task.listener != null) {
            task.listener.onAdHide(n);
        }
        task.activity.finish();
    }
}
