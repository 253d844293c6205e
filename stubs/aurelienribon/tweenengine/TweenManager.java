/* Stand-in for the tween engine's manager (outside code, not available here): tweens given to it
 * finish at once, so it holds nothing. */
package aurelienribon.tweenengine;

public class TweenManager {
}
