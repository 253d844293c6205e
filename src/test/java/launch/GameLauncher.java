package launch;

import com.alterex.MatchHero.CandyCrushActivity;
import com.alterex.MatchHero.core.GameData;
import com.alterex.MatchHero.ui.GameController;
import com.alterex.MatchHero.view.MapView;
import com.hlgames.lib.scene.SceneManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's start: builds CandyCrushActivity as Android would and lets the given taps reach the
 * engine as a player's taps would. A tap is a command byte ("47"), a scene and a command
 * ("map:54", tapped only while that scene is on top), "back", or "stage:101" (a tap on that
 * stage's button on the map, which opens it). After each tap it prints the
 * scene on top and the state.
 * Run: mvn -B -q test -Dtest=GameLauncher -Dtaps=47,56,20
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
	private final AndroidHost host = new AndroidHost();

	private void print(String tap) {
		System.out.println(tap + " => top=" + SceneManager.topScene() + " scenes=" + SceneManager.scenes()
				+ " coins=" + GameData.getCoins() + " lives=" + GameController.lives + "/" + GameController.maxLives
				+ " items=" + Arrays.toString(Arrays.copyOf(GameController.itemCounts, 9))
				+ " level=" + GameController.levelNum + " score=" + GameController.score
				+ " stars=" + GameController.starTotal1 + " left the app=" + host.outside.size());
	}

	@Test
	public void run() {
		CandyCrushActivity game = host.start(CandyCrushActivity.class);
		print("start");
		for (String tap : System.getProperty("taps", "").split("[,\\s]+")) {
			if (tap.isEmpty())
				continue;
			if (tap.equals("back")) {
				game.onBackPressed();
			} else if (tap.startsWith("stage:")) {
				MapView.openStage(Integer.parseInt(tap.substring(6)));
			} else {
				String[] parts = tap.split(":");
				if (parts.length == 2 && !parts[0].equals(SceneManager.topScene())) {
					System.out.println(tap + " => skipped: " + parts[0] + " is not on top");
					continue;
				}
				SceneManager.tap(Byte.parseByte(parts[parts.length - 1]));
			}
			host.settle();
			print(tap);
		}
	}
}
