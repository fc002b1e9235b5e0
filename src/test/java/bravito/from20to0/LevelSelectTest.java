/*
 * Checks the level select screen. Play passes through LOADING to LVLSELECT in 2.5 seconds. A
 * locked box is dark gray and ignores taps, while an open box starts its level with 24 blocks.
 */
package bravito.from20to0;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;

public class LevelSelectTest extends Player
{
	void tapBox(int level)
	{
		// Box level - 1 holds the given level.
		tap(game.startboxes[level - 1].centerX(), game.startboxes[level - 1].centerY());
	}

	@Test
	public void playShowsLoadingThenTheBoxesWithTheLockedOnesDark()
	{
		// No level is complete yet, so only level 1 is open.
		returning(0);
		start();
		tapPlay();
		assertEquals(game.LOADING, game.state);
		run(2500);
		assertEquals(game.LVLSELECT, game.state);
		assertEquals(Color.DKGRAY, game.startcolors[1].getColor());

		tapBox(2);
		assertEquals(game.LVLSELECT, game.state);
		tapBox(1);
		assertEquals(game.GAME, game.state);
		assertEquals(1, game.level.getLevel());
		assertEquals(24, game.getGroupSize());
	}

	@Test
	public void aLevelOpensOnceTheOneBeforeItIsComplete()
	{
		// Levels 1 and 2 are complete, so 3 opens and 4 stays locked.
		returning(2);
		start();
		tapPlay();
		run(2500);
		assertEquals(Color.DKGRAY, game.startcolors[3].getColor());
		tapBox(4);
		assertEquals(game.LVLSELECT, game.state);
		tapBox(3);
		assertEquals(game.GAME, game.state);
		assertEquals(3, game.level.getLevel());
	}
}
