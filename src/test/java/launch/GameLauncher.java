package launch;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alterex.MatchHero.CandyCrushActivity;
import com.alterex.MatchHero.core.GameData;
import com.alterex.MatchHero.core.LevelState;
import com.alterex.MatchHero.ui.GameController;
import com.alterex.MatchHero.view.GameView;
import com.alterex.MatchHero.view.MapView;
import com.hlgames.lib.scene.SceneManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.Random;

import offerwall.OfferWall;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's start: builds CandyCrushActivity as Android would and lets the given taps reach the
 * engine as a player's taps would. A tap is a command byte ("47"), a scene and a command
 * ("map:54", tapped only while that scene is on top), "back", "stage:101" (a tap on that stage's
 * button on the map), "swap:r,c,r2,c2" (a drag of a tile onto its neighbour), "tile:r,c" (a tap on
 * a tile), "wait:S" (S seconds pass), "offer:N" (the player finishes an offer worth N coins on the
 * offer wall and comes back) or "rotate" (the phone is turned). After each tap it prints the scene
 * on top and the state, and the board while the game is on top. -Dseed=N deals the same boards.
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
		if ("game".equals(SceneManager.topScene())) {
			for (int[] row : GameView.board)
				System.out.println("    " + Arrays.toString(row).replaceAll("[\\[\\],]", ""));
			System.out.println("    " + (LevelState.movesMode ? "moves=" + GameView.moves : "time=" + GameView.time)
					+ " score=" + GameView.score);
		}
	}

	private static float x(String column) {
		return GameView.BOARD_X + (Integer.parseInt(column) + 0.5F) * GameView.TILE;
	}

	private static float y(String row) {
		return GameView.BOARD_Y + (Integer.parseInt(row) + 0.5F) * GameView.TILE;
	}

	@Test
	public void run() {
		if (System.getProperty("seed") != null)
			GameView.random = new Random(Long.getLong("seed"));
		host.start(CandyCrushActivity.class);
		print("start");
		String[] taps = System.getProperty("taps", "").split("[,\\s]+");
		for (int i = 0; i < taps.length; i++) {
			String tap = taps[i];
			if (tap.isEmpty())
				continue;
			String[] parts = tap.split(":");
			if (tap.equals("back")) {
				host.top().onBackPressed();
			} else if (tap.equals("rotate")) {
				host.rotate();
			} else if (parts[0].equals("swap")) {
				tap += "," + taps[++i] + "," + taps[++i] + "," + taps[++i];
				SceneManager.drag(x(taps[i - 2]), y(parts[1]), x(taps[i]), y(taps[i - 1]));
			} else if (parts[0].equals("tile")) {
				tap += "," + taps[++i];
				SceneManager.touch(x(taps[i]), y(parts[1]));
			} else if (parts[0].equals("wait")) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(parts[1])));
			} else if (parts[0].equals("offer")) {
				OfferWall.getInstance().completeOffer(Integer.parseInt(parts[1]));
				host.leaveAndComeBack();
			} else if (parts[0].equals("stage")) {
				if (!"map".equals(SceneManager.topScene())) {
					System.out.println(tap + " => skipped: map is not on top");
					continue;
				}
				MapView.tapStage(Integer.parseInt(parts[1]));
			} else {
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
