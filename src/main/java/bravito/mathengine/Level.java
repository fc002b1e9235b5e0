/*
 * Holds the state of one game level and draws its HUD, win panel and loss panel onto the canvas
 * the Engine supplies. load must run once the screen size is known, because it sizes every font,
 * box and mark from that size and takes the saved score arrays from the Engine. loadLevel then
 * resets the level and reads three per-level tables: setStars for thresholds and goal text,
 * setGameType for the kind of limit, and setLevelVariables for pool, moves, time, target blocks
 * and objective text. update ticks the clock on timed levels and rebuilds the goal text, and draw
 * renders whichever screen p_state selects. Play moves forward through the public setters and
 * reducers, such as setScore, reduceMoves, reduceBlockA, setObjective and setState.
 */
package bravito.mathengine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

public class Level
{
	/**
	 * Source of screen size, assets, saved scores and continue count, and of the canvas that each
	 * draw call fetches afresh.
	 */
	private Engine p_engine;
	
	/**
	 * Level 0 hides the goal, level, high-score and "Need" lines in draw; levels 1 to 50 index
	 * scores and levelcomplete at level minus one.
	 */
	private int p_level;
	/**
	 * p_pool is the number shown in the pool box on SCORE and block levels; resetLevel sets 200
	 * and setLevelVariables then picks the level's own value.
	 */
	private int p_pool;
	/**
	 * Compared with scoreA, scoreB and scoreC to choose which marks draw shows.
	 */
	private int p_score;
	
	private Canvas canvas;
	
	private int screenWidth;
	private int screenHeight;
	
	/**
	 * One slot per level, level 1 in slot 0; load replaces these 50-slot arrays with the ones the
	 * engine returns.
	 */
	int[] scores;
	boolean[] levelcomplete;
	/**
	 * Thresholds from setStars. A score strictly above scoreA earns a check, above scoreB one plus
	 * as well, above scoreC a second plus; a score equal to a threshold does not count.
	 */
	private int scoreA, scoreB, scoreC;
	private int p_moves;
	
	/**
	 * Seconds left on TIME levels. update and setLevelVariables recompute the minutes and seconds
	 * below from it; setLevelTime does not.
	 */
	private int p_leveltime;
	private int p_mgametime;
	private int p_sgametime;
	
	/**
	 * goal, goal2 and goal3 are rebuilt by setStars; goal2 and goal3 stay null where a level has
	 * no extra line, and draw skips null lines.
	 */
	String goal;
	/**
	 * Label prefix for the pool box, set by loadLevel from p_gametype.
	 */
	String gametype;
	String goal2;
	String goal3;
	
	/**
	 * Mid-screen text shown until setObjective clears it; while objective is non-null a TIME
	 * level's clock does not run.
	 */
	String objective;
	String objective2;
	String failure;
	
	/**
	 * Values for p_state; draw renders GAME, WIN and LOSS and draws nothing for LOADING.
	 */
	final int GAME = 1;
	final int WIN = 2;
	final int LOSS = 3;
	final int LOADING = 4;
	
	/**
	 * Values for p_gametype, assigned per level by setGameType; they pick the pool label in
	 * loadLevel and the number gameVariable returns.
	 */
	final int SCORE = 10;
	final int TIME = 20;
	final int MOVES = 30;
	final int BLOCKS = 40;
	final int LONGBLOCK = 50;
	final int ADDITION = 60;
	
	private int p_state;
	private int p_gametype;
	
	/**
	 * System.nanoTime of the last clock tick; update measures the one-second step from here.
	 */
	private long p_starttime;
	
	// Extra, specific Level data here
	int blocka, blockb, blockc;
	/**
	 * valuea to valuec are the counts that the objective and goal text name, lowered by
	 * reduceBlockA to C but never below zero by those methods.
	 */
	int valuea, valueb, valuec;
	/**
	 * counta feeds the "At Least N Blocks" goal text; setLevelVariables assigns only counta.
	 */
	int counta, countb, countc;
	/**
	 * Returned by getNoNeg. For levels 0 to 50 it is true exactly on the levels whose goal text
	 * includes "No Negatives"; the default case leaves it as it was.
	 */
	boolean negativeloss;
	
	// Panels
	RectF scorebox;
	RectF poolbox;
	/**
	 * winloss is laid out above the visible area, with negative y values: on a 1920-pixel-high
	 * screen its top is -1680 and its bottom -240. setWinLoss swaps in the caller's rectangle.
	 */
	RectF winloss;
	RectF retry;
	RectF next;
	/**
	 * menu starts as a copy of next's bounds, so the loss panel's CONTINUE text sits where the win
	 * panel's NEXT does.
	 */
	RectF menu;
	// Buttons
	Point homebut;
	Point retrybut;
	// Checks and pluses
	Point check;
	/**
	 * Anchors for the check and the two pluses; draw's WIN case moves them onto the panel and
	 * resetLevel moves them back.
	 */
	Point plus;
	Point plus2;
	
	// Paints
	Paint timetext;
	Paint conttext;
	Paint wltext;
	Paint failuretext;
	Paint mintext;
	Paint checkplus;
	Paint goaltext;
	Paint objtext;
	
	Typeface lobster;
	
	/**
	 * Sets only what needs no screen size: paints get colours, and rectangles and points stay
	 * empty until load lays them out. The level starts in GAME state as a SCORE level.
	 */
	public Level(Engine engine)
	{
		p_engine = engine;
		canvas = null;
		
		p_level = 0;
		p_pool = 0;
		p_score = 0;
		p_state = GAME;
		p_gametype = SCORE;
		
		gametype = null;
		goal = null;
		goal2 = null;
		goal3 = null;
		objective = null;
		objective2 = null;
		// failure starts as an empty string, and resetLevel clears it back to one, so a LOSS
		// without a reason draws no text there.
		failure = "";
		
		p_leveltime = 0;
		p_mgametime = 0;
		p_sgametime = 0;
		p_moves = 0;
		// First reference point for the one-second clock step in update.
		p_starttime = System.nanoTime();
		negativeloss = false;
		
		screenWidth = 0;
		screenHeight = 0;
		scoreA = 0;
		scoreB = 0;
		scoreC = 0;
		// Fifty-slot arrays so the score getters work before load; load then replaces them with
		// the engine's arrays.
		scores = new int[50];
		levelcomplete = new boolean[50];
		
		for(int i = 0; i < 50; i++)
		{
			scores[i] = 0;
			levelcomplete[i] = false;
		}
		
		timetext = new Paint();
		conttext = new Paint();
		wltext = new Paint();
		failuretext = new Paint();
		mintext = new Paint();
		checkplus = new Paint();
		goaltext = new Paint();
		objtext = new Paint();
		
		// Win/Loss text
		wltext.setColor(Color.WHITE);
		failuretext.setColor(Color.WHITE);
		mintext.setColor(Color.WHITE);
		// Check and plus paint
		checkplus.setColor(Color.RED);
		// HUD marks use width 7; the WIN case raises it to 10 and resetLevel brings it back to 7.
		checkplus.setStyle(Paint.Style.STROKE);
		checkplus.setStrokeWidth(7);
		// Game text
		timetext.setColor(Color.WHITE);
		// Continues remaining
		conttext.setColor(Color.WHITE);
		// Goal text
		goaltext.setColor(Color.WHITE);
		// Objective text
		objtext.setColor(Color.WHITE);
		
		// The font needs the engine's assets, so load creates it.
		lobster = null;
		
		scorebox = new RectF();
		poolbox = new RectF();
		winloss = new RectF();
		retry = new RectF();
		next = new RectF();
		menu = new RectF();
		
		homebut = new Point();
		retrybut = new Point();
		check = new Point();
		plus = new Point();
		plus2 = new Point();
	}
	
	/**
	 * Lays out the HUD from the engine's screen size, and must run before draw because every text
	 * size, box and mark position comes from here. It also zeroes the block fields and takes the
	 * saved score and completion arrays from the engine.
	 */
	public void load()
	{
		screenWidth = p_engine.getScreenWidth();
		screenHeight = p_engine.getScreenHeight();
		
		// Shared size for the score, pool, retry and next boxes: width w/4 + w/20, height h/15. On
		// a 1080x1920 screen that is 270 + 54 = 324 by 128 pixels.
		Rect boxes = new Rect(0, 0, (screenWidth/4) + (screenWidth/20), screenHeight/15);
		
		// Load font
		lobster = Typeface.createFromAsset(p_engine.getAssets(), "fonts/Lobster_1.3.otf");
		
		// Game text
		timetext.setTextSize(screenWidth/17);
		// Text sizes are integer fractions of the width, so a 1080-wide screen gives 63 here and
		// 49 for the continues text.
		timetext.setTypeface(lobster);
		timetext.setTextAlign(Paint.Align.CENTER);
		// Continues text
		conttext.setTextSize(screenWidth/22);
		conttext.setTypeface(lobster);
		conttext.setTextAlign(Paint.Align.CENTER);
		// Win/Loss text
		wltext.setTextSize(screenWidth/12);
		wltext.setTypeface(lobster);
		wltext.setTextAlign(Paint.Align.CENTER);
		// Minimum requirement text
		mintext.setTextSize(screenWidth/25);
		mintext.setTypeface(lobster);
		mintext.setTextAlign(Paint.Align.CENTER);
		// Failure text
		failuretext.setTextSize(screenWidth/17);
		failuretext.setTypeface(lobster);
		failuretext.setTextAlign(Paint.Align.CENTER);
		// Goal text size
		goaltext.setTextSize(screenWidth/25);
		goaltext.setTypeface(lobster);
		// Objective text
		objtext.setTextSize(screenWidth/20);
		objtext.setTypeface(lobster);
		objtext.setTextAlign(Paint.Align.CENTER);
		
		// Buttons
		homebut.set(screenWidth - (screenWidth/20), screenHeight/32);
		// Both buttons sit h/32 from the top; homebut is w/20 and retrybut w/7 in from the right
		// edge.
		retrybut.set(screenWidth - (screenWidth/7), screenHeight/32);
		
		// Gameplay variables
		scorebox.set(boxes);
		// The score box starts w/7 + 10 from the left and the pool box just right of centre, both
		// h/11 down, so they share one row.
		scorebox.offsetTo( (screenWidth/7) + 10, screenHeight/11);
		poolbox.set(boxes);
		poolbox.offsetTo( (screenWidth/2) + (screenWidth/12), screenHeight/11);
		// The check sits just right of the score box near its bottom; the first plus is w/30
		// further right and h/70 higher, and the second another w/30 right at the same height.
		check.set((int)scorebox.right + (screenWidth/30), (int)scorebox.bottom - (screenHeight/100));
		plus.set(check.x + (screenWidth/30), check.y - (screenHeight/70));
		plus2.set(plus.x + (screenWidth/30), plus.y);
		
		// Win/Loss variables
		winloss.set((screenWidth/8), -screenHeight + (screenHeight/8), screenWidth - (screenWidth/8), -screenHeight/8);
		
		// Retry and Next
		retry.set(boxes);
		// Retry and next hang h/8 above the panel's bottom; retry starts w/3 left of the panel
		// centre and next w/25 right of it, so both start off-screen with the panel.
		retry.offsetTo(winloss.centerX() - (screenWidth/3), winloss.bottom - (screenHeight/8));
		next.set(boxes);
		next.offsetTo(winloss.centerX() + (screenWidth/25), winloss.bottom - (screenHeight/8));
		
		// RectF.set copies next's four edges, so later changes to next leave menu where it is.
		menu.set(next);
		
		// Block fields start at zero here; setLevelVariables sets them only on block levels, and
		// loadLevel does not clear them.
		blocka = 0;
		blockb = 0;
		blockc = 0;
		valuea = 0;
		valueb = 0;
		valuec = 0;
		counta = 0;
		countb = 0;
		countc = 0;
		
		// Load scores
		scores = p_engine.getScores();
		// Together with the line above, this stores whatever arrays the engine returns, so
		// setScores and setLevelComplete write into those arrays.
		levelcomplete = p_engine.getLevelComplete();
	}
	
	/**
	 * Renders the screen for p_state onto the engine's current canvas. The canvas field is set
	 * here first, and drawCheck, drawPlus and their big forms rely on it, so they need draw to
	 * have run. drawText y values are baselines, so many calls add h/80 to sit text near a box's
	 * middle.
	 */
	public void draw()
	{
		canvas = p_engine.getCanvas();
		
		switch(p_state)
		{
			case GAME:
				// Render score
				canvas.drawText("Score: " + Integer.toString(p_score), (int)scorebox.centerX(), (int)(scorebox.centerY()) + (screenHeight/80), timetext);
				
				// Render pool
				// Draw clock text for Time Game Types
				if(getGameType() == TIME)
				{
					// Minutes and zero-padded seconds: 90 seconds left reads "Time: 1:30", 65
					// reads "Time: 1:05".
					canvas.drawText(gametype + p_mgametime + ":" + String.format("%02d", p_sgametime), (int)poolbox.centerX(), (int)(poolbox.centerY()) + (screenHeight/80), timetext);
				}
				else
				{
					// Other types show the label plus gameVariable's number, such as "Moves: 20"
					// at the start of level 8.
					canvas.drawText(gametype + gameVariable(), (int)poolbox.centerX(), (int)(poolbox.centerY()) + (screenHeight/80), timetext);
				}
				
				if(p_level > 0)
				{
					canvas.drawText("Goal: " + goal, 0, screenHeight/50, goaltext);
				}
				
				// Draw optional goals
				if(goal2 != null)
				{
					// goal2 and goal3 get their own lines under "Goal:", indented w/11; update
					// rebuilds them through setStars, so a moves count in goal2 follows p_moves.
					canvas.drawText(goal2, screenWidth/11, screenHeight/23, goaltext);
				}
				if(goal3 != null)
				{
					canvas.drawText(goal3, screenWidth/11, screenHeight/15, goaltext);
				}
				
				// Render Objective if applicable
				if(objective != null)
				{
					// Objective lines are centred near a quarter of the screen height and
					// disappear once setObjective nulls them.
					canvas.drawText(objective, (screenWidth/2), (screenHeight/4) - (screenHeight/20), objtext);
				}
				if(objective2 != null)
				{
					canvas.drawText(objective2, (screenWidth/2), (screenHeight/4), objtext);
				}
				
				// Render checks and pluses based on score progress
				if(p_score > scoreC)
				{
					// The colour rises from red to blue to yellow and is never lowered in this
					// method, so it stays at the highest tier reached until resetLevel restores
					// red.
					checkplus.setColor(Color.YELLOW);
					drawPlus(plus2);
					drawCheck(check);
					drawPlus(plus);
				}
				else if(p_score > scoreB)
				{
					checkplus.setColor(Color.BLUE);
					drawCheck(check);
					drawPlus(plus);
				}
				else if(p_score > scoreA)
				{
					// Above scoreA only: one check in the current colour, red after resetLevel.
					drawCheck(check);
				}
				else
				{
					// At or below scoreA: on level 1 a score of 100 still shows "Need: 100", and
					// 101 earns the check.
					if(p_level > 0)
					{
						canvas.drawText("Need:", (screenWidth/2) + (screenWidth/50), scorebox.centerY(), mintext);
						canvas.drawText(Integer.toString(getA()), (screenWidth/2) + (screenWidth/50), scorebox.centerY() + (screenHeight/40), mintext);
					}
				}
				
				// The high score reads scores at level minus one, so level 1 shows slot 0.
				if(p_level > 0)
				{
					// Render level
					canvas.drawText("Level " + Integer.toString(p_level), (screenWidth/2), (screenHeight/30), timetext);
					
					// Render high score
					canvas.drawText("High Score: " + Integer.toString(scores[p_level-1]), (screenWidth/2), (screenHeight/30) + (screenHeight/25), timetext);
				}
				
				break;
			
			// The win panel reuses the check and plus fields and the paint colour from GAME, so
			// the marks keep the tier reached in play. Until resetLevel runs, a return to GAME
			// would draw the HUD marks at these panel positions.
			case WIN:
				// Draw new, bigger checks and plus for Win panel
				checkplus.setStrokeWidth(10);
				
				// Draw these a little differently from above so that the positions work better for this panel
				check.set((int)winloss.centerX() - (screenWidth/20), (int)winloss.top + (screenHeight/5) + (screenHeight/30));
				// Marks are spaced w/15 apart and the pluses h/35 above the check, exactly twice
				// the HUD spacing.
				plus.set(check.x + (screenWidth/15), check.y - (screenHeight/35));
				plus2.set(plus.x + (screenWidth/15), plus.y);
				
				if(p_score > scoreC)
				{
					// Plus for beating score C
					drawBigPlus(plus2);
					
					// Check for beating score A
					drawBigCheck(check);
					
					// Plus for beating score B
					drawBigPlus(plus);
				}
				else if(p_score > scoreB)
				{
					// Check for beating score A
					drawBigCheck(check);
					
					// Plus for beating score B
					drawBigPlus(plus);
				}
				else if(p_score > scoreA)
				{
					// Check for beating score A
					drawBigCheck(check);
				}
				
				// Screen top: Level Complete!
				canvas.drawText("Level Complete!", (int)winloss.centerX(), (int)winloss.top + (screenHeight/8), wltext);
				
				// Screen center: Final Score
				canvas.drawText("Final Score: " + Integer.toString(p_score), (int)winloss.centerX(), (int)winloss.centerY() - (screenHeight/15), wltext);
				// High Score
				canvas.drawText("High Score: " + Integer.toString(scores[p_level-1]), (int)winloss.centerX(), (int)winloss.centerY() + (screenHeight/15), wltext);
				
				// Screen bottom: Retry & Next
				canvas.drawText("RETRY", (int)retry.centerX(), (int)retry.centerY() + (screenHeight/80), timetext);
				// Panel text is placed from winloss and the button rectangles, so it follows
				// wherever the caller moves those rectangles through the setters.
				canvas.drawText("NEXT", (int)next.centerX(), (int)next.centerY() + (screenHeight/80), timetext);
				
				break;
			
			// Same layout as the win panel but with no marks; failure is drawn even when it is
			// empty.
			case LOSS:
				// Screen top: Level Failed!
				canvas.drawText("Level Failed!", (int)winloss.centerX(), (int)winloss.top + (screenHeight/8), wltext);
				
				// Screen center: Failure reason
				canvas.drawText(failure, (int)winloss.centerX(), (int)winloss.centerY() - (screenHeight/6), failuretext);
				
				// Screen center: Final Score
				canvas.drawText("Score: " + Integer.toString(p_score), (int)winloss.centerX(), (int)winloss.centerY() - (screenHeight/15), wltext);
				// High Score
				canvas.drawText("High Score: " + Integer.toString(scores[p_level-1]), (int)winloss.centerX(), (int)winloss.centerY() + (screenHeight/15), wltext);
				
				// Screen bottom: Retry & continue
				canvas.drawText("RETRY", (int)retry.centerX(), (int)retry.centerY() + (screenHeight/80), timetext);
				// The continue count comes from the engine and is drawn in menu, at the NEXT
				// position from load unless setRetryMenu changed it.
				canvas.drawText("CONTINUE: " + p_engine.getContinues(), (int)menu.centerX(), (int)menu.centerY() + (screenHeight/80), conttext);
				
				break;
		}
	}
	
	/**
	 * Does work only in GAME state: it ticks the clock on TIME levels and calls setStars, so the
	 * goal text and thresholds follow the current moves and block values.
	 */
	public void update()
	{
		switch(p_state)
		{
			case GAME:
				
				// Count down time only if applicable		
				if(getGameType() == TIME && objective == null)
				{
					// Steps only after more than 1,000,000,000 ns since the last tick, then
					// restarts from now; at most one second is taken per call, so a slow frame
					// delays later ticks rather than adding extra ones.
					if(System.nanoTime() > p_starttime + 1000000000)
					{
						p_leveltime--;
						p_starttime = System.nanoTime();
						// Set minutes and seconds for rendering
						p_mgametime = p_leveltime/60;
						// 90 seconds becomes 89, shown as 1:29. The count is not clamped at zero
						// in this method.
						p_sgametime = p_leveltime % 60;
					}
				}
				
				// Refresh star thresholds and goal text
				setStars(p_level);
				
				break;
			
			default:
				break;
		}
	}
	
	/**
	 * Changes only the number; loadLevel is what also resets state and reads the level tables.
	 */
	public void setLevel(int level)
	{
		p_level = level;
	}
	
	public int getLevel()
	{
		return p_level;
	}
	
	/**
	 * Text drawn under "Level Failed!"; resetLevel clears it.
	 */
	public void setFailure(String why)
	{
		failure = why;
	}
	
	/**
	 * Two strokes meet at center: a short one up-left by w/50 and h/50, and a longer one up-right
	 * by w/40 and h/25, each starting one pixel to its side of center.
	 */
	public void drawCheck(Point center)
	{
		canvas.drawLine(center.x + 1, center.y, center.x - (screenWidth/50), center.y - (screenHeight/50), checkplus);
		canvas.drawLine(center.x - 1, center.y, center.x + (screenWidth/40), center.y - (screenHeight/25), checkplus);
	}
	
	/**
	 * Both arms use w/70 as half length, so the plus is square; on a 1080-wide screen that is 15
	 * px each way, 30 across.
	 */
	public void drawPlus(Point center)
	{
		canvas.drawLine(center.x - (screenWidth/70), center.y, center.x + (screenWidth/70), center.y, checkplus);
		canvas.drawLine(center.x, center.y - (screenWidth/70), center.x, center.y + (screenWidth/70), checkplus);
	}
	
	/**
	 * Win-panel check: the short stroke goes w/25 by h/25 and the long one w/20 by h/13.
	 */
	public void drawBigCheck(Point center)
	{
		canvas.drawLine(center.x + 1, center.y, center.x - (screenWidth/25), center.y - (screenHeight/25), checkplus);
		canvas.drawLine(center.x - 1, center.y, center.x + (screenWidth/20), center.y - (screenHeight/13), checkplus);
	}
	
	/**
	 * Arms reach w/35 each way, double drawPlus: 30 px on a 1080-wide screen, 60 across.
	 */
	public void drawBigPlus(Point center)
	{
		canvas.drawLine(center.x - (screenWidth/35), center.y, center.x + (screenWidth/35), center.y, checkplus);
		canvas.drawLine(center.x, center.y - (screenWidth/35), center.x, center.y + (screenWidth/35), checkplus);
	}
	
	public void setScore(int score)
	{
		p_score = score;
	}
	
	public void setPool(int pool)
	{
		p_pool = pool;
	}
	
	public int getScore()
	{
		return p_score;
	}
	
	public int getPool()
	{
		return p_pool;
	}
	
	/**
	 * Reports negativeloss as the current level's setLevelVariables case set it.
	 */
	public boolean getNoNeg()
	{
		return negativeloss;
	}
	
	/**
	 * Index is level minus one; an index outside the array throws ArrayIndexOutOfBoundsException.
	 */
	public void setScores(int i, int value)
	{
		scores[i] = value;
	}
	
	public int getScores(int i)
	{
		return scores[i];
	}
	
	/**
	 * Returns the array itself, so writes by the caller change the high scores that draw shows.
	 */
	public int[] getScores()
	{
		return scores;
	}
	
	public void setLevelComplete(int i, boolean finished)
	{
		levelcomplete[i] = finished;
	}
	
	public boolean getLevelComplete(int i)
	{
		return levelcomplete[i];
	}
	
	public boolean[] getLevelComplete()
	{
		return levelcomplete;
	}
	
	/**
	 * Count named in "At Least N Blocks" goals, such as 3 on level 6 and 10 on level 45.
	 */
	public int getCountA()
	{
		return counta;
	}
	
	public int getCountB()
	{
		return countb;
	}
	
	public int getCountC()
	{
		return countc;
	}
	
	/**
	 * Takes no text: it clears both objective lines, which hides them in draw and lets the TIME
	 * clock in update start.
	 */
	public void setObjective()
	{
		objective = null;
		objective2 = null;
	}
	
	/**
	 * Clears score and both objectives, and restores the HUD check and plus positions, stroke
	 * width and red colour that the WIN panel changes. The pool of 200 is then overridden per
	 * level by setLevelVariables.
	 */
	public void resetLevel()
	{
		// Level variables
		p_score = 0;
		p_pool = 200;
		objective = null;
		objective2 = null;
		failure = "";
		
		// Check and plus start positions
		check.set((int)scorebox.right + (screenWidth/30), (int)scorebox.bottom - (screenHeight/100));
		plus.set(check.x + (screenWidth/30), check.y - (screenHeight/70));
		plus2.set(plus.x + (screenWidth/30), plus.y);
		checkplus.setStrokeWidth(7);
		checkplus.setColor(Color.RED);
	}
	
	/**
	 * Keeps the caller's RectF object rather than a copy, so later changes the caller makes to it
	 * move the panel text too.
	 */
	public void setWinLoss(RectF box)
	{
		winloss = box;
	}
	
	/**
	 * Both button rectangles are shared with the caller, as in setWinLoss.
	 */
	public void setRetryNext(RectF retryb, RectF nextb)
	{
		retry = retryb;
		next = nextb;
	}
	
	/**
	 * CONTINUE text follows menu, and the new retry is also the win panel's RETRY box.
	 */
	public void setRetryMenu(RectF retryb, RectF menub)
	{
		retry = retryb;
		menu = menub;
	}
	
	/**
	 * Any int is stored; draw renders only GAME, WIN or LOSS, and update acts only in GAME.
	 */
	public void setState(int STATE)
	{
		p_state = STATE;
	}
	
	/**
	 * The first threshold, the same number draw shows after "Need:".
	 */
	public int getA()
	{
		return scoreA;
	}
	
	public int getMovesCount()
	{
		return p_moves;
	}
	
	/**
	 * No floor: moves go below zero if this runs at zero. goal2 shows the new count after the next
	 * update.
	 */
	public void reduceMoves()
	{
		p_moves--;
	}
	
	public int getBlockA()
	{
		return blocka;
	}
	
	public int getValueA()
	{
		return valuea;
	}
	
	public int getBlockB()
	{
		return blockb;
	}
	
	public int getValueB()
	{
		return valueb;
	}
	
	public int getBlockC()
	{
		return blockc;
	}
	
	public int getValueC()
	{
		return valuec;
	}
	
	/**
	 * Stops at zero, so extra calls once the count is cleared change nothing; the goal text picks
	 * up the new value on the next update.
	 */
	public void reduceBlockA()
	{
		if(valuea != 0)
			valuea--;
	}
	
	public void reduceBlockB()
	{
		if(valueb != 0)
			valueb--;
	}
	
	public void reduceBlockC()
	{
		if(valuec != 0)
			valuec--;
	}
	
	// Setup level
	public void loadLevel(int level)
	{
		// Order matters. resetLevel clears both objectives and the old layout. The first setStars
		// gives the goal texts that timed and plain score levels use as they are. setLevelVariables then
		// sets block and move values, calls setStars again where the goal text depends on them,
		// and builds objective from the goals.
		p_level = level;
		resetLevel();
		setStars(p_level);
		// For levels outside 0 to 50 setGameType has no matching case, so such a level keeps the
		// previous type.
		setGameType(p_level);
		
		// Set specific variables for each
		if(p_gametype == SCORE)
		{
			// Each type runs the same setLevelVariables call; only the label differs, "Pool: " for
			// SCORE, BLOCKS and LONGBLOCK.
			setLevelVariables(p_level);
			gametype = "Pool: ";
		}
		if(p_gametype == TIME)
		{
			setLevelVariables(p_level);
			gametype = "Time: ";
		}
		if(p_gametype == MOVES)
		{
			setLevelVariables(p_level);
			gametype = "Moves: ";
		}
		if(p_gametype == BLOCKS)
		{
			setLevelVariables(p_level);
			gametype = "Pool: ";
		}
		if(p_gametype == LONGBLOCK)
		{
			setLevelVariables(p_level);
			gametype = "Pool: ";
		}
	}
	
	/**
	 * Per-level pool, limits, target blocks and objective text, keyed by level number. Timed cases
	 * fill minutes and seconds at once so the clock shows the full time before the first tick.
	 * Each case that sets blocks or moves calls setStars again, since loadLevel's first call read
	 * those fields before they were set.
	 */
	public void setLevelVariables(int level)
	{
		// This is where we set level based variables
		switch(level)
		{
			// Level 0 leaves both objectives null, as resetLevel left them.
			case 0:
				p_pool = 200;
				negativeloss = false;
	
				break;
			
			// Plain score levels copy goal as the only objective line; level 1 shows "Score 100
			// Points" with a pool of 50.
			case 1:
				p_pool = 50;
				negativeloss = false;
				objective = goal;
				objective2 = null;
				
				break;
			
			case 2:
				p_pool = 100;
				negativeloss = false;
				objective = goal;
				objective2 = null;
				
				break;
			
			case 3:
				p_pool = 150;
				negativeloss = false;
				objective = goal;
				objective2 = null;
				
				break;
			
			case 4:
				p_pool = 200;
				negativeloss = false;
				objective = goal;
				objective2 = null;
				
				break;
			
			case 5:
				p_pool = 250;
				negativeloss = false;
				objective = goal;
				objective2 = null;
				
				break;
			
			// Traced: after setStars, goal2 is "At Least 3 Blocks", so objective reads "Reduce 1
			// Number15 Block By At Least 3 Blocks" over "In one move".
			case 6:
				blocka = 15;
				valuea = 1;
				counta = 3;
				p_pool = 200;
				negativeloss = false;
				setStars(p_level);
				objective = "Reduce " + valuea + " Number" + blocka + " Block By " + goal2;
				objective2 = "In one move";
				
				break;
			
			case 7:
				blocka = 20;
				valuea = 1;
				p_pool = 200;
				negativeloss = false;
				setStars(p_level);
				objective = "Reduce " + valuea + " Number" + blocka + " Block To 0";
				objective2 = null;
				
				break;
			
			// p_moves is set before setStars so goal2 reads " In 20 Moves"; its leading space
			// makes objective "Score 300 Points In 20 Moves".
			case 8:
				p_moves = 20;
				p_pool = 5000;
				negativeloss = false;
				setStars(p_level);
				objective = goal + goal2;
				objective2 = null;
				
				break;
			
			case 9:
				p_pool = 200;
				negativeloss = true;
				setStars(p_level);
				objective = goal + " " + goal2;
				objective2 = null;
				
				break;
			
			// No second setStars here because timed goal text holds fixed durations; 120 seconds
			// gives 2 and 0, drawn as "Time: 2:00".
			case 10:
				p_leveltime = 120;
				p_mgametime = p_leveltime/60;
				p_sgametime = p_leveltime%60;
				p_pool = 5000;
				negativeloss = false;
				objective = goal + " " + goal2;
				objective2 = null;
				
				break;
			
			// Three goals joined: "Score 300 Points In 15 Moves No Negatives!".
			case 11:
				p_moves = 15;
				p_pool = 5000;
				negativeloss = true;
				setStars(p_level);
				objective = goal + goal2 + " " + goal3;
				objective2 = null;
				
				break;
				
			case 12:
				p_leveltime = 90;
				p_mgametime = p_leveltime/60;
				p_sgametime = p_leveltime%60;
				p_pool = 5000;
				negativeloss = true;
				objective = goal + " " + goal2 + " " + goal3;
				objective2 = null;
				
				break;
			
			// The text is split: objective is "Reduce 2 Number10 Blocks To 0" and objective2 takes
			// goal2, "No Negatives!".
			case 13:
				blocka = 10;
				valuea = 2;
				p_pool = 200;
				negativeloss = true;
				setStars(p_level);
				objective = "Reduce " + valuea + " Number" + blocka + " Blocks To 0";
				objective2 = goal2;
				
				break;
			
			case 14:
				p_leveltime = 75;
				p_mgametime = p_leveltime/60;
				p_sgametime = p_leveltime%60;
				p_pool = 5000;
				negativeloss = false;
				objective = goal + " " + goal2;
				objective2 = null;
				
				break;
			
			case 15:
				p_pool = 100;
				negativeloss = false;
				objective = goal;
				objective2 = null;
				
				break;
				
			// Traced: "Reduce 1 Number20 Block By At Least 5 Blocks", with goal3 "No Negatives!"
			// as the second line.
			case 16:
				blocka = 20;
				valuea = 1;
				counta = 5;
				p_pool = 200;
				negativeloss = true;
				setStars(p_level);
				objective = "Reduce " + valuea + " Number" + blocka + " Block By " + goal2;
				objective2 = goal3;
				
				break;
			
			case 17:
				blocka = 10;
				valuea = 2;
				counta = 3;
				p_pool = 200;
				negativeloss = false;
				setStars(p_level);
				objective = "Reduce " + valuea + " Number" + blocka + " Blocks By " + goal2;
				objective2 = null;
				
				break;
			
			case 18:
				p_leveltime = 60;
				p_mgametime = p_leveltime/60;
				p_sgametime = p_leveltime%60;
				p_pool = 5000;
				negativeloss = true;
				// goal2 ends in a space, so joining it to goal3 without one still reads "In 1
				// Minute No Negatives".
				objective = goal + " " + goal2 + goal3;
				objective2 = null;
				
				break;
			
			case 19:
				blocka = 13;
				valuea = 2;
				counta = 4;
				p_pool = 200;
				negativeloss = false;
				setStars(p_level);
				objective = "Reduce " + valuea + " Number" + blocka + " Blocks By " + goal2;
				objective2 = null;
				
				break;
			
			case 20:
				p_moves = 25;
				p_pool = 5000;
				negativeloss = false;
				setStars(p_level);
				objective = goal + " " + goal2;
				objective2 = null;
				
				break;
				
			case 21:
				p_leveltime = 120;
				p_mgametime = p_leveltime/60;
				p_sgametime = p_leveltime%60;
				p_pool = 5000;
				negativeloss = false;
				objective = goal + " " + goal2;
				objective2 = null;
				
				break;
			
			case 22:
				p_moves = 30;
				p_pool = 5000;
				negativeloss = true;
				setStars(p_level);
				objective = goal + " " + goal2 + " " + goal3;
				objective2 = null;
				
				break;
			
			case 23:
				p_pool = 200;
				negativeloss = false;
				objective = goal;
				objective2 = null;
				
				break;
			
			case 24:
				p_leveltime = 60;
				p_mgametime = p_leveltime/60;
				p_sgametime = p_leveltime%60;
				p_pool = 5000;
				negativeloss = false;
				objective = goal + " " + goal2;
				objective2 = null;
				
				break;
			
			case 25:
				p_leveltime = 45;
				p_mgametime = p_leveltime/60;
				p_sgametime = p_leveltime%60;
				p_pool = 5000;
				negativeloss = true;
				objective = goal + " " + goal2 + " " + goal3;
				objective2 = null;
				
				break;
			
			// Two target blocks: each objective line names one, joined by the "&" at the end of
			// the first.
			case 26:
				blocka = 20;
				blockb = 15;
				valuea = 1;
				valueb = 1;
				p_pool = 200;
				negativeloss = false;
				setStars(p_level);
				objective = "Reduce " + valuea + " Number" + blocka + " Block To 0 &";
				objective2 = "Reduce " + valueb + " Number" + blockb + " Block To 0";
				
				break;
			
			case 27:
				p_leveltime = 90;
				p_mgametime = p_leveltime/60;
				p_sgametime = p_leveltime%60;
				p_pool = 5000;
				negativeloss = false;
				objective = goal + " " + goal2;
				objective2 = null;
				
				break;
			
			case 28:
				p_pool = 200;
				negativeloss = false;
				objective = goal;
				objective2 = null;
				
				break;
				
			case 29:
				blocka = 10;
				blockb = 2;
				valuea = 2;
				valueb = 4;
				p_pool = 200;
				negativeloss = false;
				setStars(p_level);
				objective = "Reduce " + valuea + " Number" + blocka + " Blocks To 0 &";
				objective2 = "Reduce " + valueb + " Number" + blockb + " Blocks To 0";
				
				break;
			
			// Moves levels 30, 36, 38 and 48 build the same three-part line; here it reads "Score
			// 500 Points In 25 Moves No Negatives!".
			case 30:
				p_moves = 25;
				p_pool = 5000;
				negativeloss = true;
				setStars(p_level);
				objective = goal + goal2 + " " + goal3;
				objective2 = null;
				
				break;
			
			case 31:
				blocka = 17;
				valuea = 1;
				counta = 5;
				p_pool = 200;
				negativeloss = true;
				setStars(p_level);
				objective = "Reduce " + valuea + " Number" + blocka + " Block By " + goal2;
				objective2 = goal3;
				
				break;
			
			case 32:
				p_leveltime = 120;
				p_mgametime = p_leveltime/60;
				p_sgametime = p_leveltime%60;
				p_pool = 5000;
				negativeloss = true;
				objective = goal + " " + goal2 + " " + goal3;
				objective2 = null;
				
				break;
			
			case 33:
				blocka = 12;
				valuea = 3;
				p_pool = 200;
				negativeloss = false;
				setStars(p_level);
				objective = "Reduce " + valuea + " Number" + blocka + " Blocks To 0";
				objective2 = null;
				
				break;
			
			case 34:
				p_pool = 200;
				negativeloss = true;
				objective = goal + " " + goal2;
				objective2 = null;
				
				break;
			
			case 35:
				p_leveltime = 90;
				p_mgametime = p_leveltime/60;
				p_sgametime = p_leveltime%60;
				p_pool = 5000;
				negativeloss = true;
				objective = goal + " " + goal2 + " " + goal3;
				objective2 = null;
				
				break;
			
			case 36:
				p_moves = 15;
				p_pool = 5000;
				negativeloss = true;
				setStars(p_level);
				objective = goal + goal2 + " " + goal3;
				objective2 = null;
				
				break;
			
			case 37:
				p_pool = 200;
				negativeloss = true;
				objective = goal + " " + goal2;
				objective2 = null;
				
				break;
			
			case 38:
				p_moves = 40;
				p_pool = 5000;
				negativeloss = true;
				setStars(p_level);
				objective = goal + goal2 + " " + goal3;
				objective2 = null;
				
				break;
			
			case 39:
				blocka = 19;
				blockb = 16;
				valuea = 2;
				valueb = 2;
				p_pool = 200;
				negativeloss = false;
				setStars(p_level);
				objective = "Reduce " + valuea + " Number" + blocka + " Blocks To 0 &";
				objective2 = "Reduce " + valueb + " Number" + blockb + " Blocks To 0";
				
				break;
			
			case 40:
				blocka = 15;
				valuea = 3;
				p_pool = 200;
				negativeloss = false;
				setStars(p_level);
				objective = "Reduce " + valuea + " Number" + blocka + " Blocks To 0";
				objective2 = null;
				
				break;
			
			case 41:
				blocka = 10;
				valuea = 1;
				counta = 5;
				p_pool = 200;
				negativeloss = true;
				setStars(p_level);
				objective = "Reduce " + valuea + " Number" + blocka + " Block By " + goal2;
				objective2 = goal3;
				
				break;
			
			case 42:
				p_pool = 200;
				negativeloss = true;
				objective = goal + " " + goal2;
				objective2 = null;
				
				break;
			
			case 43:
				p_leveltime = 150;
				p_mgametime = p_leveltime/60;
				p_sgametime = p_leveltime%60;
				p_pool = 5000;
				negativeloss = true;
				// goal2 "In 2:30 " carries its own trailing space, giving "Score 800 Points In
				// 2:30 No Negatives".
				objective = goal + " " + goal2 + goal3;
				objective2 = null;
				
				break;
			
			// Traced: "Reduce 1 Number6 Block By At Least 4 Blocks" over "No Negatives!".
			case 44:
				blocka = 6;
				valuea = 1;
				counta = 4;
				p_pool = 200;
				negativeloss = true;
				setStars(p_level);
				objective = "Reduce " + valuea + " Number" + blocka + " Block By " + goal2;
				objective2 = goal3;
				
				break;
			
			case 45:
				blocka = 20;
				valuea = 1;
				counta = 10;
				p_pool = 200;
				negativeloss = true;
				setStars(p_level);
				objective = "Reduce " + valuea + " Number" + blocka + " Block By " + goal2;
				objective2 = goal3;
				
				break;
			
			case 46:
				p_leveltime = 75;
				p_mgametime = p_leveltime/60;
				p_sgametime = p_leveltime%60;
				p_pool = 5000;
				negativeloss = true;
				objective = goal + " " + goal2 + " " + goal3;
				objective2 = null;
				
				break;
			
			case 47:
				blocka = 10;
				valuea = 4;
				p_pool = 200;
				negativeloss = true;
				setStars(p_level);
				// objective ends in a space, and objective2 carries "No Negatives!" on its own
				// line.
				objective = "Reduce " + valuea + " Number" + blocka + " Blocks To 0 ";
				objective2 = goal2;
				
				break;
			
			case 48:
				p_moves = 30;
				p_pool = 5000;
				negativeloss = true;
				setStars(p_level);
				objective = goal + goal2 + " " + goal3;
				objective2 = null;
				
				break;
			
			case 49:
				blocka = 20;
				valuea = 2;
				counta = 5;
				p_pool = 200;
				negativeloss = true;
				setStars(p_level);
				objective = "Reduce " + valuea + " Number" + blocka + " Blocks By " + goal2;
				objective2 = goal3;
				
				break;
			
			case 50:
				blocka = 19;
				valuea = 3;
				p_pool = 200;
				negativeloss = true;
				setStars(p_level);
				// goal2 joins the single line: "Reduce 3 Number19 Blocks To 0 No Negatives!".
				objective = "Reduce " + valuea + " Number" + blocka + " Blocks To 0 " + goal2;
				objective2 = null;
				
				break;
			
			// Only the pool is set; limits, block values and negativeloss keep whatever they held.
			default:
				p_pool = 200;
				
				break;
		}
	}
	
	public int getGameType()
	{
		return p_gametype;
	}
	
	/**
	 * Returns the pool-box number as text: pool for SCORE and both block types, seconds left for
	 * TIME, moves left for MOVES, and "0" for any other type. draw uses it only on non-TIME
	 * levels.
	 */
	public String gameVariable()
	{
		int variable = 0;
		
		switch(getGameType())
		{
			case SCORE:
				variable = p_pool;
				break;
			
			case TIME:
				variable = p_leveltime;
				break;
			
			case MOVES:
				variable = p_moves;
				break;
			
			case BLOCKS:
				variable = p_pool;
				break;
			
			case LONGBLOCK:
				variable = p_pool;
				break;
		}
		
		return Integer.toString(variable);
	}
	
	public int getLevelTime()
	{
		return p_leveltime;
	}
	
	/**
	 * Sets only the seconds; the minutes and seconds shown change at the next tick in update.
	 */
	public void setLevelTime(int time)
	{
		p_leveltime = time;
	}
	
	/**
	 * Replaces the move count outright rather than adding to it.
	 */
	public void setMoves(int moremoves)
	{
		p_moves = moremoves;
	}
	
	/**
	 * Levels 0 to 5 are all SCORE, and 6 to 50 mix the five types; for any other number no case
	 * matches and p_gametype keeps its previous value.
	 */
	public void setGameType(int level)
	{
		switch(level)
		{
			case 0:
				p_gametype = SCORE;
				break;
			
			case 1:
				p_gametype = SCORE;
				break;
			
			case 2:
				p_gametype = SCORE;
				break;
			
			case 3:
				p_gametype = SCORE;
				break;
			
			case 4:
				p_gametype = SCORE;
				break;
			
			case 5:
				p_gametype = SCORE;
				break;
			
			case 6:
				p_gametype = LONGBLOCK;
				break;
			
			case 7:
				p_gametype = BLOCKS;
				break;
			
			case 8:
				p_gametype = MOVES;
				break;
			
			case 9:
				p_gametype = SCORE;
				break;
			
			case 10:
				p_gametype = TIME;
				break;
			
			case 11:
				p_gametype = MOVES;
				break;
			
			case 12:
				p_gametype = TIME;
				break;
			
			case 13:
				p_gametype = BLOCKS;
				break;
			
			case 14:
				p_gametype = TIME;
				break;
			
			case 15:
				p_gametype = SCORE;
				break;
			
			case 16:
				p_gametype = LONGBLOCK;
				break;
			
			case 17:
				p_gametype = LONGBLOCK;
				break;
			
			case 18:
				p_gametype = TIME;
				break;
			
			case 19:
				p_gametype = LONGBLOCK;
				break;
			
			case 20:
				p_gametype = MOVES;
				break;
			
			case 21:
				p_gametype = TIME;
				break;
			
			case 22:
				p_gametype = MOVES;
				break;
			
			case 23:
				p_gametype = SCORE;
				break;
			
			case 24:
				p_gametype = TIME;
				break;
			
			case 25:
				p_gametype = TIME;
				break;
			
			case 26:
				p_gametype = BLOCKS;
				break;
			
			case 27:
				p_gametype = TIME;
				break;
			
			case 28:
				p_gametype = SCORE;
				break;
			
			case 29:
				p_gametype = BLOCKS;
				break;
			
			case 30:
				p_gametype = MOVES;
				break;
			
			case 31:
				p_gametype = LONGBLOCK;
				break;
			
			case 32:
				p_gametype = TIME;
				break;
			
			case 33:
				p_gametype = BLOCKS;
				break;
			
			case 34:
				p_gametype = SCORE;
				break;
			
			case 35:
				p_gametype = TIME;
				break;
			
			case 36:
				p_gametype = MOVES;
				break;
			
			case 37:
				p_gametype = SCORE;
				break;
			
			case 38:
				p_gametype = MOVES;
				break;
			
			case 39:
				p_gametype = BLOCKS;
				break;
			
			case 40:
				p_gametype = BLOCKS;
				break;
			
			case 41:
				p_gametype = LONGBLOCK;
				break;
			
			case 42:
				p_gametype = SCORE;
				break;
			
			case 43:
				p_gametype = TIME;
				break;
			
			case 44:
				p_gametype = LONGBLOCK;
				break;
			
			case 45:
				p_gametype = LONGBLOCK;
				break;
			
			case 46:
				p_gametype = TIME;
				break;
			
			case 47:
				p_gametype = BLOCKS;
				break;
			
			case 48:
				p_gametype = MOVES;
				break;
			
			case 49:
				p_gametype = LONGBLOCK;
				break;
			
			case 50:
				p_gametype = BLOCKS;
				break;
		}
	}
	
	/**
	 * Thresholds, 100 apart from A to C on every level, and goal text. It runs in loadLevel, again
	 * in setLevelVariables, and on each GAME update, so text built from p_moves, blocka, valuea or
	 * counta shows their values at the last call. Levels outside 0 to 50 change nothing.
	 */
	public void setStars(int level)
	{
		// Star thresholds and goal text for each level
		switch(level)
		{
			case 0:
				scoreA = 100;
				scoreB = 200;
				scoreC = 300;
				// A blank goal that draw never shows, since the goal line is hidden at level 0.
				goal = " ";
				goal2 = null;
				goal3 = null;
				
				break;
			
			case 1:
				scoreA = 100;
				scoreB = 200;
				scoreC = 300;
				goal = "Score " + scoreA + " Points";
				goal2 = null;
				goal3 = null;
				
				break;
			
			case 2:
				scoreA = 125;
				scoreB = 225;
				scoreC = 325;
				goal = "Score " + scoreA + " Points";
				goal2 = null;
				goal3 = null;
				
				break;
			
			case 3:
				scoreA = 150;
				scoreB = 250;
				scoreC = 350;
				goal = "Score " + scoreA + " Points";
				goal2 = null;
				goal3 = null;
				
				break;
			
			case 4:
				scoreA = 175;
				scoreB = 275;
				scoreC = 375;
				goal = "Score " + scoreA + " Points";
				goal2 = null;
				goal3 = null;
				
				break;
			
			case 5:
				scoreA = 200;
				scoreB = 300;
				scoreC = 400;
				goal = "Score " + scoreA + " Points";
				goal2 = null;
				goal3 = null;
				
				break;
			
			case 6:
				scoreA = 300;
				scoreB = 400;
				scoreC = 500;
				// Reads blocka and valuea: "15 Block: 1" once setLevelVariables has run, and after
				// one reduceBlockA the next update shows "15 Block: 0".
				goal = blocka + " Block: " + valuea;
				goal2 = "At Least " + counta + " Blocks";
				goal3 = null;
				
				break;
			
			case 7:
				scoreA = 300;
				scoreB = 400;
				scoreC = 500;
				goal = blocka + " Block: " + valuea;
				goal2 = null;
				goal3 = null;
				
				break;
			
			case 8:
				scoreA = 300;
				scoreB = 400;
				scoreC = 500;
				goal = "Score " + scoreA + " Points";
				// Embeds p_moves: " In 20 Moves" at the start of level 8, and " In 19 Moves" after
				// one reduceMoves and update.
				goal2 = " In " + p_moves + " Moves";
				goal3 = null;
				
				break;
			
			case 9:
				scoreA = 300;
				scoreB = 400;
				scoreC = 500;
				goal = "Score " + scoreA + " Points";
				goal2 = "No Negatives!";
				goal3 = null;
				
				break;
			
			case 10:
				scoreA = 400;
				scoreB = 500;
				scoreC = 600;
				goal = "Score " + scoreA + " Points";
				goal2 = "In 2 Minutes";
				goal3 = null;
				
				break;
			
			case 11:
				scoreA = 300;
				scoreB = 400;
				scoreC = 500;
				goal = "Score " + scoreA + " Points";
				goal2 = " In " + p_moves + " Moves";
				goal3 = "No Negatives!";
				
				break;
				
			case 12:
				scoreA = 300;
				scoreB = 400;
				scoreC = 500;
				goal = "Score " + scoreA + " Points";
				goal2 = "In 1:30";
				goal3 = "No Negatives!";
				
				break;
			
			case 13:
				scoreA = 300;
				scoreB = 400;
				scoreC = 500;
				goal = blocka + " Block: " + valuea;
				goal2 = "No Negatives!";
				goal3 = null;
				
				break;
			
			case 14:
				scoreA = 200;
				scoreB = 300;
				scoreC = 400;
				goal = "Score " + scoreA + " Points";
				goal2 = "In 1:15";
				goal3 = null;
				
				break;
			
			case 15:
				scoreA = 400;
				scoreB = 500;
				scoreC = 600;
				goal = "Score " + scoreA + " Points";
				goal2 = null;
				goal3 = null;
				
				break;
				
			case 16:
				scoreA = 300;
				scoreB = 400;
				scoreC = 500;
				goal = blocka + " Block: " + valuea;
				goal2 = "At Least " + counta + " Blocks";
				goal3 = "No Negatives!";
				
				break;
			
			case 17:
				scoreA = 300;
				scoreB = 400;
				scoreC = 500;
				goal = blocka + " Block: " + valuea;
				goal2 = "At Least " + counta + " Blocks";
				goal3 = null;
				
				break;
			
			case 18:
				scoreA = 200;
				scoreB = 300;
				scoreC = 400;
				goal = "Score " + scoreA + " Points";
				goal2 = "In 1 Minute ";
				goal3 = "No Negatives";
				
				break;
			
			case 19:
				scoreA = 300;
				scoreB = 400;
				scoreC = 500;
				goal = blocka + " Block: " + valuea;
				goal2 = "At Least " + counta + " Blocks";
				goal3 = null;
				
				break;
			
			case 20:
				scoreA = 400;
				scoreB = 500;
				scoreC = 600;
				goal = "Score " + scoreA + " Points";
				goal2 = " In " + p_moves + " Moves";
				goal3 = null;
				
				break;
				
			case 21:
				scoreA = 500;
				scoreB = 600;
				scoreC = 700;
				goal = "Score " + scoreA + " Points";
				goal2 = "In 2 Minutes";
				goal3 = null;
				
				break;
			
			case 22:
				scoreA = 600;
				scoreB = 700;
				scoreC = 800;
				goal = "Score " + scoreA + " Points";
				goal2 = " In " + p_moves + " Moves";
				goal3 = "No Negatives!";
				
				break;
			
			case 23:
				scoreA = 400;
				scoreB= 500;
				scoreC = 600;
				goal = "Score " + scoreA + " Points";
				goal2 = null;
				goal3 = null;
			
				break;
			
			case 24:
				scoreA = 400;
				scoreB = 500;
				scoreC = 600;
				goal = "Score " + scoreA + " Points";
				goal2 = "In 1 Minute";
				goal3 = null;
				
				break;
			
			case 25:
				scoreA = 300;
				scoreB = 400;
				scoreC = 500;
				goal = "Score " + scoreA + " Points";
				goal2 = "In 45 Seconds";
				goal3 = "No Negatives";
				
				break;
				
			// Each target block gets its own line: "20 Block: 1" and "15 Block: 1".
			case 26:
				scoreA = 400;
				scoreB = 500;
				scoreC = 600;
				goal = blocka + " Block: " + valuea;
				goal2 = blockb + " Block: " + valueb;
				goal3 = null;
				
				break;
			
			case 27:
				scoreA = 500;
				scoreB = 600;
				scoreC = 700;
				goal = "Score " + scoreA + " Points";
				goal2 = "In 1:30";
				goal3 = null;
				
				break;
			
			case 28:
				scoreA = 400;
				scoreB = 500;
				scoreC = 600;
				goal = "Score " + scoreA + " Points";
				goal2 = null;
				goal3 = null;
				
				break;
				
			case 29:
				scoreA = 400;
				scoreB = 500;
				scoreC = 600;
				goal = blocka + " Block: " + valuea;
				goal2 = blockb + " Block: " + valueb;
				goal3 = null;
				
				break;
			
			case 30:
				scoreA = 500;
				scoreB = 600;
				scoreC = 700;
				goal = "Score " + scoreA + " Points";
				goal2 = " In " + p_moves + " Moves";
				goal3 = "No Negatives!";
				
				break;
			
			case 31:
				scoreA = 400;
				scoreB = 500;
				scoreC = 600;
				goal = blocka + " Block: " + valuea;
				goal2 = "At Least " + counta + " Blocks";
				goal3 = "No Negatives!";
				
				break;
			
			case 32:
				scoreA = 600;
				scoreB = 700;
				scoreC = 800;
				goal = "Score " + scoreA + " Points";
				goal2 = "In 2 Minutes";
				goal3 = "No Negatives!";
				
				break;
			
			case 33:
				scoreA = 400;
				scoreB = 500;
				scoreC = 600;
				goal = blocka + " Block: " + valuea;
				goal2 = null;
				goal3 = null;
				
				break;
				
			case 34:
				scoreA = 400;
				scoreB = 500;
				scoreC = 600;
				goal = "Score " + scoreA + " Points";
				goal2 = "No Negatives!";
				goal3 = null;
				
				break;
			
			case 35:
				scoreA = 500;
				scoreB = 600;
				scoreC = 700;
				goal = "Score " + scoreA + " Points";
				goal2 = "In 1:30";
				goal3 = "No Negatives!";
				
				break;
			
			case 36:
				scoreA = 400;
				scoreB = 500;
				scoreC = 600;
				goal = "Score " + scoreA + " Points";
				goal2 = " In " + p_moves + " Moves";
				goal3 = "No Negatives!";
				
				break;
			
			case 37:
				scoreA = 400;
				scoreB = 500;
				scoreC = 600;
				goal = "Score " + scoreA + " Points";
				goal2 = "No Negatives!";
				goal3 = null;
				
				break;
			
			// The top thresholds, 800, 900 and 1000, also used by levels 43 and 50.
			case 38:
				scoreA = 800;
				scoreB = 900;
				scoreC = 1000;
				goal = "Score " + scoreA + " Points";
				goal2 = " In " + p_moves + " Moves";
				goal3 = "No Negatives!";
				
				break;
				
			case 39:
				scoreA = 500;
				scoreB = 600;
				scoreC = 700;
				goal = blocka + " Block: " + valuea;
				goal2 = blockb + " Block: " + valueb;
				goal3 = null;
				
				break;
			
			case 40:
				scoreA = 500;
				scoreB = 600;
				scoreC = 700;
				goal = blocka + " Block: " + valuea;
				goal2 = null;
				goal3 = null;
				
				break;
			
			case 41:
				scoreA = 500;
				scoreB = 600;
				scoreC = 700;
				goal = blocka + " Block: " + valuea;
				goal2 = "At Least " + counta + " Blocks";
				goal3 = "No Negatives!";
				
				break;
			
			case 42:
				scoreA = 500;
				scoreB = 600;
				scoreC = 700;
				goal = "Score " + scoreA + " Points";
				goal2 = "No Negatives!";
				goal3 = null;
				
				break;
			
			case 43:
				scoreA = 800;
				scoreB = 900;
				scoreC = 1000;
				goal = "Score " + scoreA + " Points";
				goal2 = "In 2:30 ";
				goal3 = "No Negatives";
				
				break;
			
			case 44:
				scoreA = 500;
				scoreB = 600;
				scoreC = 700;
				goal = blocka + " Block: " + valuea;
				goal2 = "At Least " + counta + " Blocks";
				goal3 = "No Negatives!";
				
				break;
			
			case 45:
				scoreA = 500;
				scoreB = 600;
				scoreC = 700;
				goal = blocka + " Block: " + valuea;
				goal2 = "At Least " + counta + " Blocks";
				goal3 = "No Negatives!";
				
				break;
			
			case 46:
				scoreA = 500;
				scoreB = 600;
				scoreC = 700;
				goal = "Score " + scoreA + " Points";
				goal2 = "In 1:15";
				goal3 = "No Negatives!";
				
				break;
				
			case 47:
				scoreA = 500;
				scoreB = 600;
				scoreC = 700;
				goal = blocka + " Block: " + valuea;
				goal2 = "No Negatives!";
				goal3 = null;
				
				break;
			
			case 48:
				scoreA = 600;
				scoreB = 700;
				scoreC = 800;
				goal = "Score " + scoreA + " Points";
				goal2 = " In " + p_moves + " Moves";
				goal3 = "No Negatives!";
				
				break;
			
			case 49:
				scoreA = 500;
				scoreB = 600;
				scoreC = 700;
				goal = blocka + " Block: " + valuea;
				goal2 = "At Least " + counta + " Blocks";
				goal3 = "No Negatives!";
				
				break;
			
			case 50:
				scoreA = 800;
				scoreB = 900;
				scoreC = 1000;
				goal = blocka + " Block: " + valuea;
				goal2 = "No Negatives!";
				goal3 = null;
				
				break;
		}
	}
}
