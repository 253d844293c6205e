/* Stand-in for one of the tween engine's easing equations, under the name the code uses (outside
 * code, not available here). */
package aurelienribon.tweenengine.a;

import aurelienribon.tweenengine.TweenEquation;

public class e {
	public static final TweenEquation b = new TweenEquation();
}
