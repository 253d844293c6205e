/* Stand-in for the game engine's text component (outside code, not available here): keeps the
 * text it is given. It draws nothing. */
package com.hlgames.lib.widget;

public class TextComponent extends AnimationComponent {
	public String text;

	public void setText(String text) {
		this.text = text;
	}
}
