/*
 * Close-button handler for the ad exit dialog: dismisses the dialog and, when a listener was
 * given, reports onAdHide with the clicked view.
 */
package com.valvolia.ad;

import android.app.AlertDialog;
import android.view.View;

class ExitCloseListener implements View.OnClickListener {
    final ExitAdTask task;
    final AlertDialog dialog;

    ExitCloseListener(ExitAdTask task, AlertDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (task.listener != null) {
            task.listener.onAdHide(view);
        }
    }
}
