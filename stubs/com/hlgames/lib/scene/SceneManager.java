/* Stand-in for the game engine's scene manager (outside code, not available here): a stack of
 * (scene name, view, args). Views come from the handler's createView; no scene file is read and
 * nothing is drawn. */
package com.hlgames.lib.scene;

import com.hlgames.lib.widget.ViewHandler;
import com.hlgames.lib.widget.Widget;

import java.util.ArrayList;
import java.util.List;

public class SceneManager {
	private static final String[] NAMES = { "active", "dailypackage", "help", "dialog", "dialog_money", "epicitem",
			"buylife", "fail", "game", "guochang", "exit", "main", "map", "novicepackage", "pause", "resuscitation",
			"stageshop", "success", "unlocknewworld", "rating" };
	private static final int[] IDS = { 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 16, 17, 18, 19, 22, 23, 24, 25 };

	private static class Entry {
		String scene;
		Widget view;
		Object[] args;
	}

	private static ViewHandler handler;
	private static final List<Entry> stack = new ArrayList<Entry>();

	public static void setHandler(ViewHandler h) {
		handler = h;
	}

	public static ViewHandler getHandler() {
		return handler;
	}

	// The view id that the handler switches on; 0 for an unknown scene.
	public static int idOf(String scene) {
		for (int i = 0; i < NAMES.length; i++)
			if (NAMES[i].equals(scene))
				return IDS[i];
		return 0;
	}

	public static void show(String viewClass, String scene) {
		show(viewClass, scene, new Object[0]);
	}

	// Pushes the scene over the top one.
	public static void show(String viewClass, String scene, Object[] args) {
		Widget view = viewClass == null ? null : handler.createView(null, viewClass);
		if (view == null)
			view = new Widget(null);
		view.id = idOf(scene);
		Entry entry = new Entry();
		entry.scene = scene;
		entry.view = view;
		entry.args = args;
		stack.add(entry);
		handler.currentView = view;
		handler.onViewCreated(view);
	}

	// Switches to the scene: the stack is cleared first.
	public static void show(String viewClass, String scene, boolean transition, Object[] args) {
		stack.clear();
		show(viewClass, scene, args);
	}

	public static void close(String scene) {
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (stack.get(i).scene.equals(scene)) {
				remove(i);
				return;
			}
		}
	}

	public static void close(int viewId) {
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (stack.get(i).view.id == viewId) {
				remove(i);
				return;
			}
		}
	}

	private static void remove(int index) {
		stack.remove(index);
		if (handler != null)
			handler.currentView = top();
	}

	public static Widget top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).view;
	}

	public static String topScene() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).scene;
	}

	public static List<String> scenes() {
		List<String> names = new ArrayList<String>();
		for (Entry entry : stack)
			names.add(entry.scene);
		return names;
	}

	public static Object[] args() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).args;
	}

	// A player's drag and tap reach the view on top while it is enabled.
	public static void drag(float fromX, float fromY, float toX, float toY) {
		Widget view = top();
		if ((view != null) && view.enabled)
			view.onDrag(fromX, fromY, toX, toY);
	}

	public static void touch(float x, float y) {
		Widget view = top();
		if ((view != null) && view.enabled)
			view.onTap(x, y);
	}

	// A button's command reaches the handler while a view is shown.
	public static boolean tap(byte command) {
		if (top() == null)
			return false;
		return handler.dispatchCommand(command);
	}
}
