/*
 * Checks the special blocks. A bomb also clears every other block of its value. A random block
 * rerolls the board after ten seconds while keeping board plus pool even. A negative block turns
 * positive after five seconds.
 */
package bravito.from20to0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import bravito.mathengine.Sprite;

public class SpecialBlockTest extends Player
{
	int[] values()
	{
		// The block values, in group order.
		int[] values = new int[game.getGroupSize()];
		for (int i = 0; i < values.length; i++)
			values[i] = block(i).getValue();
		return values;
	}

	void assertEvenTotal()
	{
		// Adds the pool to every block's value and expects an even sum.
		int total = game.level.getPool();
		for (int value : values())
			total += value;
		assertEquals(0, total % 2);
	}

	@Test
	public void aBombClearsTheBlocksOfItsValueAndAZeroBlockClearsWithTheTrail()
	{
		openLevel(15);
		// Setting every block to 1 means only the two blocks set to 8 match the bomb.
		for (int i = 0; i < game.getGroupSize(); i++)
			block(i).setValue(1);
		Sprite bomb = block(4);
		bomb.setValue(8);
		bomb.setBomb(true);
		block(5).setValue(4);
		block(6).setValue(4);
		block(7).setValue(0);
		block(20).setValue(8);
		block(22).setValue(8);
		Sprite[] matches = { block(20), block(22) };

		drag(bomb, block(5), block(6), block(7));
		// 8 - 4 - 4 - 0 clears to 0: 8 for each of the four blocks and the two matches.
		assertEquals(48, game.level.getScore());
		assertTrue(matches[0].getShrink() && matches[1].getShrink() && block(7).getShrink());
		run(3500);
		assertEquals(24, game.getGroupSize());
		// After the fall and the refill, both matches are gone and the board is back to 24 settled
		// blocks.
		assertFalse(matches[0].getAlive() || matches[1].getAlive());
		assertSettled();
	}

	@Test
	public void aRandomBlockRerollsTheBoardAfterTenSecondsKeepingTheTotalEven()
	{
		openLevel(1);
		block(3).setRandomBlock(true);
		int[] before = values();
		// Nothing changes for nine seconds, and by eleven seconds the values differ.
		run(9000);
		assertTrue(Arrays.equals(before, values()));
		run(2000);
		assertFalse(Arrays.equals(before, values()));
		assertEvenTotal();

		// Each single reroll keeps the total even within one 30 ms step.
		for (int reroll = 0; reroll < 8; reroll++)
		{
			block(reroll).setRandom(true);
			run(30);
			assertEvenTotal();
		}
	}

	@Test
	public void aNegativeBlockTurnsPositiveAfterFiveSecondsAtMostTwenty()
	{
		openLevel(1);
		Sprite one = block(0);
		one.setValue(1);
		block(1).setValue(20);
		block(2).setValue(20);
		game.selections.addAll(Arrays.asList(one, block(1), block(2)));
		// The trail 1 - 20 - 20 leaves block 0 at -39. After 5.5 seconds it reads 20, not 39.
		game.blockAndScore(one);
		run(4500);
		assertEquals(-39, one.getValue());
		run(1000);
		assertEquals(20, one.getValue());
	}
}
