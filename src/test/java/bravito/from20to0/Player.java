package bravito.from20to0;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import bravito.mathengine.Level;
import bravito.mathengine.Sprite;

// What the tests share: the game on the 1080x1920 portrait phone it is laid out for, drawn for
// real, with the touches and the passing time a player gives it.

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port-xxhdpi")
public abstract class Player
{
	ActivityController<Game> controller;

	Game game;

	SharedPreferences progress()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("progress", Context.MODE_PRIVATE);
	}

	// Saved progress of a player who has finished the tutorial and the first complete levels.
	void returning(int complete)
	{
		SharedPreferences.Editor editor = progress().edit().putInt("tutorial", 10);
		for (int i = 0; i < complete; i++)
			editor.putBoolean("complete" + i, true);
		editor.commit();
	}

	Game start()
	{
		controller = Robolectric.buildActivity(Game.class).setup();
		game = controller.get();
		run(100);
		return game;
	}

	void run(long ms)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		game.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		run(30);
	}

	void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void tapPlay()
	{
		tap(game.play.centerX(), game.play.centerY());
	}

	// A trail from the first block over the others, released on the last.
	void drag(Sprite... blocks)
	{
		touch(MotionEvent.ACTION_DOWN, blocks[0].getCenterX(), blocks[0].getCenterY());
		for (Sprite block : blocks)
			touch(MotionEvent.ACTION_MOVE, block.getCenterX(), block.getCenterY());
		Sprite last = blocks[blocks.length - 1];
		touch(MotionEvent.ACTION_UP, last.getCenterX(), last.getCenterY());
	}

	// The reason the LOSS panel shows.
	String failure() throws ReflectiveOperationException
	{
		java.lang.reflect.Field failure = Level.class.getDeclaredField("failure");
		failure.setAccessible(true);
		return (String) failure.get(game.level);
	}

	Sprite block(int index)
	{
		return game.getFromGroup(index);
	}

	// Level n opened from level select, as a player who has completed the levels below it.
	void openLevel(int n)
	{
		returning(n - 1);
		start();
		tapPlay();
		run(2500);
		tap(game.startboxes[n - 1].centerX(), game.startboxes[n - 1].centerY());
		run(1000);
	}

	// The pool used up and the board cleared with the given score: the level ends at the next frame.
	void clearBoard(int score)
	{
		game.level.setScore(score);
		game.level.setPool(0);
		game.clearGroup();
	}

	// Every block rests on the floor or on the block below it in its column.
	void assertSettled()
	{
		for (int i = 0; i < game.getGroupSize(); i++)
		{
			Sprite block = block(i);
			boolean rests = block.yposition + game.block_height - 1 == (int) game.floor.top;
			for (int j = 0; j < game.getGroupSize(); j++)
				rests |= block(j).xposition == block.xposition && block(j).yposition == block.yposition + game.block_height - 1;
			assertTrue("block " + i + " hangs at " + block.yposition, rests);
		}
	}
}
