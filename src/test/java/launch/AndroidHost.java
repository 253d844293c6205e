package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;

import com.alterex.MatchHero.ui.GameController;
import com.alterex.MatchHero.view.MapView;
import com.hlgames.lib.scene.SceneManager;
import com.hlgames.lib.util.Audio;
import com.hlgames.lib.util.Storage;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import storebilling.StoreBilling;

/**
 * Plays Android's part for the starts and the tests: runs the main looper, builds each activity
 * that the program starts (the payment screen, the store's screen), and hands a finished one's
 * result back to the activity that asked for it.
 */
public class AndroidHost {
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final List<Integer> requestCodes = new ArrayList<>();
	/** Intents that leave the program (browser, store, share chooser). */
	public final List<Intent> outside = new ArrayList<>();

	/**
	 * The program's statics outlive a test in Robolectric's sandbox: this puts back what a new
	 * process on a new device would have. Call it before the first start of a test.
	 */
	public static void freshProcess() {
		Storage.clear();
		while (SceneManager.topScene() != null)
			SceneManager.close(SceneManager.topScene());
		StoreBilling.reset();
		UnityPlayer.messages.clear();
		Audio.musicOn = true;
		Audio.soundOn = true;
		GameController.lives = 5;
		GameController.maxLives = 5;
		GameController.itemCounts = new int[20];
		GameController.timerId = -1;
		GameController.levelNum = 0;
		GameController.score = 0;
		GameController.worldMode = 0;
		GameController.starTotal1 = 0;
		GameController.bestScores1 = new int[120];
		GameController.stars1 = new int[120];
		GameController.scores1 = new int[120];
		MapView.currentStage = null;
	}

	public <T extends Activity> T start(Class<T> type) {
		ActivityController<T> controller = Robolectric.buildActivity(type).setup();
		push(controller, -1);
		settle();
		return controller.get();
	}

	private void push(ActivityController<? extends Activity> controller, int requestCode) {
		stack.add(controller);
		requestCodes.add(requestCode);
	}

	/** The player leaves the program on top (e.g. for the offer wall) and comes back. */
	public void leaveAndComeBack() {
		stack.get(stack.size() - 1).pause().stop().restart().start().resume();
		settle();
	}

	/** The player turns the phone: Android hands the activity on top its new orientation. */
	public void rotate() {
		Configuration config = new Configuration(top().getResources().getConfiguration());
		config.orientation = config.orientation == Configuration.ORIENTATION_LANDSCAPE
				? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
		stack.get(stack.size() - 1).configurationChange(config);
		settle();
	}

	public Activity top() {
		return stack.get(stack.size() - 1).get();
	}

	public int depth() {
		return stack.size();
	}

	/** Runs everything that is due, as Android would between two taps. */
	public void settle() {
		for (int guard = 0; guard < 100; guard++) {
			shadowOf(Looper.getMainLooper()).idle();
			ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
			if (next != null) {
				launch(next.intent, next.requestCode);
				continue;
			}
			if (stack.size() > 1 && top().isFinishing()) {
				finishTop();
				continue;
			}
			return;
		}
	}

	private void launch(Intent intent, int requestCode) {
		Class<? extends Activity> type = null;
		if (intent.getComponent() != null) {
			try {
				type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			} catch (ClassNotFoundException e) {
				type = null;
			}
		}
		if (type == null) {
			outside.add(intent);
			return;
		}
		push(Robolectric.buildActivity(type, intent).setup(), requestCode);
	}

	private void finishTop() {
		int last = stack.size() - 1;
		Activity finished = top();
		int requestCode = requestCodes.remove(last);
		stack.remove(last).pause().stop().destroy();
		if (requestCode >= 0) {
			ShadowActivity shadow = shadowOf(finished);
			shadowOf(top()).callOnActivityResult(requestCode, shadow.getResultCode(), shadow.getResultIntent());
		}
	}
}
