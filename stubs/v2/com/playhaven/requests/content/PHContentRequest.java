/* Stand-in for the PlayHaven SDK's content request (outside code, not available here): preload
 * receives content for the placement, send shows it as a blank placeholder dialog, and each step
 * goes to the content listener. */
package v2.com.playhaven.requests.content;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import v2.com.playhaven.listeners.PHContentRequestListener;
import v2.com.playhaven.model.PHContent;

public class PHContentRequest {
	public enum PHDismissType {
		CloseButtonTriggered
	}

	protected final Activity activity;
	protected final String placement;
	protected PHContentRequestListener listener;
	protected PHContent content;

	public PHContentRequest(Activity activity, String placement) {
		this.activity = activity;
		this.placement = placement;
	}

	public void setOnContentListener(PHContentRequestListener listener) {
		this.listener = listener;
	}

	public void preload() {
		if (listener != null)
			listener.onSentContentRequest(this);
		// The content arrives later, on the main looper.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				content = new PHContent(placement);
				if (listener != null)
					listener.onReceivedContent(PHContentRequest.this, content);
			}
		});
	}

	public void send() {
		// Sending without a preload fetches the content on the spot.
		if (content == null)
			content = new PHContent(placement);
		// Shown content is used up; the next send fetches anew.
		final PHContent shown = content;
		content = null;
		if (listener != null)
			listener.onWillDisplayContent(this, shown);
		View placeholder = new View(activity);
		placeholder.setBackgroundColor(Color.DKGRAY);
		Dialog dialog = new Dialog(activity,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(placeholder);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (listener != null)
					listener.onDismissedContent(PHContentRequest.this,
							PHDismissType.CloseButtonTriggered);
			}
		});
		dialog.show();
		if (listener != null)
			listener.onDisplayedContent(this, shown);
	}
}
