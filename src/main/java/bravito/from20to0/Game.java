/*
 * Runs a number puzzle on top of the Engine base class. The pieces are a grid of numbered Sprite
 * blocks, a Level that holds pool, score and goals, and a state machine in the state field. That
 * state switches between the start screen, a level grid, a loading pause, a scripted tutorial,
 * play, and sliding win or loss panels. On release, a dragged trail of blocks has its later values
 * subtracted from the first; blockAndScore scores it, shrinks blocks and refills columns from the
 * pool through addBlocks, and checkGameOver then decides win or loss by the level's game type. To
 * start a level, callers set the level number, call resetGame, then call level.loadLevel.
 */
package bravito.from20to0;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Random;

import bravito.mathengine.Engine;
import bravito.mathengine.Level;
import bravito.mathengine.Sprite;

/**
 * Overrides init, load, draw, update and collision from Engine; every other method here is reached
 * from update or draw.
 */
public class Game extends Engine {

	/**
	 * Builds every Paint, RectF and list up front; all sizes that depend on the screen are set
	 * later, in load().
	 */
	public Game() {

		level = new Level(this);

		bgc = new Paint();
		scorepaint = new Paint();
		poolpaint = new Paint();
		paint = new Paint();
		text = new Paint();
		retrypaint = new Paint();
		nextpaint = new Paint();
		starttext = new Paint();
		bl_boarder = new Paint();
		tuttext = new Paint();
		but_boarder = new Paint();
		shadow = new Paint();

		tuttext.setColor(Color.WHITE);
		bgc.setColor(Color.rgb(128, 128, 128));
		scorepaint.setColor(Color.BLACK);
		poolpaint.setColor(Color.BLACK);
		paint.setColor(Color.BLACK);

		// bl_boarder is the 10 px outline of the Play button, the level boxes and the tutorial
		// arrow circles; but_boarder is the 4 px outline of the home and retry icons.
		bl_boarder.setColor(Color.BLACK);
		bl_boarder.setStyle(Paint.Style.STROKE);
		bl_boarder.setStrokeWidth(10);

		but_boarder.setColor(Color.BLACK);
		but_boarder.setStyle(Paint.Style.STROKE);
		but_boarder.setStrokeWidth(4);

		text.setColor(Color.WHITE);
		starttext.setColor(Color.WHITE);
		retrypaint.setColor(Color.RED);
		nextpaint.setColor(Color.BLUE);

		// Half-transparent black (alpha 128 of 255), drawn under the offset *shad rectangles so
		// they read as drop shadows.
		shadow.setColor(Color.BLACK);
		shadow.setAlpha(128);

		// Fifty colors and boxes, one per level in the 5 by 10 grid built in load(); the colors
		// start random and are later recolored by setLevelColors and setDarkColors.
		startcolors = new Paint[50];
		startboxes = new RectF[50];

		rand = new Random();

		for (int t = 0; t < 50; t++) {
			startcolors[t] = new Paint();
			startcolors[t].setColor(Color.rgb(rand.nextInt(256),
					rand.nextInt(256), rand.nextInt(256)));
		}

		// Holds up to five pointer positions copied from each MotionEvent; every hit test in this
		// class uses touch[0] alone.
		touch = new Point[5];
		for (int t = 0; t < 5; t++)
			touch[t] = new Point(0, 0);

		floor = new RectF();
		top = new RectF();
		scorebox = new RectF();
		poolbox = new RectF();
		lwall = new RectF();
		rwall = new RectF();
		winloss = new RectF();
		retry = new RectF();
		next = new RectF();
		menu = new RectF();
		play = new RectF();
		title = new RectF();
		nextcir = new RectF();
		ohs = new RectF();
		titleshad = new RectF();
		ohsshad = new RectF();
		homerect = new RectF();
		retryrect = new RectF();
		sbshad = new RectF();
		pbshad = new RectF();
		playshad = new RectF();

		// Centers of the home and retry icons; their hit areas are homerect and retryrect.
		homebut = new Point();
		retrybut = new Point();

		selections = new LinkedList<Sprite>();
		bombblocks = new LinkedList<Sprite>();

		// Reference point of the one-second clock that update() advances in GAME, LOADING and
		// TUTORIAL.
		starttime = System.nanoTime();

	}

	// /////////////////////////////////////////////////
	//
	// LOCAL VARIABLES
	//
	// /////////////////////////////////////////////////

	int nextidentifier = 100, block_height, block_width,
			BLOCK_ROWS = 4, BLOCK_COLUMNS = 6, state, sbw, sbh;
	/**
	 * w and h are the screen size read in load(); overall is the sum of the 50 saved best scores
	 * shown on the start screen.
	 */
	int w, h, overall;

	/**
	 * Screen states held in state; GAME, WIN and LOSS are also handed to level.setState.
	 */
	final int GAME = 1, WIN = 2, LOSS = 3, START = 4, LVLSELECT = 5,
			LOADING = 6, TUTORIAL = 7;
	/**
	 * Game types returned by level.getGameType(); checkGameOver, continueGame and blockAndScore
	 * branch on them.
	 */
	final int SCORE = 10, TIME = 20, MOVES = 30, BLOCKS = 40, LONGBLOCK = 50,
			ADDITION = 60;

	/**
	 * touchcount is the tutorial step (0 to 10), read from saved progress in load(); Play opens
	 * the tutorial only while it is 0. timer holds the second at which the tutorial arrow was last
	 * tapped.
	 */
	int touchcount = 0, timer = 0;

	/**
	 * Scratch values for the adjacency test in ACTION_MOVE: top and right edges of the last trail
	 * block and of the touched block, and their absolute differences.
	 */
	float nextright, nexttop, lastright, lasttop, compright, comptop;

	/**
	 * tutorial gates both the drawing of the step text and taps on its arrow; save makes WIN write
	 * records on its first frame only.
	 */
	boolean tutorial = false, save = false, lossad = false;

	MotionEvent mevent;

	/**
	 * Assigned only while START is drawn; every other state draws on that same canvas. init()
	 * makes START the first state.
	 */
	Canvas c = null;
	Level level;

	Paint bgc, paint, text, retrypaint, nextpaint, starttext, scorepaint,
			poolpaint, bl_boarder, tuttext, but_boarder, shadow;

	Paint[] startcolors;

	RectF[] startboxes;

	Random rand;
	Typeface lobster;
	Point[] touch;

	RectF top, floor, lwall, rwall, scorebox, poolbox;

	RectF winloss, retry, next, menu, play, nextcir, ohs;

	RectF titleshad, ohsshad, homerect, retryrect, sbshad, pbshad,
			playshad;

	RectF title;

	Point homebut, retrybut;

	/**
	 * drawtotal is the difference shown by drawValues; total is the same difference computed in
	 * blockAndScore; action keeps the last masked action across frames; input is getTouchInputs()
	 * for the current frame.
	 */
	int drawtotal, total, action, input;

	/**
	 * selections is the trail being dragged, with the starting block first; bombblocks gathers the
	 * blocks removed by a bomb and is emptied after each scoring.
	 */
	LinkedList<Sprite> selections, bombblocks;

	/**
	 * Shared iterators: addBlocks reassigns iter, so blockAndScore finishes its own loops over
	 * iter before it calls addBlocks.
	 */
	ListIterator<Sprite> iter, iter2;

	private long starttime;

	/**
	 * g counts Play-button pulse frames; sgametime and mgametime are seconds and minutes since the
	 * clock was last reset.
	 */
	int g, k, sgametime, mgametime;

	/**
	 * grow picks whether the Play button is widening or narrowing; ad makes load() show the banner
	 * on its first run only.
	 */
	boolean grow = true, ad = true;

	/**
	 * Running sum of block values (plus the pool when reshuffling), used to make the total even.
	 */
	int totscr = 0;

	// /////////////////////////////////////////////////
	//
	// INIT
	//
	// /////////////////////////////////////////////////
	@Override
	public void init() {

		// Sets the engine frame rate to 40 and starts in START, the one state that fetches the
		// canvas.
		setFrameRate(40);

		state = START;
	}

	// /////////////////////////////////////////////////
	//
	// LOAD
	//
	// /////////////////////////////////////////////////	

	@Override
	public void load() {

		// Every size below is a fraction of the screen; on a 1080 by 1920 screen the blocks are
		// 180 px square and the level boxes 216 by 192.
		w = getScreenWidth();
		h = getScreenHeight();

		sbw = w / 5;
		sbh = h / 10;

		k = 0;
		// Boxes are filled row by row, five per row, so box k sits at column k % 5 and row k / 5
		// and stands for level k + 1. The extra pixel on the right and bottom closes the gaps left
		// by integer division.
		for (int y = 0; y < 10; y++) {
			for (int x = 0; x < 5; x++) {
				startboxes[k] = new RectF();
				startboxes[k].set(sbw * x, sbh * y, sbw * x + sbw + 1, sbh * y + sbh + 1);
				k++;
			}
		}

		block_width = w / 6;
		// Height is also taken from w, so the blocks stay square.
		block_height = w / 6;

		// Size templates: sb for the score and pool boxes and the retry and next buttons, pb for
		// the side walls, floortop for the floor and top bars. At 1080 by 1920 they are 324 by
		// 128, 154 by 1344 and 846 by 213.
		Rect sb = new Rect(0, 0, w / 4 + w / 20, h / 15);
		Rect pb = new Rect(0, 0, w / 7, h / 2 + h / 5);
		Rect floortop = new Rect(0, 0, w / 2 + w / 4 + w / 30, h / 9);

		lobster = Typeface.createFromAsset(getAssets(), "fonts/Lobster_1.3.otf");	

		setTypeFace(lobster);
		setTextSize(w / 17);

		text.setTextSize(w / 10);
		text.setTypeface(lobster);
		text.setTextAlign(Paint.Align.CENTER);

		tuttext.setTextSize(w / 20);
		tuttext.setTextAlign(Paint.Align.CENTER);

		starttext.setTextSize(w / 8);
		starttext.setTypeface(lobster);
		starttext.setTextAlign(Paint.Align.CENTER);

		// Home sits near the top-right corner and retry to its left; each hit area is a square
		// reaching h/40 out from its center.
		homebut.set(w - w / 20, h / 32);
		retrybut.set(w - w / 5, h / 32);

		homerect.set(homebut.x - h / 40, homebut.y - h / 40,
				homebut.x + h / 40, homebut.y + h / 40);

		// Parks the home hit area off screen; update() moves it back over the icon only after
		// sgametime passes 2, so an early tap there does nothing.
		homerect.offsetTo(-h, -w);

		retryrect.set(retrybut.x - h / 40, retrybut.y - h / 40,
				retrybut.x + h / 40, retrybut.y + h / 40);

		floor.set(floortop);
		// The floor bar sits h/11 above the bottom edge and the top bar at h/6; dragging into
		// either bar or a side wall drops the trail.
		floor.offsetTo(w / 8, h - h / 11);
		top.set(floortop);
		top.offsetTo(w / 8, h / 6);

		scorebox.set(sb);
		scorebox.offsetTo(w / 7 + 10, h / 11);

		sbshad.set(scorebox);

		// Each *shad copy is shifted 5 px right and down and drawn first, in the shadow paint.
		sbshad.offset(5, 5);

		poolbox.set(sb);
		poolbox.offsetTo(w / 2 + w / 12, h / 11);

		pbshad.set(poolbox);

		pbshad.offset(5, 5);

		lwall.set(pb);
		lwall.offsetTo(0, h / 4);
		rwall.set(pb);
		// The right wall starts w/10 from the right edge; checkGameOver slides both walls inward
		// once the pool is empty.
		rwall.offsetTo(w - w / 10, h / 4);

		play.set(w / 4, h / 2 + h / 7, w - w / 4, h / 2 + h / 4);

		playshad.set(play);
		playshad.offset(5, 5);

		title.set(w / 7, h / 6, w - w / 7, h / 4 + h / 30);

		titleshad.set(title);

		titleshad.offset(5, 5);

		ohs.set(w / 6, h / 3 + h / 13, w - w / 6, h / 2 - h / 30);

		ohsshad.set(ohs);

		ohsshad.offset(5, 5);

		// A 60 px square centered on (w - w/10, h/4 - h/30), the same center as the arrow circle
		// in displayTutorial, so it is that arrow's tap area.
		nextcir.set(w - w / 10 - 30, h / 4 - h / 30 - 30, w - w / 10 + 30, h
				/ 4 - h / 30 + 30);

		overall = getOverall();

		// The saved tutorial step decides whether Play opens the tutorial (0) or the level list.
		touchcount = getTutorial();

		if (ad) {
			callShowBanner();
			ad = false;
		}

		// The result panel starts wholly above the screen (top -h + h/8, bottom -h/8), and WIN or
		// LOSS slides it down. The tops of retry and next sit h/8 above its bottom, one to each
		// side of its center.
		winloss.set(w / 8, -h + h / 8, w - w / 8, -h / 8);

		retry.set(sb);
		retry.offsetTo(winloss.centerX() - w / 3,
				winloss.bottom - h / 8);

		next.set(sb);
		next.offsetTo(winloss.centerX() + w / 25,
				winloss.bottom - h / 8);
		// menu takes next's slot: LOSS shows menu where WIN shows next.
		menu.set(next);

		level.load();

	}

	// /////////////////////////////////////////////////
	//
	// DRAW
	//
	// /////////////////////////////////////////////////
	@Override
	public void draw() {

		// Every state except START clears the screen with the background paint first; START paints
		// its 50 colored boxes instead.
		switch (state) {

		case GAME:

			c.drawPaint(bgc);
			c.drawRoundRect(sbshad, 20, 20, shadow);
			c.drawRoundRect(pbshad, 20, 20, shadow);
			c.drawRoundRect(scorebox, 20, 20, scorepaint);
			c.drawRoundRect(poolbox, 20, 20, poolpaint);

			level.draw();			

			// Draws the running subtraction for the current trail length.
			drawValues(c, selections.size());

			// if we are playing a level, draw the home and retry buttons
			if (level.getLevel() > 0) {

				drawHome(homebut);
				drawRetry(retrybut);
			}
			break;

		case WIN:

			c.drawPaint(bgc);
			// The panel and its buttons are painted before level.draw(), so whatever Level draws
			// lands on top of them.
			c.drawRoundRect(winloss, 20, 20, paint);
			c.drawRoundRect(retry, 20, 20, retrypaint);
			c.drawRoundRect(next, 20, 20, nextpaint);
			level.draw();
			break;

		case LOSS:

			c.drawPaint(bgc);
			c.drawRoundRect(winloss, 20, 20, paint);
			c.drawRoundRect(retry, 20, 20, retrypaint);
			c.drawRoundRect(menu, 20, 20, nextpaint);
			level.draw();

			break;

		case START:

			// The only place c is set; all other states reuse this reference.
			c = getCanvas();

			for (int t = 0; t < 50; t++)
				c.drawRect(startboxes[t], startcolors[t]);

			// Shadow, fill, then outline; the outline is a second pass over the same pulsing play
			// rectangle.
			c.drawRoundRect(playshad, 20, 20, shadow);
			c.drawRoundRect(play, 20, 20, nextpaint);
			c.drawRoundRect(play, 20, 20, bl_boarder);
			c.drawRoundRect(titleshad, 20, 20, shadow);
			c.drawRoundRect(ohsshad, 20, 20, shadow);
			c.drawRoundRect(title, 20, 20, paint);
			c.drawRoundRect(ohs, 20, 20, paint);
			c.drawText("From 20 To 0", w / 2, h / 4, starttext);
			c.drawText("Play!", play.centerX(), play.centerY() + h / 50,
					starttext);

			drawText("Overall High Score: " + toString(overall), w / 2, h / 2 - h/20);

			break;

		case LVLSELECT:

			c.drawPaint(bgc);

			// Each box is labelled with its level number t + 1 and colored by completion through
			// setLevelColors.
			for (int t = 0; t < 50; t++) {
				c.drawRect(startboxes[t], startcolors[t]);
				c.drawRect(startboxes[t], bl_boarder);

				c.drawText(toString((t+1)), startboxes[t].centerX(), startboxes[t].centerY()+h/40,
						starttext);
			}			

			break;

		case LOADING:

			c.drawPaint(bgc);
			c.drawText("LOADING", w / 2, h / 2, starttext);
			c.drawText("LEVEL SELECT", w / 2, h / 2 + h / 7,
					starttext);
			break;

		case TUTORIAL:

			c.drawPaint(bgc);
			c.drawRoundRect(sbshad, 20, 20, shadow);
			c.drawRoundRect(pbshad, 20, 20, shadow);
			c.drawRoundRect(scorebox, 20, 20, scorepaint);
			c.drawRoundRect(poolbox, 20, 20, poolpaint);

			level.draw();

			drawValues(c, selections.size());

			// Step text appears only while tutorial is true, which update() sets after the player
			// has been idle for a few seconds.
			if (tutorial)
				displayTutorial(touchcount);

			// At 1080 by 1920 the skip arrow is centered at (1008, 64), and homerect, once moved
			// in, spans x 978 to 1074 and y 12 to 108. Tapping the arrow therefore runs the home
			// branch of TUTORIAL.
			if (level.getLevel() == 0) {

				c.drawText("TUTORIAL: Tap here to skip", w / 2, h / 30, tuttext);
				c.drawCircle(w / 2 + w / 3 + w / 10, h / 30, 30, bl_boarder);
				c.drawText("->", w / 2 + w / 3 + w / 10, h / 24, tuttext);
			}

			break;

		}

	}

	// /////////////////////////////////////////////////
	//
	// UPDATE
	//
	// /////////////////////////////////////////////////

	@Override
	public void update() {

		// Each case fetches the latest MotionEvent itself, copies pointer positions into touch,
		// and then branches on the masked action.
		switch (state) {

		// GAME ROUTINE
		case GAME:

			// One-second clock: when more than 1e9 ns have passed since starttime, sgametime steps
			// and the reference restarts from the current time; the 60th second rolls over into
			// mgametime.
			if (System.nanoTime() > starttime + 1000000000) {
				sgametime++;
				starttime = System.nanoTime();
				if (sgametime > 59) {
					mgametime++;
					sgametime = 0;
				}
			}

			level.update();

			// Home becomes tappable once sgametime reaches 3.
			if (sgametime > 2)
				homerect.offsetTo(homebut.x - h / 40, homebut.y - h / 40);
			// Reshuffle: when any block reports getRandom(), every block gets a new value, drawn
			// from 1 to 5 or from 1 to 20 with even odds.
			totscr = 0;
			for (int x = 0; x < getGroupSize(); x++) {

				if (getFromGroup(x).getRandom()) {
					int ca, checkresult;
					for (int z = 0; z < getGroupSize(); z++) {
						if (rand.nextInt(2) + 1 == 1)
							ca = rand.nextInt(5) + 1;
						else
							ca = rand.nextInt(20) + 1;
						getFromGroup(z).setValue(ca);
						totscr += ca;
					}
					// The pool is added, so the board and the pool together are made even.
					totscr += level.getPool();
					// An odd total is made even by nudging the block at index 1: a value below 2
					// goes up (1 becomes 2), any other goes down (7 becomes 6). A perfect clear
					// needs an even trail sum, because the first block equals the sum of the rest.
					if (totscr % 2 == 1) {
						checkresult = getFromGroup(1).getValue();
						if (checkresult < 2)
							getFromGroup(1).setValue(checkresult + 1);
						else
							getFromGroup(1).setValue(checkresult - 1);

					}
					// Only the block that asked for the reshuffle has its flag cleared; the inner
					// loop has already rewritten every value.
					getFromGroup(x).setRandom(false);

				}
			}

			mevent = getEvent();
			input = getTouchInputs();

			// TOUCH CONTROL
			if (input > 0) {

				// Copies at most five pointers, bounded by both the event's pointer count and
				// touch.length.
				for (int u = 0; u < mevent.getPointerCount() && u < touch.length; u++) {
					touch[u].x = (int) mevent.getX(u);
					touch[u].y = (int) mevent.getY(u);
				}

				action = mevent.getActionMasked();
				// The same action is handled once per block, and each pass tests touch[0] against
				// the block at index i.
				for (int i = 0; i < getGroupSize(); i++) {

					Sprite boundcheck = getFromGroup(i);
					switch (action) {

					case MotionEvent.ACTION_DOWN:

						// A trail starts only when the trail is empty and the block under the
						// finger is not negative; alpha 100 marks a block as selected.
						if (boundcheck.getRect().contains(touch[0].x,
								touch[0].y) && selections.isEmpty()) {

							// NEGATIVE NUMBERS CAN'T START A SELECTION
							if (selections.contains(boundcheck)
									|| boundcheck.getValue() < 0)
								break;

							boundcheck.setAlpha(100);
							selections.add(boundcheck);

						}

						break;

					case MotionEvent.ACTION_MOVE:

						// Reaching a wall, the floor or the top bar drops the whole trail and
						// restores the current block's alpha.
						if (lwall.contains(touch[0].x, touch[0].y)) {
							selections.clear();
							boundcheck.setAlpha(255);
							break;
						}
						if (rwall.contains(touch[0].x, touch[0].y)) {
							selections.clear();
							boundcheck.setAlpha(255);
							break;
						}
						if (floor.contains(touch[0].x, touch[0].y)) {
							selections.clear();
							boundcheck.setAlpha(255);
							break;
						}
						if (top.contains(touch[0].x, touch[0].y)) {
							selections.clear();
							boundcheck.setAlpha(255);
							break;
						}
						// Adjacency is judged from the top and right edges of the last trail
						// block. With 180 px blocks, a touch two blocks to the right on the same
						// row gives compright 360 > 180, and that block is skipped.
						if (boundcheck.getRect().contains(touch[0].x,
								touch[0].y) && !selections.isEmpty()) {

							lasttop = selections.getLast().getRect().top;
							nexttop = boundcheck.getRect().top;
							lastright = selections.getLast().getRect().right;
							nextright = boundcheck.getRect().right;

							comptop = lasttop - nexttop;
							compright = lastright - nextright;

							if (comptop < 0)
								comptop = comptop * -1;
							if (compright < 0)
								compright = compright * -1;

							// These gaps are tested only while the pool is above 0; with an empty
							// pool, any touched block can be appended.
							if (level.getPool() > 0) {
								// Both offsets above 10 px means a diagonal move: a block outside
								// the trail is ignored, and one already in it pops the newest
								// entry.
								if (comptop > 10 && compright > 10) {
									if (!selections.contains(boundcheck))
										break;
									selections.getLast().setAlpha(255);
									selections.removeLast();
								}

								// Same row (tops within 10 px) but more than one block width
								// apart: skipped unless it is a step back along the trail.
								if (comptop < 10 && compright > block_width) {
									if (!selections.contains(boundcheck))
										break;
									selections.getLast().setAlpha(255);
									selections.removeLast();
								}

								// Same column but more than one block height apart: handled the
								// same way.
								if (comptop > block_height && compright < 10) {
									if (!selections.contains(boundcheck))
										break;
									selections.getLast().setAlpha(255);
									selections.removeLast();
								}
							}

							// Moving back onto an earlier trail block removes one entry per frame,
							// so holding there unwinds the trail down to it. A new block is
							// appended unless it is negative, which cancels the whole trail.
							if (!(selections.getLast() == boundcheck)) {

								if (selections.contains(boundcheck)) {
									if (!(selections.getLast() == boundcheck)) {
										selections.getLast().setAlpha(255);
										selections.removeLast();
									}

								}

								else {

									// NEGATIVE NUMBER BREAK
									if (boundcheck.getValue() < 0) {
										selections.clear();

										break;
									}

									boundcheck.setAlpha(100);
									selections.add(boundcheck);
								}

							}

						}

						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:

						// Retry works only once the score is non-zero; it rebuilds the grid and
						// reloads the same level.
						if (retryrect.contains(touch[0].x, touch[0].y)
								&& level.getScore() != 0) {
							resetGame();
							level.loadLevel(level.getLevel());
						}

						// Home empties the board, hides the home area again, recolors the level
						// boxes and goes through LOADING to level select; touchcount 10 keeps Play
						// away from the tutorial.
						if (homerect.contains(touch[0].x, touch[0].y)) {
							nextpaint.setAlpha(255);
							clearGroup();
							sgametime = 0;
							touchcount = 10;
							homerect.offsetTo(-h, -w);
							setLevelColors();
							level.setState(WIN);
							state = LOADING;
						}

						// Releasing with zero or one block selected scores nothing.
						if (selections.size() == 1 || selections.isEmpty()) {
							boundcheck.setAlpha(255);
							selections.clear();
							break;
						}

						// blockAndScore empties selections, so for later loop indexes the check
						// above only clears an empty list, and the trail is scored once.
						blockAndScore(boundcheck);

						break;

					default:

						selections.clear();
						break;

					}
				}

			}

			// NO TOUCH INPUT
			else {
				// No event this frame: action still holds the last handled action, so a trail of
				// two or more blocks left after an earlier release is scored here.
				for (int v = 0; v < getGroupSize(); v++) {

					Sprite boundcheck = getFromGroup(v);

					// RELEASE CLEAR TRAIL
					if (selections.size() > 1 && action == MotionEvent.ACTION_UP) {

						blockAndScore(boundcheck);
					}
				}

			}

			// CHECK FLOOR COLLISIONS
			for (int i = 0; i < getGroupSize(); i++) {

				Sprite touchcheck = getFromGroup(i);

				// A block overlapping the floor gets the floor's top edge through setBlock and
				// then setDActive(false).
				if (RectF.intersects(touchcheck.getRect(), floor)) {
					touchcheck.setBlock((int) floor.top);
					touchcheck.setDActive(false);

				}

			}

			// GAME OVER
			if (state == GAME) {

				// The state is checked because blockAndScore may already have switched to LOSS
				// this frame.
				checkGameOver();

			}

			// drawValues turns this paint red or smaller for negative or long trails; resetting it
			// here starts each frame white at w/10.
			text.setColor(Color.WHITE);
			text.setTextSize(w / 10);

			break;

		case WIN:

			// checkGameOver sets save on a win, so this runs on the first WIN frame only. It keeps
			// the best score at index level - 1, marks that level complete, and sets overall to
			// the sum of all 50 bests.
			if (save) {
				// SET RECORDS

				if (level.getScore() > level.getScores(level.getLevel() - 1))
					level.setScores(level.getLevel() - 1, level.getScore());

				setScores(level.getScores());
				level.setLevelComplete(level.getLevel() - 1, true);
				setLevelComplete(level.getLevelComplete());

				overall = 0;

				for (int j = 0; j < 50; j++) {
					overall += level.getScores(j);
				}

				setOverall(overall);

			}

			save = false;

			// The panel falls 20 px per frame until it overlaps the floor. At 1080 by 1920 its
			// bottom starts at -240 and the floor top is 1746, so it lands after 100 frames. The
			// buttons follow it, and touch[0] is zeroed while it moves.
			if (RectF.intersects(floor, winloss)) {
				winloss.offset(0, 0);
				level.setWinLoss(winloss);
			} else {
				winloss.offset(0, 20);
				level.setWinLoss(winloss);
				touch[0].x = 0;
				touch[0].y = 0;
				retry.offsetTo(winloss.centerX() - w / 3,
						winloss.bottom - h / 8);
				next.offsetTo(winloss.centerX() + w / 25,
						winloss.bottom - h / 8);
				level.setRetryNext(retry, next);
			}

			mevent = getEvent();
			input = getTouchInputs();

			if (input > 0) {

				for (int u = 0; u < mevent.getPointerCount() && u < touch.length; u++) {
					touch[u].x = (int) mevent.getX(u);
					touch[u].y = (int) mevent.getY(u);
				}

				action = mevent.getActionMasked();
				switch (action) {

				// Pressing dims a button to alpha 100 and moving off restores it; a release acts
				// only once the panel has landed.
				case MotionEvent.ACTION_DOWN:

					if (retry.contains(touch[0].x, touch[0].y)) {
						retrypaint.setAlpha(100);
					}

					if (next.contains(touch[0].x, touch[0].y)) {
						nextpaint.setAlpha(100);
					}

					break;

				case MotionEvent.ACTION_POINTER_DOWN:

					break;

				case MotionEvent.ACTION_MOVE:

					if (!retry.contains(touch[0].x, touch[0].y))
						retrypaint.setAlpha(255);

					if (!next.contains(touch[0].x, touch[0].y))
						nextpaint.setAlpha(255);

					if (retry.contains(touch[0].x, touch[0].y))
						retrypaint.setAlpha(100);

					if (next.contains(touch[0].x, touch[0].y)) {
						nextpaint.setAlpha(100);
					}

					break;

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:

					if (RectF.intersects(floor, winloss)) {

						if (retry.contains(touch[0].x, touch[0].y)) {
							retrypaint.setAlpha(255);

							resetGame();
							level.loadLevel(level.getLevel());
						}

						// Level 50 is the last, so its NEXT opens nothing.
						if (next.contains(touch[0].x, touch[0].y) && level.getLevel() < 50) {
							nextpaint.setAlpha(255);
							// The level number goes up before resetGame, which picks the grid size
							// from it.
							level.setLevel(level.getLevel() + 1);
							resetGame();
							level.loadLevel(level.getLevel());
						}
					}

					break;

				case MotionEvent.ACTION_POINTER_UP:

					break;

				}

			}			

			break;

		// Same slide as WIN, except that the right-hand button is menu and nothing is saved.
		case LOSS:

			// LOSS UPDATE
			if (RectF.intersects(floor, winloss)) {
				winloss.offset(0, 0);
				level.setWinLoss(winloss);
			} else {
				winloss.offset(0, 20);
				level.setWinLoss(winloss);
				touch[0].x = 0;
				touch[0].y = 0;
				retry.offsetTo(winloss.centerX() - w / 3,
						winloss.bottom - h / 8);
				menu.offsetTo(winloss.centerX() + w / 25,
						winloss.bottom - h / 8);
				level.setRetryMenu(retry, menu);
			}

			mevent = getEvent();
			input = getTouchInputs();

			if (input > 0) {

				for (int u = 0; u < mevent.getPointerCount() && u < touch.length; u++) {
					touch[u].x = (int) mevent.getX(u);
					touch[u].y = (int) mevent.getY(u);
				}

				action = mevent.getActionMasked();
				switch (action) {

				case MotionEvent.ACTION_DOWN:

					if (retry.contains(touch[0].x, touch[0].y)) {
						retrypaint.setAlpha(100);
					}

					if (menu.contains(touch[0].x, touch[0].y)) {
						nextpaint.setAlpha(100);
					}

					break;

				case MotionEvent.ACTION_POINTER_DOWN:

					break;

				case MotionEvent.ACTION_MOVE:

					if (!retry.contains(touch[0].x, touch[0].y))
						retrypaint.setAlpha(255);

					if (!menu.contains(touch[0].x, touch[0].y))
						nextpaint.setAlpha(255);

					if (retry.contains(touch[0].x, touch[0].y))
						retrypaint.setAlpha(100);

					if (menu.contains(touch[0].x, touch[0].y))
						nextpaint.setAlpha(100);
										

					break;

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:

					if (RectF.intersects(floor, winloss)) {

						if (retry.contains(touch[0].x, touch[0].y)) {
							retrypaint.setAlpha(255);

							resetGame();
							level.loadLevel(level.getLevel());
						}

						// Menu calls continueGame, which spends a continue above level 3, restores
						// time or moves and rebuilds the grid; level.loadLevel is not called here.
						if (menu.contains(touch[0].x, touch[0].y)) {
							nextpaint.setAlpha(255);

							clearGroup();
							continueGame();
						}
					}

					break;

				case MotionEvent.ACTION_POINTER_UP:

					break;

				}

			}
			break;

		case START:

			// Pulse: inset(-2, -2) widens each side by 2 px per frame until g reaches 11, so the
			// button grows 22 px per side and then shrinks back the same way.
			if (grow) {
				playshad.inset(-2, -2);
				play.inset(-2, -2);
				g++;
				if (g > 10) {
					g = 0;
					grow = false;
				}
			}

			else {
				playshad.inset(2, 2);
				play.inset(2, 2);
				g++;
				if (g > 10) {
					g = 0;
					grow = true;
				}
			}

			mevent = getEvent();
			input = getTouchInputs();
			if (input > 0) {

				for (int u = 0; u < mevent.getPointerCount() && u < touch.length; u++) {
					touch[u].x = (int) mevent.getX(u);
					touch[u].y = (int) mevent.getY(u);
				}

				action = mevent.getActionMasked();
				switch (action) {

				case MotionEvent.ACTION_DOWN:

					if (play.contains(touch[0].x, touch[0].y)) 						
						nextpaint.setAlpha(100);

					break;

				case MotionEvent.ACTION_POINTER_DOWN:

					break;

				case MotionEvent.ACTION_MOVE:

					if (!play.contains(touch[0].x, touch[0].y))
						nextpaint.setAlpha(255);

					if (play.contains(touch[0].x, touch[0].y)) {
						nextpaint.setAlpha(100);
					}

					break;

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:

					// Release on Play: a touchcount of 0 opens the tutorial and hides the banner;
					// otherwise the locked level boxes are darkened and LOADING pauses before
					// level select.
					if (play.contains(touch[0].x, touch[0].y)) {

						if (touchcount == 0) {
							loadTutorial();
							callHideBanner();
							nextpaint.setAlpha(255);
							state = TUTORIAL;
							level.setState(GAME);
							break;
						}

						setDarkColors();						
						nextpaint.setAlpha(255);
						// Zeroed because LOADING counts from it.
						sgametime = 0;
						state = LOADING;

					}

					break;

				case MotionEvent.ACTION_POINTER_UP:

					break;

				}

			}

			break;

		case LVLSELECT:

			mevent = getEvent();
			input = getTouchInputs();
			if (input > 0) {

				for (int u = 0; u < mevent.getPointerCount() && u < touch.length; u++) {
					touch[u].x = (int) mevent.getX(u);
					touch[u].y = (int) mevent.getY(u);
				}

				action = mevent.getActionMasked();
				// Every box sees the same action. Level 1 (t = 0) is always open; level t + 1
				// opens only if level t is complete, stored at index t - 1.
				for (int t = 0; t < 50; t++){
					switch (action) {

					case MotionEvent.ACTION_DOWN:

						if (startboxes[t].contains(touch[0].x, touch[0].y)) {
							startcolors[t].setAlpha(100);
						}

						break;

					case MotionEvent.ACTION_POINTER_DOWN:

						break;

					case MotionEvent.ACTION_MOVE:

						if (!startboxes[t].contains(touch[0].x, touch[0].y))
							startcolors[t].setAlpha(255);

						if (startboxes[t].contains(touch[0].x, touch[0].y)) {
							startcolors[t].setAlpha(100);
						}

						break;

					case MotionEvent.ACTION_POINTER_UP:

						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:

						if (startboxes[t].contains(touch[0].x, touch[0].y)) {
							if (t == 0) {
								level.setLevel(t+1);

								resetGame();
								callShowBanner();
								level.loadLevel(level.getLevel());
							}

							else if (level.getLevelComplete(t-1)) {
								level.setLevel(t+1);

								resetGame();
								callShowBanner();
								level.loadLevel(level.getLevel());
							}
						}

						if (startboxes[t].contains(touch[0].x, touch[0].y)) {

							startcolors[t].setAlpha(255);
						}

						break;

					}
				}
			}

			break;

		case LOADING:

			if (System.nanoTime() > starttime + 1000000000) {
				sgametime++;
				starttime = System.nanoTime();
				if (sgametime > 59) {
					mgametime++;
					sgametime = 0;
				}
			}

			// Holds the loading screen until sgametime exceeds 1. touch[0] is parked at (-1, -1),
			// which lies above and left of every level box.
			if (sgametime > 1) {
				callHideBanner();
				touch[0].x = -1;
				touch[0].y = -1;
				state = LVLSELECT;	
			}

			break;

		case TUTORIAL:

			if (System.nanoTime() > starttime + 1000000000) {
				sgametime++;
				starttime = System.nanoTime();
				if (sgametime > 59) {
					mgametime++;
					sgametime = 0;
				}
			}

			level.update();

			if (sgametime > 2)
				homerect.offsetTo(homebut.x - h / 40, homebut.y - h / 40);
			// Shows the step text on level 0 when the clock is past 2 and no trail is held, for
			// steps below 10.
			if (level.getLevel() == 0 && sgametime > 2 && selections.isEmpty() && touchcount < 10)
				tutorial = true;
			// Brings the arrow's tap area back two seconds after a tap: a tap at second 5 sets
			// timer to 5, and (7 + 58) % 60 = 5 restores it at second 7. timer then returns to 0.
			if (timer == (sgametime + 58) % 60) {
				nextcir.offsetTo(w - w / 10 - 30, h / 4 - h / 30 - 30);
				timer = 0;
			}
			totscr = 0;

			// The tutorial reshuffle draws only from 1 to 20, then applies the same parity nudge.
			for (int x = 0; x < getGroupSize(); x++) {

				if (getFromGroup(x).getRandom()) {
					int ca, checkresult;
					for (int z = 0; z < getGroupSize(); z++) {
						ca = rand.nextInt(20) + 1;
						getFromGroup(z).setValue(ca);
						totscr += ca;
					}
					totscr += level.getPool();
					if (totscr % 2 == 1) {
						checkresult = getFromGroup(1).getValue();
						if (checkresult < 2)
							getFromGroup(1).setValue(checkresult + 1);
						else
							getFromGroup(1).setValue(checkresult - 1);

					}
					getFromGroup(x).setRandom(false);

				}
			}

			mevent = getEvent();
			input = getTouchInputs();

			// TOUCH CONTROL

			if (input > 0) {

				for (int u = 0; u < mevent.getPointerCount() && u < touch.length; u++) {
					touch[u].x = (int) mevent.getX(u);
					touch[u].y = (int) mevent.getY(u);
				}

				action = mevent.getActionMasked();
				for (int i = 0; i < getGroupSize(); i++) {

					switch (action) {

					// loadBlocks adds BLOCK_ROWS blocks per row, rising row by row, so on the
					// 4-wide grid index n is column n % 4 of row n / 4. Blocks 20 and 21 are the
					// first two of the top row, and 15, 11, 7, 3 run down the last column. Step 1
					// can start only from 20 and step 5 only from 15.
					case MotionEvent.ACTION_DOWN:

						if (touchcount == 1) {

							if (getFromGroup(20).getRect().contains(touch[0].x,
									touch[0].y) && selections.isEmpty()) {

								tutorial = false;

								// NEGATIVE NUMBERS CAN'T START A SELECTION
								if (selections.contains(getFromGroup(20))
										|| getFromGroup(20).getValue() < 0)
									break;

								getFromGroup(20).setAlpha(100);
								selections.add(getFromGroup(20));
							}
						}

						if (touchcount == 5) {

							if (getFromGroup(15).getRect().contains(touch[0].x,
									touch[0].y) && selections.isEmpty()) {

								tutorial = false;

								// NEGATIVE NUMBERS CAN'T START A SELECTION
								if (selections.contains(getFromGroup(15))
										|| getFromGroup(15).getValue() < 0)
									break;

								getFromGroup(15).setAlpha(100);
								selections.add(getFromGroup(15));
							}
						}

						break;

					// Only the scripted blocks extend the trail, 21 in step 1 and 11, 7 and 3 in
					// step 5, and no gap test is made.
					case MotionEvent.ACTION_MOVE:

						if (lwall.contains(touch[0].x, touch[0].y)) {
							selections.clear();
							break;
						}
						if (rwall.contains(touch[0].x, touch[0].y)) {
							selections.clear();
							break;
						}
						if (floor.contains(touch[0].x, touch[0].y)) {
							selections.clear();
							break;
						}
						if (top.contains(touch[0].x, touch[0].y)) {
							selections.clear();
							break;
						}

						if (touchcount == 1) {

							if (getFromGroup(21).getRect().contains(touch[0].x,
									touch[0].y) && !selections.isEmpty()) {
								if (selections.getLast() == getFromGroup(21))
									break;
								if (selections.contains(getFromGroup(21))) {
									selections.getLast().setAlpha(255);
									selections.removeLast();
								}

								else {

									// NEGATIVE NUMBER BREAK
									if (getFromGroup(21).getValue() < 0) {
										selections.clear();

										break;
									}

									getFromGroup(21).setAlpha(100);

									selections.add(getFromGroup(21));
								}

							}
						}

						if (touchcount == 5) {

							if (getFromGroup(11).getRect().contains(touch[0].x,
									touch[0].y) && !selections.isEmpty()) {
								if (selections.getLast() == getFromGroup(11))
									break;
								if (selections.contains(getFromGroup(11))) {
									selections.getLast().setAlpha(255);
									selections.removeLast();
								}

								else {

									// NEGATIVE NUMBER BREAK
									if (getFromGroup(11).getValue() < 0) {
										selections.clear();

										break;
									}

									getFromGroup(11).setAlpha(100);

									selections.add(getFromGroup(11));
								}

							}

							if (getFromGroup(7).getRect().contains(touch[0].x,
									touch[0].y) && !selections.isEmpty()) {
								if (selections.getLast() == getFromGroup(7))
									break;
								if (selections.contains(getFromGroup(7))) {
									selections.getLast().setAlpha(255);
									selections.removeLast();
								}

								else {

									// NEGATIVE NUMBER BREAK
									if (getFromGroup(7).getValue() < 0) {
										selections.clear();

										break;
									}

									getFromGroup(7).setAlpha(100);

									selections.add(getFromGroup(7));
								}

							}

							if (getFromGroup(3).getRect().contains(touch[0].x,
									touch[0].y)
									&& !selections.isEmpty()) {
								if (selections.getLast() == getFromGroup(3))
									break;
								if (selections.contains(getFromGroup(3))) {
									selections.getLast().setAlpha(255);
									selections.removeLast();
								}

								else {

									// NEGATIVE NUMBER BREAK
									if (getFromGroup(3).getValue() < 0) {
										selections.clear();

										break;
									}

									getFromGroup(3).setAlpha(100);

									selections.add(getFromGroup(3));
								}

							}
						}
						break;

					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:

						// A tap on the arrow advances one step and moves the tap area to the
						// top-left corner until the timer check puts it back.
						if (tutorial && nextcir.contains(touch[0].x, touch[0].y)) {
							nextcir.offsetTo(0, 0);
							timer = sgametime;
							touchcount++;

						}

						retryrect.contains(touch[0].x, touch[0].y);

						// The skip path saves step 10 with setTutorial, so later Play taps go to
						// level select.
						if (homerect.contains(touch[0].x, touch[0].y)) {
							nextpaint.setAlpha(255);
							clearGroup();
							sgametime = 0;
							touchcount = 10;
							setTutorial(touchcount);
							homerect.offsetTo(-h, -w);
							setLevelColors();
							level.setState(WIN);
							state = LOADING;


						}

						// Releasing with fewer than two blocks restores the start block's alpha
						// and drops the trail.
						if (selections.size() == 1 || selections.isEmpty()) {
							if (touchcount == 1)
								getFromGroup(20).setAlpha(255);
							if (touchcount == 5)
								getFromGroup(15).setAlpha(255);
							selections.clear();
							break;
						}

						// Scoring goes through the scripted version, which is passed the start
						// block of the current step.
						if (touchcount == 1)
							blockAndScoreTutorial(getFromGroup(20));
						else
							blockAndScoreTutorial(getFromGroup(15));
						selections.clear();
						break;

					default:

						selections.clear();
						break;

					}
				}

			}

			// NO TOUCH INPUT
			else {
				for (int v = 0; v < getGroupSize(); v++) {

					Sprite boundcheck = getFromGroup(v);

					// RELEASE CLEAR TRAIL
					if (selections.size() > 1 && action == MotionEvent.ACTION_UP)
						blockAndScoreTutorial(boundcheck);

				}

			}

			// CHECK FLOOR COLLISIONS
			for (int i = 0; i < getGroupSize(); i++) {

				Sprite touchcheck = getFromGroup(i);

				if (RectF.intersects(touchcheck.getRect(), floor)) {
					touchcheck.setBlock((int) floor.top);
					touchcheck.setDActive(false);

				}

			}

			text.setColor(Color.WHITE);
			text.setTextSize(w / 10);				

			break;
		}

	}

	// /////////////////////////////////////////////////
	//
	// COLLISION HANDLER
	//
	// /////////////////////////////////////////////////

	@Override
	public void collision(Sprite touchcheck) {

		// Engine callback: the block receives the y position of getOffender() through setBlock and
		// then setDActive(false), as floor contact does in update().
		touchcheck.setBlock(touchcheck.getOffender().yposition);
		touchcheck.setDActive(false);
	}

	/**
	 * Drops new blocks into the columns of the given blocks and takes their values out of the
	 * pool. With amt 1 there is one block per listed block, starting at h/6. Any other amt first
	 * removes the list's first entry and starts at h/5. Once the pool is below 20, the next block
	 * takes the whole pool and the loop stops: with a pool of 12, one block of 12 falls and the
	 * pool ends at 0. A block that empties the pool also stops the loop.
	 */
	public void addBlocks(LinkedList<Sprite> blocklist, int amt) {
		Sprite jump;
		Sprite block;

		// amt 1 is used for perfect clears and bomb removals, where every listed block leaves the
		// board; amt 2 is used for remainders, where the first block stays with its new value.
		if (amt == 1) {
			iter = blocklist.listIterator();
			while (iter.hasNext() && level.getPool() > 0) {
				jump = iter.next();
				block = new Sprite(this, block_width, block_height);
				block.setNumbers(level.getLevel());
				block.setColor();
				// The new block drops into the column of the block it replaces.
				block.xposition = jump.xposition;
				block.yposition = h / 6;
				block.setTypeFace(lobster);
				block.setIdentifier(nextidentifier);
				if (level.getPool() < 20) {
					block.setValue(level.getPool());
					level.setPool(level.getPool() - block.getValue());
					addToGroup(block);
					break;
				} else {
					level.setPool(level.getPool() - block.getValue());
					addToGroup(block);
					nextidentifier++;

				}

			}
		}

		else {
			// This changes the caller's list: afterwards selections no longer holds the trail's
			// first block, so no new block falls into the column of the block that stays.
			blocklist.removeFirst();
			iter = blocklist.listIterator();
			while (iter.hasNext() && level.getPool() > 0) {
				jump = iter.next();
				block = new Sprite(this, block_width, block_height);
				block.setNumbers(level.getLevel());
				block.setColor();
				block.xposition = jump.xposition;
				block.yposition = h / 5;
				block.setTypeFace(lobster);
				block.setIdentifier(nextidentifier);
				if (level.getPool() < 20) {
					block.setValue(level.getPool());
					level.setPool(level.getPool() - block.getValue());
					addToGroup(block);
					break;
				} else {
					addToGroup(block);
					level.setPool(level.getPool() - block.getValue());
					nextidentifier++;

				}

			}

		}

	}

	// /////////////////////////////////////////////////
	//
	// OTHER METHODS
	//
	// /////////////////////////////////////////////////
	
	public void drawValues(Canvas c, int size){
		
		// Draws the trail as an equation for 1 to 10 blocks; 20 then 5 shows "20 - 5 = 15". A
		// negative result turns the paint red, and from six terms on the text shrinks to fit.
		switch (size) {

		case 1:

			// While a single block is held, only its value is shown, and every such frame
			// refreshes the level objective and hides the banner.
			c.drawText(Integer.toString(selections.getFirst().getValue()),
					w / 2, h / 4, text);
			drawtotal = 0;
			level.setObjective();
			callHideBanner();
			break;

		case 2:

			drawtotal = selections.getFirst().getValue()
					- selections.get(1).getValue();

			if (drawtotal < 0)
				text.setColor(Color.rgb(255, 0, 0));

			c.drawText(
					Integer.toString(selections.getFirst().getValue())
							+ " - "
							+ Integer.toString(selections.get(1)
									.getValue()) + " = "
							+ Integer.toString(drawtotal), w / 2, h / 4,
					text);

			break;

		case 3:

			drawtotal = selections.getFirst().getValue()
					- selections.get(1).getValue()
					- selections.get(2).getValue();

			if (drawtotal < 0)
				text.setColor(Color.rgb(255, 0, 0));

			c.drawText(
					Integer.toString(selections.getFirst().getValue())
							+ " - "
							+ Integer.toString(selections.get(1)
									.getValue()) + " - "
							+ Integer.toString(selections.get(2)
									.getValue()) + " = "
							+ Integer.toString(drawtotal), w / 2, h / 4,
					text);

			break;

		case 4:

			drawtotal = selections.getFirst().getValue()
					- selections.get(1).getValue()
					- selections.get(2).getValue()
					- selections.get(3).getValue();

			if (drawtotal < 0)
				text.setColor(Color.rgb(255, 0, 0));

			c.drawText(
					Integer.toString(selections.getFirst().getValue())
							+ " - "
							+ Integer.toString(selections.get(1)
									.getValue())
							+ " - "
							+ Integer.toString(selections.get(2)
									.getValue())
							+ " - "
							+ Integer.toString(selections.get(3)
									.getValue()) + " = "
							+ Integer.toString(drawtotal), w / 2, h / 4,
					text);

			break;

		case 5:

			drawtotal = selections.getFirst().getValue()
					- selections.get(1).getValue()
					- selections.get(2).getValue()
					- selections.get(3).getValue()
					- selections.get(4).getValue();

			if (drawtotal < 0)
				text.setColor(Color.rgb(255, 0, 0));

			c.drawText(
					Integer.toString(selections.getFirst().getValue())
							+ " - "
							+ Integer.toString(selections.get(1)
									.getValue())
							+ " - "
							+ Integer.toString(selections.get(2)
									.getValue())
							+ " - "
							+ Integer.toString(selections.get(3)
									.getValue())
							+ " - "
							+ Integer.toString(selections.get(4)
									.getValue()) + " = "
							+ Integer.toString(drawtotal), w / 2, h / 4,
					text);

			break;

		case 6:

			drawtotal = selections.getFirst().getValue()
					- selections.get(1).getValue()
					- selections.get(2).getValue()
					- selections.get(3).getValue()
					- selections.get(4).getValue()
					- selections.get(5).getValue();

			if (drawtotal < 0)
				text.setColor(Color.rgb(255, 0, 0));

			// Six terms use w/13, seven use w/14 and eight to ten use w/15; update() restores
			// w/10.
			text.setTextSize(w / 13);

			c.drawText(
					Integer.toString(selections.getFirst().getValue())
							+ " - "
							+ Integer.toString(selections.get(1)
									.getValue())
							+ " - "
							+ Integer.toString(selections.get(2)
									.getValue())
							+ " - "
							+ Integer.toString(selections.get(3)
									.getValue())
							+ " - "
							+ Integer.toString(selections.get(4)
									.getValue())
							+ " - "
							+ Integer.toString(selections.get(5)
									.getValue()) + " = "
							+ Integer.toString(drawtotal), w / 2, h / 4,
					text);

			break;

		case 7:

			drawtotal = selections.getFirst().getValue()
					- selections.get(1).getValue()
					- selections.get(2).getValue()
					- selections.get(3).getValue()
					- selections.get(4).getValue()
					- selections.get(5).getValue()
					- selections.get(6).getValue();

			if (drawtotal < 0)
				text.setColor(Color.rgb(255, 0, 0));

			text.setTextSize(w / 14);

			c.drawText(
					Integer.toString(selections.getFirst().getValue())
							+ " - "
							+ Integer.toString(selections.get(1)
									.getValue())
							+ " - "
							+ Integer.toString(selections.get(2)
									.getValue())
							+ " - "
							+ Integer.toString(selections.get(3)
									.getValue())
							+ " - "
							+ Integer.toString(selections.get(4)
									.getValue())
							+ " - "
							+ Integer.toString(selections.get(5)
									.getValue())
							+ " - "
							+ Integer.toString(selections.get(6)
									.getValue()) + " = "
							+ Integer.toString(drawtotal), w / 2, h / 4,
					text);

			break;

		case 8:

			drawtotal = selections.getFirst().getValue()
					- selections.get(1).getValue()
					- selections.get(2).getValue()
					- selections.get(3).getValue()
					- selections.get(4).getValue()
					- selections.get(5).getValue()
					- selections.get(6).getValue()
					- selections.get(7).getValue();

			if (drawtotal < 0)
				text.setColor(Color.rgb(255, 0, 0));

			text.setTextSize(w / 15);

			c.drawText(
					toString(selections.getFirst().getValue())
							+ " - "
							+ toString(selections.get(1).getValue())
							+ " - "
							+ toString(selections.get(2).getValue())
							+ " - "
							+ toString(selections.get(3).getValue())
							+ " - "
							+ toString(selections.get(4).getValue())
							+ " - "
							+ toString(selections.get(5).getValue())
							+ " - "
							+ toString(selections.get(6).getValue())
							+ " - "
							+ toString(selections.get(7).getValue())
							+ " = "
							+ toString(drawtotal), w / 2, h / 4,
					text);

			break;

		case 9:

			drawtotal = selections.getFirst().getValue()
					- selections.get(1).getValue()
					- selections.get(2).getValue()
					- selections.get(3).getValue()
					- selections.get(4).getValue()
					- selections.get(5).getValue()
					- selections.get(6).getValue()
					- selections.get(7).getValue()
					- selections.get(8).getValue();

			if (drawtotal < 0)
				text.setColor(Color.rgb(255, 0, 0));

			text.setTextSize(w / 15);

			c.drawText(
					toString(selections.getFirst().getValue())
					+ " - "
					+ toString(selections.get(1).getValue())
					+ " - "
					+ toString(selections.get(2).getValue())
					+ " - "
					+ toString(selections.get(3).getValue())
					+ " - "
					+ toString(selections.get(4).getValue())
					+ " - "
					+ toString(selections.get(5).getValue())
					+ " - "
					+ toString(selections.get(6).getValue())
					+ " - "
					+ toString(selections.get(7).getValue())
					+ " - "
					+ toString(selections.get(8).getValue())
					+ " = "
					+ toString(drawtotal), w / 2, h / 4,
					text);

			break;

		case 10:

			drawtotal = selections.getFirst().getValue()
					- selections.get(1).getValue()
					- selections.get(2).getValue()
					- selections.get(3).getValue()
					- selections.get(4).getValue()
					- selections.get(5).getValue()
					- selections.get(6).getValue()
					- selections.get(7).getValue()
					- selections.get(8).getValue()
					- selections.get(9).getValue();
					

			if (drawtotal < 0)
				text.setColor(Color.rgb(255, 0, 0));

			text.setTextSize(w / 15);

			c.drawText(
					toString(selections.getFirst().getValue())
					+ " - "
					+ toString(selections.get(1).getValue())
					+ " - "
					+ toString(selections.get(2).getValue())
					+ " - "
					+ toString(selections.get(3).getValue())
					+ " - "
					+ toString(selections.get(4).getValue())
					+ " - "
					+ toString(selections.get(5).getValue())
					+ " - "
					+ toString(selections.get(6).getValue())
					+ " - "
					+ toString(selections.get(7).getValue())
					+ " - "
					+ toString(selections.get(8).getValue())
					+ " - "
					+ toString(selections.get(9).getValue())
					+ " = "
					+ toString(drawtotal), w / 2, h / 4,
					text);

			break;
		// An empty trail or one longer than 10 blocks shows no equation.
		default:
			drawtotal = 0;
			break;

		}

	}

	/**
	 * Fills BLOCK_COLUMNS rows of BLOCK_ROWS blocks, bottom row first, numbering them from
	 * nextidentifier, with values set by Sprite for the current level. At 180 px blocks the
	 * columns start 198 px from the left, and the rows rise from y 1440 in steps of 192 px (one
	 * block height plus a fifteenth).
	 */
	public void loadBlocks() {

		Sprite block;

		for (int y = 0; y < BLOCK_COLUMNS; y++) {
			for (int x = 0; x < BLOCK_ROWS; x++) {

				block = new Sprite(this, block_width, block_height);

				block.setNumbers(level.getLevel());
				block.setColor();

				block.xposition = block_width + block_width / 10 + block_width
						* x;

				block.yposition = (h / 2 + h / 4)
						- (block_height + block_height / 15) * y;

				block.setIdentifier(nextidentifier);

				block.setTypeFace(lobster);
				totscr += block.getValue();
				addToGroup(block);
				nextidentifier++;
			}
		}
		// An odd board sum is made even by nudging the 14th block added (index 13) by one, the
		// same rule the reshuffle uses.
		if (totscr % 2 == 1) {
			int checkresult = getFromGroup(13).getValue();
			if (checkresult < 2)
				getFromGroup(13).setValue(checkresult + 1);
			else
				getFromGroup(13).setValue(checkresult - 1);

		}

	}

	/**
	 * Restarts the current level after a loss. Above level 3 it spends one continue; TIME levels
	 * get level time 30 back and MOVES levels get 5 moves; each listed type then rebuilds the grid
	 * through resetGame.
	 */
	public void continueGame() {

		if (level.getLevel() > 3) {
			setContinues(getContinues() - 1);
		}

		switch (level.getGameType()) {
		case SCORE:
		case BLOCKS:
		case LONGBLOCK:
			resetGame();
			break;

		case TIME:
			// RESET TIME
			level.setLevelTime(30);
			resetGame();
			break;

		case MOVES:
			// RESET MOVES
			level.setMoves(5);
			resetGame();
			break;
		}

	}

	/**
	 * Empties the board and the trail and picks the grid by level: up to 19 gives 4 by 6 blocks of
	 * w/6, 20 to 34 gives 5 by 7 of w/7, and 35 and up gives 6 by 8 of w/8. It then puts the
	 * result panel back above the screen, hides home, restarts identifiers and clocks, switches to
	 * GAME and fills the grid.
	 */
	public void resetGame() {

		clearGroup();

		selections.clear();

		if(level.getLevel() > 34){
			BLOCK_ROWS = 6;
			BLOCK_COLUMNS = 8;
			block_width = w / 8;
			block_height = w / 8;
		}

		else if(level.getLevel() > 19){
			BLOCK_ROWS = 5;
			BLOCK_COLUMNS = 7;
			block_width = w / 7;
			block_height = w / 7;
		}

		else{
			BLOCK_ROWS = 4;
			BLOCK_COLUMNS = 6;
			block_width = w / 6;
			block_height = w / 6;
		}

		winloss.set(w / 8, -h + h / 8, w - w / 8, -h / 8);
		level.setWinLoss(winloss);		

		retry.offsetTo(winloss.centerX() - w / 3,
				winloss.bottom - h / 8);
		next.offsetTo(winloss.centerX() + w / 25,
				winloss.bottom - h / 8);
		level.setRetryNext(retry, next);
		menu.offsetTo(winloss.centerX() + w / 25,
				winloss.bottom - h / 8);
		homerect.offsetTo(-h, -w);

		level.setRetryMenu(retry, menu);

		retrypaint.setAlpha(255);

		// Identifiers restart for each grid; bomb matching compares them to tell the trail's ends
		// apart from other blocks.
		nextidentifier = 100;

		setMove(true);

		starttime = System.nanoTime();
		mgametime = 0;
		sgametime = 0;
		// Must be 0 before loadBlocks sums the new grid for its parity check.
		totscr = 0;

		state = GAME;
		level.setState(GAME);

		loadBlocks();

		// The bars and walls go back last because checkGameOver may have moved them during the
		// previous round.
		floor.offsetTo(w / 8, h - h / 11);
		top.offsetTo(w / 8, h / 6);
		lwall.offsetTo(0, h / 4);
		rwall.offsetTo(w - w / 10, h / 4);

	}
	
	/**
	 * Builds level 0 and overwrites six blocks with the values the scripted steps need. Step 1
	 * uses 20 and 5 (20 - 5 = 15, worth 5 points); step 5 uses 17, 6, 6 and 5, a perfect clear
	 * worth 17 × 4 = 68.
	 */
	public void loadTutorial(){
		
		clearGroup();
		
		state = TUTORIAL;
		level.setState(GAME);
		level.setLevel(0);
		level.loadLevel(0);
		loadBlocks();
		setMove(true);
		getFromGroup(20).setValue(20);
		getFromGroup(21).setValue(5);
		getFromGroup(15).setValue(17);
		getFromGroup(11).setValue(6);
		getFromGroup(7).setValue(6);
		getFromGroup(3).setValue(5);
		
	}

	/**
	 * Draws the text for step which. Steps showing an arrow circle wait for a tap on nextcir,
	 * while steps 1 and 5 advance only when blockAndScoreTutorial accepts the trail. Some steps
	 * also change blocks on every frame they are shown, and step 10 closes the tutorial.
	 */
	public void displayTutorial(int which) {

		switch (which) {

		case 0:
			c.drawText("Reach your goal and minumum ", w / 2, h / 4 - h / 20,
					tuttext);
			c.drawText("score and clear the board", w / 2, h / 4, tuttext);
			c.drawCircle(w - w / 10, h / 4 - h / 30, 30, bl_boarder);
			c.drawText("->", w - w / 10, h / 4 - h / 40, tuttext);
			break;

		case 1:
			// MOVE BLINKING BLOCKS
			c.drawText("Select a high numbered block(20)", w / 2, h / 4 - h
					/ 20, tuttext);
			c.drawText("and move to a lower numbered block(5).", w / 2, h / 4,
					tuttext);

			blockBlink(2);

			break;

		case 2:
			c.drawText("This will reduce the first", w / 2, h / 4 - h / 15,
					tuttext);
			c.drawText("block by the amount of the", w / 2, h / 4 - h / 50,
					tuttext);
			c.drawText("following blocks.", w / 2, h / 4 + h / 40, tuttext);

			c.drawCircle(w - w / 10, h / 4 - h / 30, 30, bl_boarder);
			c.drawText("->", w - w / 10, h / 4 - h / 40, tuttext);
			break;

		case 3:
			// DRAW
			c.drawText("Score is based on how", w / 2, h / 4 - h / 20, tuttext);
			c.drawText("you combine the blocks.", w / 2, h / 4, tuttext);
			c.drawCircle(w - w / 10, h / 4 - h / 30, 30, bl_boarder);
			c.drawText("->", w - w / 10, h / 4 - h / 40, tuttext);
			// Blinks the score box once per second: dim on even seconds, full on odd ones.
			if (sgametime % 2 == 0)
				scorepaint.setAlpha(100);
			else
				scorepaint.setAlpha(255);
			break;

		case 4:
			// DRAW

			scorepaint.setAlpha(255);

			c.drawText("Remainders will give", w / 2, h / 4 - h / 15, tuttext);
			c.drawText("the points of the reduction.", w / 2, h / 4 - h / 50,
					tuttext);
			c.drawText("20 - 5 = 15  --> 5 Points", w / 2, h / 4 + h / 40,
					tuttext);
			c.drawCircle(w - w / 10, h / 4 - h / 30, 30, bl_boarder);
			c.drawText("->", w - w / 10, h / 4 - h / 40, tuttext);

			break;

		case 5:
			// MOVE OTHER BLINKING BLOCKS

			c.drawText("Complete reduction to 0", w / 2, h / 4 - h / 20,
					tuttext);
			c.drawText("gives a greater amount.", w / 2, h / 4, tuttext);

			blockBlink(4);

			break;

		case 6:
			// DRAW
			c.drawText("Once the pool is down to 0", w / 2, h / 4 - h / 20,
					tuttext);
			c.drawText("no more blocks will fall.", w / 2, h / 4, tuttext);
			c.drawCircle(w - w / 10, h / 4 - h / 30, 30, bl_boarder);
			c.drawText("->", w - w / 10, h / 4 - h / 40, tuttext);
			if (sgametime % 2 == 0)
				poolpaint.setAlpha(100);
			else
				poolpaint.setAlpha(255);

			break;

		case 7:
			poolpaint.setAlpha(255);

			c.drawText("Negative Numbers will give", w / 2, h / 4 - h / 15,
					tuttext);
			c.drawText("no points and return to normal", w / 2, h / 4 - h / 50,
					tuttext);
			c.drawText("after a short time.", w / 2, h / 4 + h / 40, tuttext);
			c.drawCircle(w - w / 10, h / 4 - h / 30, 30, bl_boarder);
			c.drawText("->", w - w / 10, h / 4 - h / 40, tuttext);
			// Runs on every frame step 7 is shown; step 8 restores 15, the value block 20 kept
			// after step 1 (20 - 5).
			getFromGroup(20).setValue(-15);
			break;

		case 8:
			getFromGroup(20).setValue(15);
			// Block 5 is a bomb only while step 8 is shown.
			getFromGroup(5).setBomb(true);
			c.drawText("This blinking block will", w / 2, h / 4 - h / 15,
					tuttext);
			c.drawText("make the numbers like it", w / 2, h / 4 - h / 50,
					tuttext);
			c.drawText("disappear when reduced.", w / 2, h / 4 + h / 40,
					tuttext);
			c.drawCircle(w - w / 10, h / 4 - h / 30, 30, bl_boarder);
			c.drawText("->", w - w / 10, h / 4 - h / 40, tuttext);
			break;

		case 9:

			getFromGroup(5).setBomb(false);
			getFromGroup(10).setRandomBlock(true);
			getFromGroup(10).setColor();

			c.drawText("This white block will", w / 2, h / 4 - h / 15, tuttext);
			c.drawText("randomize all blocks", w / 2, h / 4 - h / 50, tuttext);
			c.drawText("if its timer reaches 0.", w / 2, h / 4 + h / 40,
					tuttext);
			c.drawCircle(w - w / 10, h / 4 - h / 30, 30, bl_boarder);
			c.drawText("->", w - w / 10, h / 4 - h / 40, tuttext);
			break;

		// Reached through the last arrow tap: it saves the step, so Play no longer opens the
		// tutorial, and goes through LOADING to level select.
		case 10:
			getFromGroup(10).setRandomBlock(false);
			getFromGroup(10).setColor();
			clearGroup();
			setTutorial(touchcount);
			tutorial = false;
			setLevelColors();
			sgametime = 0;
			state = LOADING;
			break;
		}

	}

	/**
	 * Blinks the scripted blocks once per second: amt 2 blinks the step-1 pair 20 and 21, amt 4
	 * blinks the step-5 column 3, 7, 11 and 15, and any other amt does nothing.
	 */
	public void blockBlink(int amt) {
		Sprite bl1;

		if (amt == 2) {
			bl1 = getFromGroup(20);
			Sprite bl2 = getFromGroup(21);

			if (sgametime % 2 == 0) {
				bl1.setAlpha(100);
				bl2.setAlpha(100);
			} else {
				bl1.setAlpha(255);
				bl2.setAlpha(255);
			}
		}

		if (amt == 4) {
			bl1 = getFromGroup(3);
			Sprite bl2 = getFromGroup(7);
			Sprite bl3 = getFromGroup(11);
			Sprite bl4 = getFromGroup(15);

			if (sgametime % 2 == 0) {
				bl1.setAlpha(100);
				bl2.setAlpha(100);
				bl3.setAlpha(100);
				bl4.setAlpha(100);
			} else {
				bl1.setAlpha(255);
				bl2.setAlpha(255);
				bl3.setAlpha(255);
				bl4.setAlpha(255);
			}
		}
	}

	/**
	 * Box b (level b + 1) turns dark gray until level b is complete and otherwise gets a fresh
	 * random color; box 0 is skipped because level 1 is always open.
	 */
	public void setLevelColors() {

		for (int b = 1; b < 50; b++) {
			if (!level.getLevelComplete(b-1))
				startcolors[b].setColor(Color.DKGRAY);
			else
				startcolors[b].setColor(Color.rgb(rand.nextInt(256),
						rand.nextInt(256), rand.nextInt(256)));
		}
	}

	/**
	 * Like setLevelColors, but it only darkens locked boxes; open boxes keep their current colors.
	 */
	public void setDarkColors() {
		
		for (int b = 1; b < 50; b++) {
			if (!level.getLevelComplete(b-1))
				startcolors[b].setColor(Color.DKGRAY);		
				
		}
	}

	/**
	 * A filled and outlined circle of radius h/40, then a small outlined square with two lines
	 * meeting above it, all sized from h.
	 */
	public void drawHome(Point center) {

		c.drawCircle(center.x, center.y, h / 40, nextpaint);
		c.drawCircle(center.x, center.y, h / 40, but_boarder);
		c.drawRect(center.x - h / 100, center.y - h / 150, center.x + h / 100,
				center.y + h / 100, but_boarder);
		c.drawLine(center.x - h / 60, center.y - h / 300, center.x + 1,
				center.y - h / 50, but_boarder);
		c.drawLine(center.x + h / 60, center.y - h / 300, center.x - 1,
				center.y - h / 50, but_boarder);

	}

	/**
	 * An outlined circle with an inner ring of radius h/80; a small circle in the button color,
	 * drawn over the ring's left side, cuts a gap in it, and two lines form a tip beside the gap.
	 */
	public void drawRetry(Point center) {

		c.drawCircle(center.x, center.y, h / 40, retrypaint);
		c.drawCircle(center.x, center.y, h / 40, but_boarder);
		c.drawCircle(center.x, center.y, h / 80, but_boarder);
		c.drawCircle(center.x - h / 80, center.y, h / 125, retrypaint);
		c.drawLine(center.x - h / 100, center.y - h / 110, center.x - h / 300,
				center.y - h / 50, but_boarder);
		c.drawLine(center.x - h / 100, center.y - h / 110, center.x, center.y
				- h / 150, but_boarder);

	}

	/**
	 * Ends the round according to the game type. SCORE and the block-goal types wait for an empty
	 * pool, then move the top bar down and the walls in by 1 px per frame, pushing each back 1 px
	 * for every block it overlaps. TIME ends at level time 0 or below and MOVES at a move count of
	 * 0.
	 */
	public void checkGameOver() {

		switch (level.getGameType()) {

		case SCORE:

			// NEED TO CLEAR BOARD
			if (level.getPool() == 0) {

				top.offset(0, 1);
				lwall.offset(1, 0);
				rwall.offset(-1, 0);

				for (int i = 0; i < getGroupSize(); i++) {

					Sprite topcheck = getFromGroup(i);
					if (RectF.intersects(topcheck.getRect(), top))
						top.offset(0, -1);
					if (RectF.intersects(topcheck.getRect(), lwall))
						lwall.offset(-1, 0);
					if (RectF.intersects(topcheck.getRect(), rwall))
						rwall.offset(1, 0);

				}

				// A cleared board wins only if the score is strictly above getA(); an equal score
				// loses.
				if (getGroupSize() == 0) {
					touch[0].x = 0;
					touch[0].y = 0;

					if (level.getScore() > level.getA()) {
						save = true;
						level.setState(WIN);
						state = WIN;
					} else {
						level.setFailure("Minumum Score Not Met");
						level.setState(LOSS);
						lossad = true;
						state = LOSS;
					}
				}

				// A single block left can never be cleared, because a trail needs two or more
				// blocks, so the round is lost.
				if (getGroupSize() == 1) {
					clearGroup();
					touch[0].x = 0;
					touch[0].y = 0;

					level.setFailure("Need to Clear the Board");
					level.setState(LOSS);
					lossad = true;
					state = LOSS;

				}

			}

			break;

		case TIME:

			if (level.getLevelTime() <= 0) {

				clearGroup();
				touch[0].x = 0;
				touch[0].y = 0;

				if (level.getScore() > level.getA()) {
					save = true;
					level.setState(WIN);
					state = WIN;
				} else {
					level.setFailure("Minumum Score Not Met");
					level.setState(LOSS);
					lossad = true;
					state = LOSS;
				}
			}
			break;

		case MOVES:

			if (level.getMovesCount() == 0) {

				clearGroup();
				touch[0].x = 0;
				touch[0].y = 0;

				if (level.getScore() > level.getA()) {

					save = true;
					level.setState(WIN);
					state = WIN;
				}

				else {

					level.setFailure("Minumum Score Not Met");
					level.setState(LOSS);
					lossad = true;
					state = LOSS;
				}
			}

			break;

		case LONGBLOCK:
		case BLOCKS:

			if (level.getPool() == 0) {

				top.offset(0, 1);
				lwall.offset(1, 0);
				rwall.offset(-1, 0);

				for (int i = 0; i < getGroupSize(); i++) {

					Sprite topcheck = getFromGroup(i);
					if (RectF.intersects(topcheck.getRect(), top))
						top.offset(0, -1);
					if (RectF.intersects(topcheck.getRect(), lwall))
						lwall.offset(-1, 0);
					if (RectF.intersects(topcheck.getRect(), rwall))
						rwall.offset(1, 0);

				}

				if (getGroupSize() == 0) {
					touch[0].x = 0;
					touch[0].y = 0;

					// Block goals also need all three goal counters at 0; otherwise the loss
					// reason is "Goal Not Met".
					if (level.getValueA() == 0 && level.getValueB() == 0
							&& level.getValueC() == 0) {
						if (level.getScore() > level.getA()) {
							save = true;
							level.setState(WIN);

							state = WIN;

						} else {
							level.setFailure("Minimum Score Not Met");
							level.setState(LOSS);
							lossad = true;
							state = LOSS;

						}
					} else {

						level.setFailure("Goal Not Met");
						level.setState(LOSS);
						lossad = true;
						state = LOSS;

					}

				}

				if (getGroupSize() == 1) {
					clearGroup();
					touch[0].x = 0;
					touch[0].y = 0;

					level.setFailure("Need to Clear the Board");
					level.setState(LOSS);
					lossad = true;
					state = LOSS;

				}

			}

			break;

		}

	}

	/**
	 * total starts at twice the first value and subtracts every block, the first included, so it
	 * ends as the first value minus the rest: 20 then 5 gives 40 - 25 = 15. Zero is a perfect
	 * clear, above zero a remainder and below zero a negative.
	 */
	public void blockAndScore(Sprite boundcheck) {

		setMove(true);
		resetCTimer();

		level.setObjective();

		iter = selections.listIterator();

		total = selections.getFirst().getValue() * 2;
		while (iter.hasNext()) {

			Sprite selects = iter.next();
			total -= selects.getValue();

		}

		// PERFECT CLEAR AND MORE THAN ONE SELECTED
		if (total == 0 && selections.size() > 1) {
			iter = selections.listIterator();
			while (iter.hasNext()) {

				Sprite selects = iter.next();
				// KILL SELECTED BLOCK LIST
				selects.setShrink(true);

			}

			if (level.getGameType() == MOVES)
				level.reduceMoves();

			if (level.getGameType() == BLOCKS) {
				if (selections.getFirst().getValue() == level.getBlockA())
					level.reduceBlockA();

				if (level.getBlockB() != 0)
					if (selections.getFirst().getValue() == level.getBlockB())
						level.reduceBlockB();

				if (level.getBlockC() != 0)
					if (selections.getFirst().getValue() == level.getBlockC())
						level.reduceBlockC();
			}

			// LONGBLOCK counts only trails longer than getCountA().
			if (level.getGameType() == LONGBLOCK)
				if (selections.getFirst().getValue() == level.getBlockA()
						&& selections.size() > level.getCountA())
					level.reduceBlockA();

			// Bomb: every block with the first block's value, other than the trail's first and
			// last by identifier, is collected and shrinks. addBlocks with amt 1 leaves that list
			// intact, so its size still counts in the score below.
			if (selections.getFirst().getBomb()) {
				for (int kk = 0; kk < getGroupSize(); kk++) {
					if (getFromGroup(kk).getValue() == selections.getFirst()
							.getValue()
							&& getFromGroup(kk).getIdentifier() != selections
									.getFirst().getIdentifier()
							&& getFromGroup(kk).getIdentifier() != selections
									.getLast().getIdentifier())
						bombblocks.add(getFromGroup(kk));

				}

				iter2 = bombblocks.listIterator();
				while (iter2.hasNext()) {
					Sprite bombs = iter2.next();
					bombs.setShrink(true);
				}

				if (level.getPool() > 0)
					addBlocks(bombblocks, 1);

			}

			// Points are the first value times the trail length plus the bomb count; 17 over four
			// blocks with no bombs adds 68.
			level.setScore(level.getScore()
					+ (selections.getFirst().getValue() * (selections.size() + bombblocks
							.size())));
			if (level.getPool() > 0)
				addBlocks(selections, 1);

		}

		// REMAINDER
		if (total > 0) {
			// Remainder: the first block keeps the difference and stays on the board, and the
			// points are the amount taken off it. 20 then 5 leaves 15 and adds 5.
			int twr = selections.getFirst().getValue() - total;
			selections.getFirst().setValue(total);
			iter = selections.listIterator();
			while (iter.hasNext()) {

				Sprite selects = iter.next();
				selects.setShrink(true);
			}
			if (level.getGameType() == MOVES)
				level.reduceMoves();
			level.setScore(level.getScore() + twr);

			selections.getFirst().setShrink(false);

			if (level.getPool() > 0)
				addBlocks(selections, 2);

			// Zeroing total keeps the negative branch below from running as well.
			total = 0;
		}

		// NEGATIVE REMAINDER
		if (total < 0) {

			// Negative: 5 then 12 leaves -7 on the first block with its timer started and adds no
			// points; a level with getNoNeg() is lost at once.
			selections.getFirst().setValue(total);
			iter = selections.listIterator();
			while (iter.hasNext()) {

				Sprite selects = iter.next();
				selects.setShrink(true);
			}
			selections.getFirst().setShrink(false);
			selections.getFirst().setTimer(true);
			if (level.getGameType() == MOVES)
				level.reduceMoves();
			if (level.getPool() > 0)
				addBlocks(selections, 2);

			total = 0;

			if (level.getNoNeg()) {
				clearGroup();
				touch[0].x = 0;
				touch[0].y = 0;
				level.setState(LOSS);
				lossad = true;
				state = LOSS;
			}

		}

		boundcheck.setAlpha(255);
		// Both lists are emptied so the caller's loop finds no trail on later indexes.
		selections.clear();

		bombblocks.clear();

	}

	/**
	 * Scripted scoring. Step 1 advances only on a remainder (a negative result is applied but
	 * keeps the step), and step 5 only on a perfect clear; each success raises touchcount by one.
	 * In step 5 the caller clears the trail.
	 */
	public void blockAndScoreTutorial(Sprite boundcheck) {

		if (touchcount == 1) {

			setMove(true);
			resetCTimer();

			level.setObjective();

			iter = selections.listIterator();

			total = selections.getFirst().getValue() * 2;
			while (iter.hasNext()) {

				Sprite selects = iter.next();
				total -= selects.getValue();

			}

			// REMAINDER
			if (total > 0) {

				int twr = selections.getFirst().getValue() - total;
				selections.getFirst().setValue(total);
				iter = selections.listIterator();
				while (iter.hasNext()) {

					Sprite selects = iter.next();
					selects.setShrink(true);
				}

				// With the scripted 20 and 5, this moves on to step 2 and adds 5 to the score.
				touchcount++;

				if (level.getGameType() == MOVES)
					level.reduceMoves();
				level.setScore(level.getScore() + twr);
				selections.getFirst().setShrink(false);
				if (level.getPool() > 0)
					addBlocks(selections, 2);
				total = 0;
			}

			// NEGATIVE REMAINDER
			if (total < 0) {

				selections.getFirst().setValue(total);
				iter = selections.listIterator();
				while (iter.hasNext()) {

					Sprite selects = iter.next();
					selects.setShrink(true);
				}

				selections.getFirst().setShrink(false);
				selections.getFirst().setTimer(true);
				if (level.getGameType() == MOVES)
					level.reduceMoves();
				if (level.getPool() > 0)
					addBlocks(selections, 2);
				total = 0;

				if (level.getNoNeg()) {
					clearGroup();
					touch[0].x = 0;
					touch[0].y = 0;
					level.setState(LOSS);
					lossad = true;
					state = LOSS;
				}

			}

			boundcheck.setAlpha(255);
			selections.clear();

			bombblocks.clear();

		}

		if (touchcount == 5) {
			setMove(true);
			resetCTimer();

			level.setObjective();

			iter = selections.listIterator();

			total = selections.getFirst().getValue() * 2;
			while (iter.hasNext()) {

				Sprite selects = iter.next();
				total -= selects.getValue();

			}

			// PERFECT CLEAR AND MORE THAN ONE SELECTED
			if (total == 0 && selections.size() > 1) {
				iter = selections.listIterator();
				while (iter.hasNext()) {

					Sprite selects = iter.next();
					// KILL SELECTED BLOCK LIST
					selects.setShrink(true);

				}
				// With the scripted 17, 6, 6 and 5, this moves on to step 6.
				touchcount++;

				if (level.getGameType() == MOVES)
					level.reduceMoves();

				if (level.getGameType() == BLOCKS)
					if (selections.getFirst().getValue() == level.getBlockA())
						level.reduceBlockA();

				if (level.getGameType() == LONGBLOCK)
					if (selections.getFirst().getValue() == level.getBlockA()
							&& selections.size() > level.getCountA())
						level.reduceBlockA();

				if (selections.getFirst().getBomb()) {
					for (int kk = 0; kk < getGroupSize(); kk++) {
						if (getFromGroup(kk).getValue() == selections
								.getFirst().getValue()
								&& getFromGroup(kk).getIdentifier() != selections
										.getFirst().getIdentifier()
								&& getFromGroup(kk).getIdentifier() != selections
										.getLast().getIdentifier())
							bombblocks.add(getFromGroup(kk));

					}

					iter2 = bombblocks.listIterator();
					while (iter2.hasNext()) {
						Sprite bombs = iter2.next();
						bombs.setShrink(true);
					}

					if (level.getPool() > 0)
						addBlocks(bombblocks, 1);

				}

				level.setScore(level.getScore()
						+ (selections.getFirst().getValue() * (selections
								.size() + bombblocks.size())));
				if (level.getPool() > 0)
					addBlocks(selections, 1);

			}

		}

	}
}
