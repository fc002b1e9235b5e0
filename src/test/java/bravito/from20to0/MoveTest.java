/*
 * Checks the trail a finger draws over blocks and how it is scored: the running total shown while
 * dragging, the steps that end or are refused, what a scored trail leaves behind and how the pool
 * refills the board. The group is laid out four to a row, so index = row * 4 + column.
 */
package bravito.from20to0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.Arrays;
import java.util.LinkedList;

import org.junit.Test;

import bravito.mathengine.Sprite;

public class MoveTest extends Player
{
	/**
	 * Fills the selection list directly and scores it with no touch input, passing the trail's
	 * first block.
	 */
	void score(Sprite... blocks)
	{
		game.selections.addAll(Arrays.asList(blocks));
		game.blockAndScore(blocks[0]);
	}

	@Test
	public void aScoredTrailLeavesTheRemainderAndRefillsTheColumn()
	{
		openLevel(1);
		assertEquals(game.GAME, game.state);
		assertSettled();

		// Column 0: the 20 in row 1 over the 5 in row 0.
		Sprite twenty = block(4);
		Sprite five = block(0);
		twenty.setValue(20);
		five.setValue(5);
		touch(MotionEvent.ACTION_DOWN, twenty.getCenterX(), twenty.getCenterY());
		touch(MotionEvent.ACTION_MOVE, five.getCenterX(), five.getCenterY());
		// While dragging, drawtotal shows 20 - 5 = 15.
		assertEquals(15, game.drawtotal);
		touch(MotionEvent.ACTION_UP, five.getCenterX(), five.getCenterY());
		run(3500);

		// The 5 is cleared for 5 points, and the 20 stays as 15. One block is added back in the
		// emptied column, and its value plus what remains in the pool comes to 50.
		assertEquals(5, game.level.getScore());
		assertEquals(15, twenty.getValue());
		assertEquals(24, game.getGroupSize());
		Sprite added = block(23);
		assertEquals(twenty.xposition, added.xposition);
		assertEquals(50, game.level.getPool() + added.getValue());
		// The 15 has fallen onto the floor, so its bottom row is floor.top.
		assertEquals((int) game.floor.top, twenty.yposition + game.block_height - 1);
		assertSettled();
	}

	@Test
	public void theTrailRules()
	{
		openLevel(1);

		// No start on a negative.
		block(0).setValue(-3);
		tap(block(0).getCenterX(), block(0).getCenterY());
		assertTrue(game.selections.isEmpty());

		// A negative ends the trail.
		block(5).setValue(-2);
		touch(MotionEvent.ACTION_DOWN, block(4).getCenterX(), block(4).getCenterY());
		touch(MotionEvent.ACTION_MOVE, block(5).getCenterX(), block(5).getCenterY());
		assertTrue(game.selections.isEmpty());
		touch(MotionEvent.ACTION_UP, block(5).getCenterX(), block(5).getCenterY());

		// Going back pops; a diagonal step and a jump are refused while the pool lasts.
		block(5).setValue(2);
		touch(MotionEvent.ACTION_DOWN, block(4).getCenterX(), block(4).getCenterY());
		touch(MotionEvent.ACTION_MOVE, block(5).getCenterX(), block(5).getCenterY());
		touch(MotionEvent.ACTION_MOVE, block(6).getCenterX(), block(6).getCenterY());
		// Moving back onto 5 pops 6, which leaves the trail as 4, 5.
		touch(MotionEvent.ACTION_MOVE, block(5).getCenterX(), block(5).getCenterY());
		assertEquals(Arrays.asList(block(4), block(5)), game.selections);
		// Block 10 is a diagonal step from block 5 (row 2 col 2 against row 1 col 1), and block 7
		// is two columns away. Neither step is added.
		touch(MotionEvent.ACTION_MOVE, block(10).getCenterX(), block(10).getCenterY());
		touch(MotionEvent.ACTION_MOVE, block(7).getCenterX(), block(7).getCenterY());
		assertEquals(Arrays.asList(block(4), block(5)), game.selections);

		// Touching a wall drops the trail, and one block scores nothing.
		touch(MotionEvent.ACTION_MOVE, 50, 1000);
		assertTrue(game.selections.isEmpty());
		touch(MotionEvent.ACTION_UP, 50, 1000);
		// A tap makes a trail of one block, which scores nothing and removes nothing.
		tap(block(4).getCenterX(), block(4).getCenterY());
		assertEquals(0, game.level.getScore());
		assertEquals(24, game.getGroupSize());
	}

	@Test
	public void sixFingersAtOnceLeaveTheGameRunning()
	{
		openLevel(1);
		// Builds one multi-touch event per finger, each holding one more pointer, until six are
		// down on six blocks.
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[6];
		MotionEvent.PointerCoords[] spots = new MotionEvent.PointerCoords[6];
		long now = android.os.SystemClock.uptimeMillis();
		for (int i = 0; i < 6; i++)
		{
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			spots[i] = new MotionEvent.PointerCoords();
			spots[i].x = block(i).getCenterX();
			spots[i].y = block(i).getCenterY();
			// For each pointer after the first, its index is packed into the action bits by
			// ACTION_POINTER_INDEX_SHIFT.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN | (i << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
			game.dispatchTouchEvent(MotionEvent.obtain(now, now, action, i + 1, ids, spots, 0, 0, 1, 1, 0, 0, 0, 0));
		}
		run(100);
		assertEquals(game.GAME, game.state);
	}

	@Test
	public void aPerfectClearPaysTheFirstValueForEachBlockAndANegativeTotalPaysNothing()
	{
		openLevel(1);
		block(0).setValue(9);
		block(1).setValue(4);
		block(2).setValue(5);
		// The trail 9 - 4 - 5 gives 0, a perfect clear: 9 for each of the three blocks is 27, and
		// all three shrink.
		score(block(0), block(1), block(2));
		assertEquals(27, game.level.getScore());
		assertTrue(block(0).getShrink() && block(1).getShrink() && block(2).getShrink());

		run(3500);
		Sprite five = block(0);
		five.setValue(5);
		block(1).setValue(20);
		// The trail 5 - 20 gives -15, which adds nothing. The first block stays with -15, and only
		// the second shrinks.
		score(five, block(1));
		assertEquals(27, game.level.getScore());
		assertEquals(-15, five.getValue());
		assertTrue(!five.getShrink() && block(1).getShrink());
		assertEquals(game.GAME, game.state);
	}

	@Test
	public void thePoolRefillEndsThePoolAtZero()
	{
		openLevel(1);
		// One new block for each listed block, and the second form drops the list's first.
		LinkedList<Sprite> list = new LinkedList<Sprite>(Arrays.asList(block(0), block(1), block(2)));
		game.addBlocks(list, 2);
		assertEquals(26, game.getGroupSize());
		assertEquals(Arrays.asList(block(1), block(2)), list);

		// Below 20, the next block takes the whole pool.
		game.level.setPool(12);
		game.addBlocks(list, 1);
		// The single new block is added last, at index 26.
		assertEquals(27, game.getGroupSize());
		assertEquals(12, block(26).getValue());
		assertEquals(0, game.level.getPool());
	}
}
