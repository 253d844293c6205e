package com.valvolia.ad;

import android.app.AlertDialog;
import android.view.View;

/**
 * Quit button of the ad layout: closes like the close button, then quits by finishing the activity.
 */
class ExitQuitListener extends ExitCloseListener {

    ExitQuitListener(ExitAdTask task, AlertDialog dialog) {
        super(task, dialog);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        task.activity.finish();
    }
}
