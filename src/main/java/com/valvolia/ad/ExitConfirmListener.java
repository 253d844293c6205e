package com.valvolia.ad;

import android.content.DialogInterface;

/**
 * Handles the "YES" button: dismisses and reports like the "NO" button, then quits by finishing the
 * activity.
 */
class ExitConfirmListener extends ExitDismissListener {

    ExitConfirmListener(ExitAdTask exitAdTask) {
        super(exitAdTask);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        super.onClick(dialogInterface, n);
        task.activity.finish();
    }
}
