/* Stand-in for the game engine's widget (outside code, not available here): a plain node with
 * position, size, frame, component, children and event listeners. It draws nothing. */
package com.hlgames.lib.widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Widget {
	public int id;
	public String name;
	public float x;
	public float y;
	public float width;
	public float height;
	public Object frame;
	public Component component = new TextComponent();
	public Widget parent;
	public float alpha = 1.0f;
	public float scaleX = 1.0f;
	public float scaleY = 1.0f;
	public float originX;
	public float originY;
	public boolean visible = true;
	public boolean enabled = true;
	public boolean pressed;
	private final List<Widget> children = new ArrayList<Widget>();
	private final Map<Integer, List<EventListener>> listeners = new HashMap<Integer, List<EventListener>>();

	public Widget(Widget parent) {
		this.parent = parent;
	}

	public void setFrame(Object frame) {
		this.frame = frame;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getCenterX() {
		return x + width / 2.0f;
	}

	public float getCenterY() {
		return y + height / 2.0f;
	}

	public void addChild(Widget child) {
		child.parent = this;
		children.add(child);
	}

	// Looks the name up in the whole subtree; a missing child is created, named and added here.
	public Widget findChild(String name) {
		Widget found = search(name);
		if (found == null) {
			found = new Widget(this);
			found.name = name;
			addChild(found);
		}
		return found;
	}

	private Widget search(String name) {
		for (Widget child : children) {
			if (name.equals(child.name))
				return child;
			Widget found = child.search(name);
			if (found != null)
				return found;
		}
		return null;
	}

	public void addListener(int event, EventListener listener) {
		List<EventListener> list = listeners.get(event);
		if (list == null) {
			list = new ArrayList<EventListener>();
			listeners.put(event, list);
		}
		list.add(listener);
	}

	public void fire(int event, Object data) {
		List<EventListener> list = listeners.get(event);
		if (list == null)
			return;
		for (EventListener listener : new ArrayList<EventListener>(list))
			listener.onEvent(this, event, data);
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	// A player's drag from one point to another, and a tap at a point; a view that takes touch
	// overrides them.
	public void onDrag(float fromX, float fromY, float toX, float toY) {
	}

	public void onTap(float x, float y) {
	}

	public void setTransform(float originX, float originY, float scaleX, float scaleY) {
		this.originX = originX;
		this.originY = originY;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}
}
