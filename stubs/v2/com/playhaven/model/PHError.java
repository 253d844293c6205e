/* Stand-in for the PlayHaven SDK's error (outside code, not available here): the type a failed
 * display reports; this stand-in never fails, so it carries nothing. */
package v2.com.playhaven.model;

public class PHError {
}
