/*
 * Shows an exit dialog for the activity when run. It asks the PopupAd for a dialog built from the
 * ad_quit layout and, if one comes back, attaches quit, close and rate handlers that share this
 * task's activity and listener, then passes the dialog to showDialog. If no dialog is ready, a
 * plain alert with YES, RATE and NO buttons is shown instead. Resource ids are looked up by name
 * at run time from the host app's package.
 */
package com.valvolia.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.View;

class ExitAdTask implements Runnable {
    final PopupAd adManager;
    final Activity activity;
    /**
     * May be null; every listener class checks it before calling onAdHide.
     */
    final IAdListener listener;

    ExitAdTask(PopupAd popupAd, Activity activity, IAdListener iAdListener) {
        adManager = popupAd;
        this.activity = activity;
        listener = iAdListener;
    }

    @Override
    public void run() {
        Resources resources = activity.getResources();
        String packageName = activity.getPackageName();
        // getIdentifier returns 0 when no resource of that name and type exists in the package.
        int layoutId = resources.getIdentifier("ad_quit", "layout", packageName);
        int imgViewId = resources.getIdentifier("ad_image_view", "id", packageName);
        AlertDialog dialog = adManager.prepareDialog(layoutId, imgViewId, false);
        // A null dialog from prepareDialog is the only case that selects the plain fallback alert.
        if (dialog == null) {
            // No ad dialog available: fall back to a plain exit dialog
            new AlertDialog.Builder(this.activity).setTitle("EXIT")
                                                  .setMessage("Are you sure exit?")
                                                  .setPositiveButton("YES", new ExitConfirmListener(this))
                                                  .setNeutralButton("RATE", new ExitRateListener(this))
                                                  .setNegativeButton("NO", new ExitDismissListener(this)).show();
            return;
        }

        // The quit view is kept in a variable because showDialog also receives it, after all three
        // button handlers are attached.
        View quitView = dialog.findViewById(resources.getIdentifier("ad_quit_button", "id", packageName));
        quitView.setOnClickListener(new ExitQuitListener(this, dialog));
        dialog.findViewById(resources.getIdentifier("ad_close_button", "id", packageName)).setOnClickListener(new ExitCloseListener(this, dialog));
        dialog.findViewById(resources.getIdentifier("ad_rate_button", "id", packageName)).setOnClickListener(new RateClickListener(this));

        adManager.showDialog(dialog, quitView, resources.getIdentifier("ad_waiting", "id", packageName), listener);
    }
}
