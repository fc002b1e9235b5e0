package bravito.mathengine;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;

import ads.AdView;

// The game engine base activity. It owns the screen, one canvas for the life of the activity, the
// frame loop, touch input, the sprite group with its falling and collisions, text helpers, saved
// progress and the ad banner. A game fills init, load, update, draw and collision.

public abstract class Engine extends Activity
{
	//Private class variables for Engine
	private GameView p_view;

	private AdView p_banner;

	private Bitmap p_bitmap;

	private Canvas p_canvas;

	private Paint p_text;

	private Handler p_handler;

	private Runnable p_frame;

	private boolean p_running;

	private boolean p_loaded;

	private int p_framerate;

	private MotionEvent p_event;

	private int p_touchinputs;

	private ArrayList<Sprite> p_group;

	private boolean p_move;

	private Timer p_ctimer;

	private SharedPreferences p_prefs;

	public Engine()
	{
		p_framerate = 30;
		p_text = new Paint();
		p_text.setColor(Color.WHITE);
		p_text.setTextAlign(Paint.Align.CENTER);
		p_group = new ArrayList<Sprite>();
		p_move = false;
		p_ctimer = new Timer();
		p_handler = new Handler(Looper.getMainLooper());
		p_frame = new Runnable()
		{
			public void run()
			{
				if (!p_running)
					return;
				frame();
				p_handler.postDelayed(this, 1000 / p_framerate);
			}
		};
	}

	//The calls a game fills.
	public abstract void init();

	public abstract void load();

	public abstract void update();

	public abstract void draw();

	public abstract void collision(Sprite sprite);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		p_prefs = getSharedPreferences("progress", Context.MODE_PRIVATE);

		init();

		p_view = new GameView(this);
		p_banner = new AdView(this);
		p_banner.setVisibility(View.GONE);

		FrameLayout layout = new FrameLayout(this);
		layout.addView(p_view);
		layout.addView(p_banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		setContentView(layout);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		p_running = true;

		// Before the first layout there is no canvas yet; the view starts the frames once it has one.
		if (p_canvas != null)
			p_handler.post(p_frame);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		p_running = false;
		p_handler.removeCallbacks(p_frame);
	}

	//One frame: the game's update, the sprite step, the game's draw, then the sprites on top. The
	//first frame loads the game, once the view has its size and outside its layout.
	private void frame()
	{
		if (!p_loaded)
		{
			load();
			p_loaded = true;
		}

		update();
		p_touchinputs = 0;

		//Falling: every sprite is set falling until the timer shows three seconds.
		if (p_move)
		{
			for (int i = 0; i < p_group.size(); i++)
				p_group.get(i).setDActive(true);

			if (p_ctimer.stopwatch(3000))
				p_move = false;
		}

		for (int i = 0; i < p_group.size(); i++)
		{
			p_group.get(i).move();
			p_group.get(i).update();
		}

		//The higher of two touching sprites (the later added one at equal heights) hit the lower one.
		for (int i = 0; i < p_group.size(); i++)
		{
			for (int j = i + 1; j < p_group.size(); j++)
			{
				Sprite first = p_group.get(i);
				Sprite second = p_group.get(j);

				if (first.getCollidable() && second.getCollidable() && RectF.intersects(first.getRect(), second.getRect()))
				{
					Sprite upper = (first.yposition < second.yposition) ? first : second;
					Sprite lower = (upper == first) ? second : first;

					upper.setCollided(true);
					upper.setOffender(lower);
					collision(upper);
				}
			}
		}

		for (int i = p_group.size() - 1; i >= 0; i--)
		{
			if (!p_group.get(i).getAlive())
				p_group.remove(i);
		}

		draw();

		for (int i = 0; i < p_group.size(); i++)
			p_group.get(i).draw();

		p_view.invalidate();
	}

	public void setFrameRate(int rate)
	{
		p_framerate = rate;
	}

	public Canvas getCanvas()
	{
		return p_canvas;
	}

	public int getScreenWidth()
	{
		return p_view.getWidth();
	}

	public int getScreenHeight()
	{
		return p_view.getHeight();
	}

	//Sprite group.
	public void addToGroup(Sprite sprite)
	{
		p_group.add(sprite);
	}

	public Sprite getFromGroup(int index)
	{
		return p_group.get(index);
	}

	public int getGroupSize()
	{
		return p_group.size();
	}

	public void clearGroup()
	{
		p_group.clear();
	}

	public void setMove(boolean move)
	{
		p_move = move;
	}

	public void resetCTimer()
	{
		p_ctimer.resetStopwatch();
	}

	//Touch input: the latest event and the count of events since the last frame.
	public MotionEvent getEvent()
	{
		return p_event;
	}

	public int getTouchInputs()
	{
		return p_touchinputs;
	}

	//Text.
	public void setTypeFace(Typeface font)
	{
		p_text.setTypeface(font);
	}

	public void setTextSize(int size)
	{
		p_text.setTextSize(size);
	}

	public void drawText(String text, int x, int y)
	{
		p_canvas.drawText(text, x, y, p_text);
	}

	public String toString(int value)
	{
		return Integer.toString(value);
	}

	//Saved progress. Index i of scores and level complete is level i+1.
	public int[] getScores()
	{
		int[] scores = new int[50];

		for (int i = 0; i < 50; i++)
			scores[i] = p_prefs.getInt("score" + i, 0);

		return scores;
	}

	public void setScores(int[] scores)
	{
		SharedPreferences.Editor editor = p_prefs.edit();

		for (int i = 0; i < scores.length; i++)
			editor.putInt("score" + i, scores[i]);

		editor.apply();
	}

	public boolean[] getLevelComplete()
	{
		boolean[] complete = new boolean[50];

		for (int i = 0; i < 50; i++)
			complete[i] = p_prefs.getBoolean("complete" + i, false);

		return complete;
	}

	public void setLevelComplete(boolean[] complete)
	{
		SharedPreferences.Editor editor = p_prefs.edit();

		for (int i = 0; i < complete.length; i++)
			editor.putBoolean("complete" + i, complete[i]);

		editor.apply();
	}

	public int getOverall()
	{
		return p_prefs.getInt("overall", 0);
	}

	public void setOverall(int overall)
	{
		p_prefs.edit().putInt("overall", overall).apply();
	}

	public int getTutorial()
	{
		return p_prefs.getInt("tutorial", 0);
	}

	public void setTutorial(int tutorial)
	{
		p_prefs.edit().putInt("tutorial", tutorial).apply();
	}

	public int getContinues()
	{
		return p_prefs.getInt("continues", 5);
	}

	public void setContinues(int continues)
	{
		p_prefs.edit().putInt("continues", continues).apply();
	}

	//The ad banner.
	public void callShowBanner()
	{
		p_banner.setVisibility(View.VISIBLE);
	}

	public void callHideBanner()
	{
		p_banner.setVisibility(View.GONE);
	}

	//The game's view: it shows the bitmap and keeps the touches.
	private class GameView extends View
	{
		public GameView(Context context)
		{
			super(context);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh)
		{
			super.onSizeChanged(w, h, oldw, oldh);

			//One bitmap and canvas for the life of the activity.
			if (p_canvas != null)
				return;

			p_bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			p_canvas = new Canvas(p_bitmap);

			if (p_running)
				p_handler.post(p_frame);
		}

		@Override
		protected void onDraw(Canvas canvas)
		{
			if (p_bitmap != null)
				canvas.drawBitmap(p_bitmap, 0, 0, null);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event)
		{
			p_event = MotionEvent.obtain(event);
			p_touchinputs++;
			return true;
		}
	}
}
