/* Stand-in for the tween engine's tween, under the name the code calls (outside code, not
 * available here): started with a manager, it puts a Widget target at the end point at once. */
package aurelienribon.tweenengine;

import com.hlgames.lib.widget.Widget;

public class g {
	public Object target;
	public int type;
	public float duration;
	public TweenEquation equation;
	public float x;
	public float y;

	public static g a(Object target, int type, float duration) {
		g tween = new g();
		tween.target = target;
		tween.type = type;
		tween.duration = duration;
		return tween;
	}

	public g a(TweenEquation equation) {
		this.equation = equation;
		return this;
	}

	public g a(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public g a(TweenManager manager) {
		if (target instanceof Widget)
			((Widget) target).setPosition(x, y);
		return this;
	}
}
