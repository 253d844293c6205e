package com.valvolia.ad;

import android.app.AlertDialog;
import android.view.View;

/**
 * Quit button of the ad layout. It dismisses the dialog, passes the clicked view to onAdHide, then
 * quits by finishing the activity.
 */
class ExitQuitListener implements View.OnClickListener {
    final ExitAdTask task;
    final AlertDialog dialog;

    ExitQuitListener(ExitAdTask task, AlertDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (task.listener != null) {
            task.listener.onAdHide(view);
        }
        task.activity.finish();
    }
}
