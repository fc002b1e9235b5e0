/*
 * Checks the start screen, and checks that saved progress is read back after the activity is
 * destroyed and started anew.
 */
package bravito.from20to0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import ads.AdView;

public class StartTest extends Player
{
	@Test
	public void theStartScreenShowsTheSavedOverallScoreAndTheBanner()
	{
		progress().edit().putInt("overall", 345).commit();
		start();

		assertEquals(game.START, game.state);
		assertEquals(345, game.overall);
		// The engine's FrameLayout is the content view's first child. The banner is its second
		// child, added after the game view, and it is expected visible and as wide as w.
		ViewGroup screen = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		View banner = screen.getChildAt(1);
		assertTrue(banner instanceof AdView);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(game.w, banner.getWidth());
	}

	@Test
	public void progressSurvivesANewStartOfTheApp()
	{
		openLevel(4);
		// A win on level 4, then a loss and a paid continue.
		clearBoard(200);
		run(3000);
		assertEquals(game.WIN, game.state);
		tap(game.retry.centerX(), game.retry.centerY());
		clearBoard(0);
		run(3000);
		assertEquals(game.LOSS, game.state);
		tap(game.menu.centerX(), game.menu.centerY());
		assertEquals(game.GAME, game.state);
		// Destroying the activity and then calling start() builds a new one, which reads the same
		// saved preferences.
		controller.pause().stop().destroy();

		start();
		assertEquals(200, game.overall);
		assertEquals(200, game.level.getScores(3));
		assertTrue(game.level.getLevelComplete(3));
		// One continue was spent from the default of 5.
		assertEquals(4, game.getContinues());
		tapPlay();
		// The tutorial is saved as done, so Play goes to LOADING.
		assertEquals(game.LOADING, game.state);
	}
}
