/*
 * Runs the game from the command line: main hands this class to JUnitCore so Robolectric sets up
 * Android, and the exit code is 0 only when play succeeds. play starts a statistics server on port
 * 8082 and a Player, then turns each input line into a Player call. After each command it lets
 * background work settle and prints the screen. When the input ends or the game finishes, it shuts
 * down the activity and both servers.
 */
package com.zenvetix.cn.general.gm.ad;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import standin.StatsServer;

/**
 * The start (see README): runs Main under Robolectric as a user plays it, with the pay server and
 * statistics stand-ins. Reads commands from standard input: "tap x y" (game coordinates), "back",
 * "wait seconds", "click text" (on the shown dialog, or on a view); after each it prints what the
 * screen shows. Ends with the input or when the game finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Play.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		StatsServer stats = new StatsServer(8082);
		Player player = new Player();
		System.out.println(player.screen());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		// Stops at end of input or once the activity is finishing, for example after quitting is
		// confirmed.
		for (String line; !player.controller.get().isFinishing() && (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			// Everything after the command word, inner spaces kept, so click can match labels of
			// several words.
			String rest = line.trim().substring(words[0].length()).trim();
			if (words[0].equals("tap") && words.length == 3) {
				player.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			} else if (words[0].equals("back")) {
				player.back();
			} else if (words[0].equals("wait") && words.length == 2) {
				player.run(Float.parseFloat(words[1]));
			} else if (words[0].equals("click") && !rest.isEmpty()) {
				if (!player.click(rest)) {
					System.out.println("> nothing shows " + rest);
				}
			} else {
				System.out.println("> commands: tap x y | back | wait seconds | click text");
				// Usage lines skip settling and the screen dump, since nothing happened.
				continue;
			}
			player.settle();
			System.out.println("> " + line.trim() + "\n" + player.screen());
		}
		player.controller.pause().stop().destroy();
		System.out.println("> game closed");
		player.server.stop();
		stats.stop();
	}
}
