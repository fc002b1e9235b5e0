/*
 * Drives levels to their end and checks how checkGameOver chooses WIN, LOSS or GAME for each level
 * type. It also checks what the win and loss panels save and offer, and what the in-game retry and
 * home buttons do. The tests use level 1 as a SCORE level, 7 as BLOCKS, 8 as MOVES, 10 as TIME and
 * 9 as a level with no negatives.
 */
package bravito.from20to0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import org.junit.Test;

import bravito.mathengine.Sprite;

public class LevelEndTest extends Player
{
	/**
	 * Compares the game state, and also the level's private failure text, which is read by
	 * reflection.
	 */
	void assertEnd(int state, String failure) throws Exception
	{
		assertEquals(state, game.state);
		assertEquals(failure, failure());
	}

	/**
	 * Switches to a level in place, without going through the select screen and without running
	 * any frames.
	 */
	void load(int level)
	{
		game.level.setLevel(level);
		game.resetGame();
		game.level.loadLevel(level);
	}

	/**
	 * The panel has landed once its rect meets the floor rect. It starts fully above the floor.
	 */
	void assertLanded()
	{
		assertTrue(RectF.intersects(game.floor, game.winloss));
	}

	@Test
	public void aTimeLevelCountsDownFromTheFirstTouchAndEndsInALoss() throws Exception
	{
		openLevel(10);
		run(2000);
		// The clock does not run until the first touch, so it still reads 120 after two seconds.
		assertEquals(120, game.level.getLevelTime());
		tap(block(0).getCenterX(), block(0).getCenterY());
		run(2500);
		assertTrue(game.level.getLevelTime() < 120);

		game.level.setLevelTime(1);
		// With one second left, a second and a half runs the clock out. The level is lost and the
		// sprite group is emptied.
		run(1500);
		assertEnd(game.LOSS, "Minumum Score Not Met");
		assertEquals(0, game.getGroupSize());
	}

	@Test
	public void theWinPanelSavesTheRecordsAndOffersRetryAndNext() throws Exception
	{
		openLevel(1);
		clearBoard(150);
		run(100);
		assertEquals(game.WIN, game.state);
		assertTrue(game.winloss.bottom < game.floor.top);
		run(3000);
		assertLanded();
		// The record for level 1 is kept at index 0 of the saved arrays.
		assertEquals(150, game.getScores()[0]);
		assertTrue(game.getLevelComplete()[0]);
		assertEquals(150, game.getOverall());

		tap(game.retry.centerX(), game.retry.centerY());
		assertEquals(game.GAME, game.state);
		assertEquals(1, game.level.getLevel());
		assertEquals(0, game.level.getScore());

		clearBoard(150);
		run(3000);
		tap(game.next.centerX(), game.next.centerY());
		assertEquals(game.GAME, game.state);
		assertEquals(2, game.level.getLevel());
		assertEquals(100, game.level.getPool());

		// After the last level NEXT has nothing to open.
		load(50);
		// Three reduceBlockA calls and a score of 1001 are what this test uses to win level 50.
		for (int i = 0; i < 3; i++)
			game.level.reduceBlockA();
		clearBoard(1001);
		run(3000);
		tap(game.next.centerX(), game.next.centerY());
		run(100);
		assertEquals(game.WIN, game.state);
		assertEquals(50, game.level.getLevel());
	}

	@Test
	public void aNegativeOnANoNegativesLevelShowsTheLossPanelWithRetryAndContinue() throws Exception
	{
		openLevel(9);
		block(0).setValue(3);
		block(1).setValue(5);
		drag(block(0), block(1));
		// The trail 3 - 5 gives -2, which ends the level at once with an empty failure text.
		assertEnd(game.LOSS, "");
		run(3000);
		assertLanded();

		tap(game.retry.centerX(), game.retry.centerY());
		assertEquals(game.GAME, game.state);
		assertEquals(9, game.level.getLevel());

		block(0).setValue(3);
		block(1).setValue(5);
		drag(block(0), block(1));
		run(3000);
		// Continues still reads its default of 5 until the loss panel's menu button is tapped.
		// That tap resumes play, costs one continue and leaves a full board of 24.
		assertEquals(5, game.getContinues());
		tap(game.menu.centerX(), game.menu.centerY());
		assertEquals(game.GAME, game.state);
		assertEquals(4, game.getContinues());
		assertEquals(24, game.getGroupSize());
	}

	@Test
	public void theRetryButtonNeedsAScoreAndTheHomeButtonThreeSeconds() throws Exception
	{
		openLevel(1);
		Sprite first = block(0);
		// With no score yet, retry leaves the board as it is. Home does nothing before three
		// seconds have passed.
		tap(game.retrybut.x, game.retrybut.y);
		assertSame(first, block(0));
		tap(game.homebut.x, game.homebut.y);
		assertEquals(game.GAME, game.state);

		game.level.setScore(20);
		tap(game.retrybut.x, game.retrybut.y);
		assertNotSame(first, block(0));
		assertEquals(0, game.level.getScore());

		run(3500);
		tap(game.homebut.x, game.homebut.y);
		assertEquals(game.LOADING, game.state);
		run(2500);
		assertEquals(game.LVLSELECT, game.state);
	}

	@Test
	public void checkGameOverDecidesEachLevelType() throws Exception
	{
		// SCORE: once the pool is empty the walls close in; a clear board wins only strictly above
		// the minimum, and a lone block left is a loss.
		openLevel(1);
		// An empty pool starts the walls moving in, but play goes on while blocks remain.
		game.level.setPool(0);
		run(500);
		assertTrue(game.lwall.left > 0);
		assertEquals(game.GAME, game.state);
		// Only block 0 is left alive.
		for (int i = 1; i < game.getGroupSize(); i++)
			block(i).setAlive(false);
		run(100);
		assertEnd(game.LOSS, "Need to Clear the Board");

		load(1);
		game.clearGroup();
		// While the pool lasts, 100 keeps the game going. With the pool empty, 100 loses and 101
		// wins.
		game.level.setScore(100);
		game.checkGameOver();
		assertEnd(game.GAME, "");
		game.level.setPool(0);
		game.checkGameOver();
		assertEnd(game.LOSS, "Minumum Score Not Met");
		game.level.setScore(101);
		game.checkGameOver();
		assertEquals(game.WIN, game.state);

		// TIME and MOVES end when the clock or the moves run out.
		load(10);
		game.level.setScore(401);
		game.level.setLevelTime(0);
		game.checkGameOver();
		assertEquals(game.WIN, game.state);

		load(8);
		game.level.setScore(300);
		// With one move left the level goes on, and with zero it ends.
		game.level.setMoves(1);
		game.checkGameOver();
		assertEquals(game.GAME, game.state);
		game.level.setMoves(0);
		game.checkGameOver();
		assertEnd(game.LOSS, "Minumum Score Not Met");

		// BLOCKS: the block goal must be met as well.
		load(7);
		game.clearGroup();
		game.level.setPool(0);
		game.level.setScore(301);
		game.checkGameOver();
		assertEnd(game.LOSS, "Goal Not Met");
		// One reduceBlockA meets level 7's block goal, so the loss reason moves to the score, and
		// 300 is not above the minimum.
		game.level.reduceBlockA();
		game.level.setScore(300);
		game.checkGameOver();
		assertEnd(game.LOSS, "Minimum Score Not Met");
	}

	@Test
	public void continueGameGivesTimeOrMovesAndCostsAContinueAboveLevelThree() throws Exception
	{
		// A continue on level 10 gives 30 seconds and costs one continue, and on level 8 it sets
		// the moves count to 5. On level 3 it costs nothing, keeps the score and refills the board
		// to 24.
		openLevel(10);
		game.level.setLevelTime(0);
		run(100);
		tap(game.menu.centerX(), game.menu.centerY());
		run(3000);
		tap(game.menu.centerX(), game.menu.centerY());
		assertEquals(game.GAME, game.state);
		assertEquals(30, game.level.getLevelTime());
		// Across the two menu taps only one continue is spent: 5 becomes 4.
		assertEquals(4, game.getContinues());

		game.level.loadLevel(8);
		game.continueGame();
		assertEquals(5, game.level.getMovesCount());
		assertEquals(3, game.getContinues());

		game.level.loadLevel(3);
		game.level.setScore(60);
		game.continueGame();
		assertEquals(3, game.getContinues());
		assertEquals(60, game.level.getScore());
		assertEquals(24, game.getGroupSize());
	}
}
