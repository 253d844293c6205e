/* Stand-in for the PlayHaven SDK's content listener (outside code, not available here): the
 * steps of a content request, from sending it to the content's dismissal. */
package v2.com.playhaven.listeners;

import v2.com.playhaven.model.PHContent;
import v2.com.playhaven.model.PHError;
import v2.com.playhaven.requests.content.PHContentRequest;

public interface PHContentRequestListener {
	void onDismissedContent(PHContentRequest request,
			PHContentRequest.PHDismissType type);

	void onDisplayedContent(PHContentRequest request, PHContent content);

	void onFailedToDisplayContent(PHContentRequest request, PHError error);

	void onNoContent(PHContentRequest request);

	void onReceivedContent(PHContentRequest request, PHContent content);

	void onSentContentRequest(PHContentRequest request);

	void onWillDisplayContent(PHContentRequest request, PHContent content);
}
