/* Stand-in for the game engine's animation component (outside code, not available here): keeps
 * its properties (e.g. key 4 = the frame shown) and its speed. It animates nothing. */
package com.hlgames.lib.widget;

import java.util.HashMap;
import java.util.Map;

public class AnimationComponent extends Component {
	public float speed = 1.0f;
	private final Map<Byte, short[]> properties = new HashMap<Byte, short[]>();

	public void setProperty(byte key, short[] values) {
		properties.put(Byte.valueOf(key), values);
	}

	public short[] getProperty(byte key) {
		return properties.get(Byte.valueOf(key));
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}
}
