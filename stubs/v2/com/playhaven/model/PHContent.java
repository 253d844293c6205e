/* Stand-in for the PlayHaven SDK's content (outside code, not available here): the content a
 * request received, here just the placement it was asked for. */
package v2.com.playhaven.model;

public class PHContent {
	public final String placement;

	public PHContent(String placement) {
		this.placement = placement;
	}

	@Override
	public String toString() {
		return "PHContent(" + placement + ")";
	}
}
