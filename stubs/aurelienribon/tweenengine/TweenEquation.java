/* Stand-in for the tween engine's easing equation (outside code, not available here): tweens
 * finish at once, so an equation only names the easing. */
package aurelienribon.tweenengine;

public class TweenEquation {
}
