/*
 * One run through the plug-in's static API in the order Unity calls it, printing each call with
 * what it gives back. A plain Activity is started first and handed to Init. The step helper runs a
 * call that acts, then settles the host so posted work and any activity it starts finish before
 * the label is printed. The say helper prints a query's answer at once, without settling. The run
 * ends by printing what the analytics tracker and UnityPlayer's message list collected.
 */
package launch;

import android.app.Activity;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.unity3d.player.UnityPlayer;
import com.valvolia.HualeFacade4Unity;

import offerwall.OfferWall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Unity plug-in's example: does Unity's part and no more. An Activity, Init, then the static
 * API as Unity calls it; prints what comes back and what Unity's stand-in receives.
 * Run: mvn -B -q test -Dtest=UnityExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
	private final AndroidHost host = new AndroidHost();

	private void say(String call, Object answer) {
		System.out.println(call + " -> " + answer);
	}

	/**
	 * Settling before printing puts anything the call prints above its label.
	 */
	private void step(String call, Runnable unityCall) {
		unityCall.run();
		host.settle();
		System.out.println(call);
	}

	@Test
	public void run() {
		// start sets the activity up and settles, so Init gets a resumed activity.
		Activity activity = host.start(Activity.class);
		step("Init(activity)", () -> HualeFacade4Unity.Init(activity));
		say("GetCountryCode()", HualeFacade4Unity.GetCountryCode());
		say("GetLangCode()", HualeFacade4Unity.GetLangCode());
		say("GetUniqueIdentifier()", HualeFacade4Unity.GetUniqueIdentifier());
		say("GetMoreUrl()", HualeFacade4Unity.GetMoreUrl());
		say("IsHasMoreGame()", HualeFacade4Unity.IsHasMoreGame());
		say("getConfData()", HualeFacade4Unity.getConfData());
		say("IsBillingSupported()", HualeFacade4Unity.IsBillingSupported());
		say("GetPaymentType()", HualeFacade4Unity.GetPaymentType());
		say("PaymentJson()", HualeFacade4Unity.PaymentJson());
		say("GetFreeCoinFlag()", HualeFacade4Unity.GetFreeCoinFlag());
		say("HasAuthorised()", HualeFacade4Unity.HasAuthorised());
		step("SignIn()", HualeFacade4Unity::SignIn);
		// HasAuthorised is asked again after SignIn, so the two answers can be compared.
		say("HasAuthorised()", HualeFacade4Unity.HasAuthorised());
		step("UnlockAchievement(first_win)", () -> HualeFacade4Unity.UnlockAchievement("first_win"));
		step("IncrementAchievement(collector, 3)", () -> HualeFacade4Unity.IncrementAchievement("collector", 3));
		step("LoadAchievements()", HualeFacade4Unity::LoadAchievements);
		step("SubmitScore(weekly, 4200)", () -> HualeFacade4Unity.SubmitScore("weekly", 4200L));
		step("SaveToCloud(1, level=12)", () -> HualeFacade4Unity.SaveToCloud(1, "level=12"));
		step("LoadFromCloud(1)", () -> HualeFacade4Unity.LoadFromCloud(1));
		step("TrackView(menu)", () -> HualeFacade4Unity.TrackView("menu"));
		step("TrackEvent(ui, tap, play, 1)", () -> HualeFacade4Unity.TrackEvent("ui", "tap", "play", 1L));
		step("ShowBannerAd(8)", () -> HualeFacade4Unity.ShowBannerAd(8));
		step("CloseBannerAd(true)", () -> HualeFacade4Unity.CloseBannerAd(true));
		step("ShowAd(2)", () -> HualeFacade4Unity.ShowAd("2"));
		step("ShowFreeCoin()", HualeFacade4Unity::ShowFreeCoin);
		// The offer is finished on the offer wall first; only the API's OnResume is then called,
		// and the host does not cycle the activity as GameLauncher's offer tap does.
		OfferWall.getInstance().completeOffer(150);
		step("(the player finishes an offer worth 150) OnResume()", HualeFacade4Unity::OnResume);
		step("DoBilling(1)", () -> HualeFacade4Unity.DoBilling(1));
		// This runs after DoBilling's step has settled, so the answer comes after the purchase
		// flow has run.
		say("IsBillingPurchased(1)", HualeFacade4Unity.IsBillingPurchased(1));
		step("Toast(hello, true)", () -> HualeFacade4Unity.Toast("hello", true));
		System.out.println("Tracker received: " + GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).getDefaultTracker().sent);
		System.out.println("Unity received: " + UnityPlayer.messages);
	}
}
