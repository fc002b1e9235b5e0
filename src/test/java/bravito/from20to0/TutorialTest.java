/*
 * Walks a new player through the tutorial. Each tap on nextcir or each scored trail advances
 * touchcount, two trails score, and the last step opens level select with the tutorial saved as
 * 10. It also checks the skip circle.
 */
package bravito.from20to0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import bravito.mathengine.Sprite;

public class TutorialTest extends Player
{
	void nextStep()
	{
		// Each step taps the next circle, then waits 2.5 seconds.
		tap(game.nextcir.centerX(), game.nextcir.centerY());
		run(2500);
	}

	@Test
	public void theTutorialRunsItsStepsAndIsSavedAsDone()
	{
		start();
		tapPlay();
		assertEquals(game.TUTORIAL, game.state);
		run(3000);
		assertSettled();
		nextStep();
		assertEquals(1, game.touchcount);

		Sprite twenty = block(20);
		// Scoring this trail also advances the step, so touchcount goes from 1 to 2.
		drag(twenty, block(21));
		assertEquals(5, game.level.getScore());
		assertEquals(15, twenty.getValue());
		assertEquals(2, game.touchcount);
		run(3500);
		assertSettled();

		nextStep();
		nextStep();
		nextStep();
		assertEquals(5, game.touchcount);
		drag(block(15), block(11), block(7), block(3));
		// 17 - 6 - 6 - 5 clears to 0: 17 for each of the four blocks.
		assertEquals(5 + 68, game.level.getScore());
		assertEquals(6, game.touchcount);
		run(3500);

		// Four more steps finish the tutorial.
		for (int step = 6; step < 10; step++)
			nextStep();
		assertEquals(game.LVLSELECT, game.state);
		assertEquals(10, game.getTutorial());
	}

	@Test
	public void theSkipCircleWorksAfterThreeSecondsAndIsSaved()
	{
		start();
		tapPlay();
		run(1000);
		// The skip circle is at 1008, 64. A tap at one second is ignored, but after three seconds
		// it skips to LOADING, saves the tutorial as done, and level select opens with no blocks.
		tap(1008, 64);
		assertEquals(game.TUTORIAL, game.state);
		run(2000);
		tap(1008, 64);
		assertEquals(game.LOADING, game.state);
		assertEquals(10, game.getTutorial());
		run(2500);
		assertEquals(game.LVLSELECT, game.state);
		assertTrue(game.getGroupSize() == 0);
	}
}
