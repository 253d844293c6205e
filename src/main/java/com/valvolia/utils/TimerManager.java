package com.valvolia.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Static timers on a main-looper Handler. Type 1 fires once after millis, type 2 repeats every
 * millis. Ids start at 1, so callers can keep -1 for "no timer".
 */
public class TimerManager {
	private static final byte TYPE_REPEAT = 2;

	static Handler handler;
	static short lastId = 0;
	static final HashMap<Short, Timer> timers = new HashMap<Short, Timer>();

	private TimerManager() {
	}

	/**
	 * Timers need no activity: they run on the main looper either way.
	 */
	public static void Init(Activity activity) {
	}

	private static Handler handler() {
		if (handler == null)
			handler = new Handler(Looper.getMainLooper());
		return handler;
	}

	/**
	 * Starts a timer and returns its id. The int argument is not read by any timer.
	 */
	public static synchronized short addEventListener(ITimerCallback callback,
			int millis, byte type, int arg, Object data) {
		lastId++;
		if (lastId <= 0)
			lastId = 1;
		Timer timer = new Timer(lastId, callback, millis, type, data);
		timers.put(timer.id, timer);
		handler().postDelayed(timer, millis);
		return timer.id;
	}

	public static synchronized void removeEventListener(short id) {
		Timer timer = timers.remove(id);
		if (timer != null)
			handler().removeCallbacks(timer);
	}

	public static void stop(short id) {
		removeEventListener(id);
	}

	/**
	 * Keeps the timer but stops it firing until resume or start.
	 */
	public static synchronized void pause(short id) {
		Timer timer = timers.get(id);
		if (timer != null) {
			timer.paused = true;
			handler().removeCallbacks(timer);
		}
	}

	/**
	 * Restarts the timer with a full interval; an unknown (stopped or spent) id does nothing.
	 */
	public static synchronized void resume(short id) {
		Timer timer = timers.get(id);
		if (timer != null) {
			timer.paused = false;
			handler().removeCallbacks(timer);
			handler().postDelayed(timer, timer.millis);
		}
	}

	/**
	 * Resumes every paused timer.
	 */
	public static synchronized void start() {
		Iterator<Timer> it = timers.values().iterator();
		while (it.hasNext()) {
			Timer timer = it.next();
			if (timer.paused) {
				timer.paused = false;
				handler().postDelayed(timer, timer.millis);
			}
		}
	}

	static class Timer implements Runnable {
		final short id;
		final ITimerCallback callback;
		final int millis;
		final byte type;
		final Object data;
		int count = 0;
		boolean paused = false;

		Timer(short id, ITimerCallback callback, int millis, byte type,
				Object data) {
			this.id = id;
			this.callback = callback;
			this.millis = millis;
			this.type = type;
			this.data = data;
		}

		@Override
		public void run() {
			int fired;
			synchronized (TimerManager.class) {
				// Removed or paused after this run was queued.
				if (timers.get(this.id) != this || this.paused)
					return;
				fired = ++this.count;
				if (this.type == TYPE_REPEAT)
					handler().postDelayed(this, this.millis);
				else
					timers.remove(this.id);
			}
			// Called outside the lock, so the callback may add, stop or pause timers itself.
			this.callback.onTimesUp(this.id, this.data, fired);
		}
	}
}
