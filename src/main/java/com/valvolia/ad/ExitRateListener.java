/*
 * Handles the fallback alert's RATE button by calling PluginUtils.rate for the task's activity,
 * then reports onAdHide with the button's which value when a listener exists.
 */
package com.valvolia.ad;

import android.content.DialogInterface;

import com.valvolia.utils.PluginUtils;

class ExitRateListener implements DialogInterface.OnClickListener {
    final ExitAdTask task;

    ExitRateListener(ExitAdTask exitAdTask) {
        task = exitAdTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        PluginUtils.rate(task.activity);
        if (task.listener != null) {
            task.listener.onAdHide(n);
        }
    }
}
