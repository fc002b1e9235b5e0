/*
 * Checks two rules of the engine's frame: which of two overlapping collidable sprites is told
 * about the hit, and how long the falling started by a move lasts. Both tests open a level through
 * the shared Player helpers and advance time with run.
 */
package bravito.from20to0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import bravito.mathengine.Sprite;

public class EngineTest extends Player
{
	/**
	 * Places a value-1 block of the game's block size at x, y in the sprite group, so the next
	 * frames make it fall and collide.
	 */
	Sprite add(int x, int y)
	{
		Sprite block = new Sprite(game, game.block_width, game.block_height);
		block.setValue(1);
		block.xposition = x;
		block.yposition = y;
		game.addToGroup(block);
		return block;
	}

	@Test
	public void theHigherOfTwoTouchingBlocksOrTheLaterAddedIsSetOnTheLower()
	{
		openLevel(1);
		game.clearGroup();
		Sprite lower = add(300, 600);
		Sprite higher = add(700, 500);
		add(700, 600);
		// This block sits at the same height as lower and overlaps it. At equal heights the engine
		// picks the later-added sprite as the upper one, so this block is the one marked collided,
		// with lower as its offender.
		Sprite later = add(350, 600);
		run(60);

		assertTrue(later.getCollided());
		assertSame(lower, later.getOffender());
		// The game's collision handling sets the upper block so that its bottom row lies on
		// lower's top row: 600 - block_height + 1.
		assertEquals(600 - game.block_height + 1, later.yposition);
		assertTrue(higher.getCollided());
		assertFalse(lower.getCollided());
	}

	@Test
	public void blocksKeepFallingForThreeSecondsAfterAMove()
	{
		openLevel(1);
		// The group is laid out four blocks to a row, so index 20 sits directly above index 16.
		Sprite top = block(20);
		Sprite below = block(16);
		int rest = top.yposition;
		block(0).setValue(9);
		block(1).setValue(2);
		drag(block(0), block(1));

		// Within three seconds of the move, every sprite is still set falling, so top, lifted 150
		// pixels, drops back onto below.
		run(1000);
		top.yposition = rest - 150;
		run(500);
		assertEquals(below.yposition - game.block_height + 1, top.yposition);

		// By now 3.5 seconds have passed, which is beyond the 3000 ms stopwatch. Move is off, so a
		// lifted block stays where it was put.
		run(2000);
		top.yposition = rest - 150;
		run(500);
		assertEquals(rest - 150, top.yposition);
	}
}
