/*
 * Plays the game end to end under Robolectric through a Player, which taps in game coordinates,
 * moves the main looper's clock forward and reads the screen back as text. The helpers build on
 * Player.run and Player.scene. until waits for a scene by its simple class name. win taps every
 * enemy until the stage scene goes away. lose lets enemies reach the wall and collects the help
 * pages. Each test starts from a new launch, and some tests write static game state such as
 * PublicData fields and Main flags directly to reach a stage quickly.
 */
package com.zenvetix.cn.general.gm.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.utils.PrefHelper;
import com.talritia.sdk.config.EnumPaymentStatus;
import com.talritia.sdk.config.TalriTiaConfig;
import com.talritia.sdk.rule.PaymentInfo;
import com.talritia.sdk.rule.PaymentRule;
import com.talritia.sdk.rule.SessionRule;
import com.zenvetix.cn.gm.ArrowDefense.PublicData;

import formation.Soldier;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import mm.purchasesdk.Purchase;

import myFun.Sound;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import setting.InsaneSetting;

/** The jobs of the game, each played from Main as the launcher plays them. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Replaced before every test, so each test starts at the main menu of a newly set up activity.
	 */
	private Player p;

	@Before
	public void launch() throws Exception {
		p = new Player();
	}

	private String screen() throws Exception {
		return p.screen();
	}

	/** Runs the game until the scene shown is the one named, for at most a minute of game time. */
	private void until(String scene) throws Exception {
		// 600 steps of 0.1 s give at most 60 s of game time, and the loop stops as soon as the
		// names match.
		for (int i = 0; i < 600 && !Player.scene().getClass().getSimpleName().equals(scene); i++) {
			p.run(0.1f);
		}
		// The screen dump is the failure message, so a wait that times out shows what was shown
		// instead.
		assertEquals(screen(), scene, Player.scene().getClass().getSimpleName());
	}

	/**
	 * Polls in real time, up to 500 × 10 ms (5 s), idling the main looper each round so callbacks
	 * that SDK threads post can run; fails if the condition is still false.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** From the main menu to the first slot's hub. */
	private void toHub() throws Exception {
		// The first tap is on the main menu and the second picks the first save slot.
		p.tap(330, 190);
		p.tap(310, 130);
		until("ConfigMenu");
	}

	/** Taps every enemy of the stage as they come, until the stage is over. */
	private void win() throws Exception {
		until("ExampleScene");
		while (Player.scene() instanceof ExampleScene) {
			p.run(0.5f);
			// A child scene, such as a tutorial or help page, covers the stage, and a tap in the
			// middle closes it.
			if (Player.scene().getChildScene() != null) {
				p.tap(400, 240);
			}
			// Iterates over a copy because tapping can remove soldiers from enemyArray during the
			// loop.
			for (Soldier soldier : new ArrayList<Soldier>(((ExampleScene) Player.scene()).enemyArray)) {
				// Only enemies already fully inside the screen width are tapped, so ones still
				// entering at the right edge are skipped.
				if (soldier.getX() < ExampleScene.S_W - soldier.getWidth()) {
					p.tap(soldier.getCentreX(), soldier.getCentreY());
				}
			}
		}
	}

	/** Shoots the first enemy, lets the others take the wall, closing each help page as it shows; gives the pages shown. */
	private List<String> lose() throws Exception {
		List<String> helps = new ArrayList<String>();
		until("ExampleScene");
		for (int i = 0; i < 600 && Player.scene() instanceof ExampleScene; i++) {
			p.run(0.1f);
			// After 100 steps (10 s of game time) soldier1 is shot once; the rest are left alone.
			if (i == 100) {
				Soldier first = ((ExampleScene) Player.scene()).soldier1;
				p.tap(first.getCentreX(), first.getCentreY());
			}
			if (Player.scene().getChildScene() != null) {
				helps.add(Player.scene().getChildScene().getClass().getSimpleName());
				assertTrue(Player.scene().getChildScene().getScene().getChildByIndex(0).getAlpha() < 1); // dims the stage, not hides it
				p.tap(400, 240);
			}
		}
		return helps;
	}

	@Test
	public void launchLogsASessionPauseWaitsForATouchAndDestroyStampsTheExit() throws Exception {
		assertTrue(screen().startsWith("MainMenu"));
		// Launch must already have logged a session with a positive id.
		int session = TalriTiaConfig.SessionID;
		assertTrue(session > 0);
		toHub();
		p.tap(600, 400);
		p.run(1);
		until("ExampleScene");
		// Pausing and resuming stands for leaving the app and coming back, after which the game
		// waits behind a pause sign until touched.
		p.controller.pause().resume();
		p.run(0.1f);
		String paused = screen();
		assertTrue(paused, paused.contains("pause@"));
		// Five more seconds leave the screen unchanged, so the game is frozen while paused.
		p.run(5);
		assertEquals(paused, screen());
		p.tap(10, 10);
		p.run(1);
		assertFalse(screen().contains("pause@"));
		// With the pause marker stripped, the earlier screen must still differ, because sprite
		// positions have moved.
		assertNotEquals(paused.replaceAll(" pause@\\S+", ""), screen()); // the soldiers walk on

		p.controller.pause().stop().destroy();
		TalriTiaConfig.SessionID = -1;
		// Destroying the activity must stamp an end time on the first logged session.
		assertNotEquals("", SessionRule.getInstance().getSessions().get(0).endDateTime);
	}

	@Test
	public void soundAndShakeTogglesShowSaveAndStayOnTheNextLaunch() throws Exception {
		// Each tap flips a toggle to tile 1, shown as #1 in the screen text.
		p.tap(660, 420);
		p.tap(740, 420);
		assertTrue(screen().contains("sound_btn#1@640,400 title_2Column_1Row_shake_btn#1@720,400"));
		p.controller.pause().stop().destroy();
		// Relaunching in the same process must read the toggles back from the save.
		p.launch();
		assertTrue(screen().contains("sound_btn#1@640,400 title_2Column_1Row_shake_btn#1@720,400"));
		assertFalse(Sound.getSound().MusicFlag || Sound.getSound().SoundFlag || Main.ISshake);
	}

	@Test
	public void backOnTheMainMenuAsksToQuitAndOnlyConfirmFinishes() throws Exception {
		// With no dialog shown, back goes to the activity, which answers with a quit dialog.
		p.back();
		assertTrue(screen().contains("dialog: [退出游戏] [确定要退出游戏吗？] [确定] [取消]"));
		p.click("取消");
		assertFalse(p.controller.get().isFinishing());
		p.back();
		p.click("确定");
		assertTrue(p.controller.get().isFinishing());
	}

	@Test
	public void aStageIsWonThroughTheTutorialAndLostThroughTheHelpPages() throws Exception {
		toHub();
		p.tap(600, 400);
		until("LoadingScene");
		// Checks the loading bar's parts, a light head with an x of 200 to 699, and a quoted text
		// of at least five characters.
		assertTrue(screen(), screen().matches("(?s).*imgRedline@145,425 imgRedlineglow@125,423 imgLighthead@[2-6]\\d\\d,420.*\"[^\"]{5,}\".*"));
		while (!(Player.scene() instanceof ExampleScene)) {
			// One millisecond per step catches the very first frame of the stage.
			p.run(0.001f); // a frame at most
		}
		assertFalse("the first frame shows no pause sign", screen().contains("pause@"));
		p.run(9);
		assertTrue(screen(), screen().contains(" tap@"));
		assertTrue(((ExampleScene) Player.scene()).layer4.getChildByIndex(0).getAlpha() < 1); // the tutorial dims the stage
		win();
		assertFalse(PublicData.ISTeachshoot);
		p.run(3.5f);
		// The result scene's texts, followed by the money and token totals the win leaves.
		assertTrue(screen(), screen().contains("\"80\" \"100\" \"1\""));
		assertEquals(180, PublicData.money);
		assertEquals(1, PublicData.token);
		p.tap(310, 410); // replay: the next substage
		until("ConfigMenu");
		// Reloads slot 0 from the save to prove the next substage, 2, was written.
		Main.getData(0);
		assertEquals(2, PublicData.substage);

		Vibrator vibrator = (Vibrator) p.controller.get().getSystemService(Context.VIBRATOR_SERVICE);
		p.tap(600, 400);
		List<String> helps = lose();
		// The help pages appear once each while losing, in this order.
		assertEquals("[helpScene3, helpScene6, helpScene4]", helps.toString());
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
		// Each help page clears its teaching flag once it has been shown.
		assertFalse(PublicData.ISTeachaotoshoot || PublicData.ISTeachKaoaco || PublicData.ISTeachlowHP);
		p.back();
		until("ConfigMenu");
		// Losing and going back still raises money from 180 to 200.
		assertEquals(200, PublicData.money);
		p.tap(600, 400);
		lose();
		p.tap(470, 370); // the menu button, beside replay
		until("MainMenu");
	}

	@Test
	public void theTenthStageOpensInsaneModeWhichPlaysPresetsAndGivesThePlayerHisOwnBack() throws Exception {
		toHub();
		// Sets the state directly to the stage just before insane mode instead of playing up to
		// it.
		PublicData.stage = 9;
		PublicData.substage = 5;
		PublicData.ISTeachshoot = false;
		PublicData.Level_Multi_num = 3; // of the preset's hero 2
		p.tap(600, 400);
		win();
		p.run(3.5f);
		p.tap(310, 410);
		until("ExampleScene");
		// Replaying after that win starts insane mode for the first time, with the preset's hero 2
		// and 5 tokens in place of the player's.
		assertTrue(Main.isInsane && Main.isFirstInsane);
		assertEquals(5, PublicData.token); // the preset's
		assertEquals(2, ExampleScene.selectOne);
		win();
		// After the insane stage the player's own hero and tokens come back, with one token added
		// for the stage.
		assertEquals(2, PublicData.token); // the player's, and one for the stage
		assertEquals(0, ExampleScene.selectOne);
		assertEquals(3, PublicData.Level_Multi_num);
		assertFalse(PublicData.ISTeachbigSkill);
		p.run(3.5f);
		assertTrue(screen(), screen().contains("Insane 1 unlocked"));
		p.click("OK");
		p.tap(310, 410);
		until("ConfigMenu");
		assertFalse("the hub's stages are normal ones", Main.isInsane);
		// Raising the stage here checks that a later insane run does not overwrite the player's
		// progress.
		PublicData.stage = 15; // the player goes on

		p.back();
		p.tap(330, 270);
		until("InsaneMenu");
		// Lock 2 still shows and lock 1 is hidden, so only insane stage 1 is open.
		assertTrue(screen(), screen().contains("2lock@240,60"));
		assertFalse(screen().contains(" 1lock@"));
		p.tap(100, 80);
		assertTrue(screen(), screen().contains("1check@80,60"));
		p.tap(610, 410);
		until("ExampleScene");
		// Insane stage 1 takes its hero and tokens from InsaneSetting at index 1.
		assertEquals(InsaneSetting.Hero1[1], ExampleScene.selectOne);
		assertEquals(InsaneSetting.Token[1], PublicData.token);
		lose();
		// Losing an insane stage also gives back the player's hero, tokens and stage.
		assertEquals(0, ExampleScene.selectOne);
		assertEquals(2, PublicData.token);
		assertEquals(15, PublicData.stage);
		p.tap(330, 370);
		until("InsaneMenu");
	}

	@Test
	public void theShopPaysThroughTheSdkRecordsAFailureAndCreditsOnlyAPaidPurchase() throws Exception {
		// The purchase layer is set to decline, so the first payment must fail.
		Purchase.getInstance().setPaid(false);
		toHub();
		p.tap(330, 400);
		until("ShopMenu");
		PrefHelper prefs = new PrefHelper(p.controller.get());
		// startPay checks signatures against the stored app_key, so the shop waits until both
		// config and fee list have been fetched.
		await(() -> prefs.getString("app_key", null) != null && prefs.getString("fee_list", null) != null);
		p.tap(240, 320); // buy tokens
		await(() -> Player.dialog() != null);
		// Channel 17 is the channel type that Player's fee list offers.
		click("pay_channel_17");
		click("pay_submit");
		await(() -> Player.dialog().findViewById(ResourceHelper.getId("pay_confirm")).isShown());
		click("pay_confirm");
		List<PaymentInfo> payments = PaymentRule.getInstance().getPaymentBySessionID(TalriTiaConfig.SessionID);
		assertEquals(1, payments.size());
		// Exactly one payment of 1200 is logged for the session, marked failed, and no token is
		// credited.
		assertEquals(String.valueOf(EnumPaymentStatus.PaymentStatus_Fail.getPaymentStatus()), payments.get(0).paymentStatus);
		assertEquals(1200, payments.get(0).paymentAmount);
		assertEquals(0, PublicData.token);

		Purchase.getInstance().setPaid(true);
		p.tap(490, 320); // buy gold
		await(() -> Player.dialog() != null);
		click("pay_channel_17");
		click("pay_submit");
		// Gold arrives asynchronously, so the test polls until money reaches 100000.
		await(() -> PublicData.money == 100000);
		String shown = screen();
		assertTrue(shown, shown.contains("\"100000\" \"0\"\n  toast: 支付成功"));
		Main.getData(0);
		assertEquals(100000, PublicData.money);
		// The second payment logged for the session is the 600 gold purchase.
		assertEquals(600, PaymentRule.getInstance().getPaymentBySessionID(TalriTiaConfig.SessionID).get(1).paymentAmount);
	}

	/**
	 * Finds the view by resource id on the dialog shown now, then idles the looper so work the
	 * click posts runs.
	 */
	private static void click(String id) {
		Player.dialog().findViewById(ResourceHelper.getId(id)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
