package bravito.mathengine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.Random;

// This class contains all the variables and methods for creating game objects.

public class Sprite
{
	//Private class variables for Sprite
	private int p_blockvalue;

	private int p_per;

	private boolean p_randblock;

	private boolean p_randtimer;

	private Engine p_engine;

	private Canvas p_canvas;

	private Paint p_text;

	private Paint p_randtext;

	private Paint p_border;

	private Paint p_paintshadow;

	public int xposition;

	public int yposition;

	public int displaytime;

	private int p_width;

	private int p_height;

	private boolean p_special;

	private boolean p_bomb;

	private boolean p_random;

	private boolean p_randomize;

	private int bombcolor;

	private RectF p_rect;

	private RectF p_rectget;

	private RectF p_rectshadow;

	Random rand;

	private Paint p_paint;

	private boolean p_alive;

	private boolean p_dactive;

	private boolean p_shrink;

	private boolean p_collidable;

	private boolean p_collided;

	private Sprite p_offender;

	private int p_identifier;

	private boolean p_negtimer;

	private boolean p_gettime;

	long randstart;

	//Objects from other classes.
	Timer negativeTimer;

	//Sprite class constructor takes an engine, width, and height.
	public Sprite(Engine engine, int width, int height)
	{
		//Initialize the data members.

		p_engine = engine;

		p_canvas = null;

		//Set attributes for text objects.
		p_text = new Paint();
		p_text.setColor(Color.BLACK);
		// Text size follows the width. Example: width 100 gives 60 for the value and 80 for the
		// countdown.
		p_text.setTextSize(width - 40);
		p_text.setTextAlign(Paint.Align.CENTER);

		p_randtext = new Paint();
		p_randtext.setColor(Color.BLACK);
		p_randtext.setTextSize(width - 20);
		p_randtext.setTextAlign(Paint.Align.CENTER);
		p_randtext.setAlpha(128);

		p_border = new Paint();
		p_border.setColor(Color.BLACK);
		p_border.setStrokeWidth(3);
		p_border.setStyle(Paint.Style.STROKE);

		p_paintshadow = new Paint();
		p_paintshadow.setColor(Color.BLACK);
		p_paintshadow.setAlpha(128);

		xposition = 0;
		yposition = 0;
		displaytime = 0;

		p_width = width;
		p_height = height;

		p_special = false;
		p_bomb = false;
		p_random = false;
		p_randomize = false;
		bombcolor = 0;

		p_rect = new RectF();
		p_rectget = new RectF();
		p_rectshadow = new RectF();
		rand = new Random();
		p_paint = new Paint();
		p_alive = true;
		p_dactive = false;
		p_shrink = false;

		p_collidable = true;
		p_collided = false;
		p_offender = null;
		p_identifier = 0;

		p_negtimer = false;
		p_gettime = false;

		randstart = System.nanoTime();
		displaytime = 10;

		//Dependent class objects.
		negativeTimer = new Timer();
	}

	//Draw method draws the new block and the text associated with it.
	public void draw()
	{
		p_canvas = p_engine.getCanvas();

		//If the object is not shrinking.
		if (!p_shrink)
		{
			// The rectangle is rebuilt only while not shrinking, so the insets from move() build
			// up during a shrink instead of being undone each frame.
			p_rect.set(xposition + 8, yposition + 10, xposition + p_width, yposition + p_height);
			p_rectshadow.set(p_rect);
			p_rectshadow.offset(5, 5);
		}

		p_canvas.drawRoundRect(p_rectshadow, 20, 20, p_paintshadow);
		p_canvas.drawRoundRect(p_rect, 20, 20, p_paint);
		p_canvas.drawRoundRect(p_rect, 20, 20, p_border);

		if (!p_shrink)
		{
			// Prevents the text from showing up while shrinking.
			p_canvas.drawText(Integer.toString(p_blockvalue), p_rect.centerX(), p_rect.centerY() + (p_height / 5), p_text);

			//Adds time until random block pops.
			if (p_randblock)
				p_canvas.drawText(Integer.toString(displaytime), p_rect.right - (p_width / 2), p_rect.bottom - (p_height / 5), p_randtext);
		}

	}

	//Moves the object dependding, if it reached its designated spot, and if it's shrinking.
	public void move()
	{
		//Moves the object if it isn't at its position.
		if (p_dactive)
		{

			yposition += 15;

		}

		//Shrinks the object to nothing.
		if (p_shrink)
		{
			p_rect.inset(6, 6);
			p_rectshadow.inset(6, 6);
			// Each move() trims 12 from the width. Example: width 100 draws 92 wide, then 80, 68
			// and so on, reaching 8 on the seventh move, which ends the sprite.
			if (p_rect.width() < 20)
			{
				//Resets all the values in the objects.

				p_randtimer = false;
				p_randblock = false;
				p_alive = false;
			}
		}
	}

	// Updates the bomb color depending on if the bomb block is active or not.
	// Randomizes the block when the timer resets.
	public void update()
	{

		//Timer to return negative block to positive block.
		if (p_gettime)
		{
			// setTimer(true) restarts the five second window on the next update.
			negativeTimer.resetStopwatch();
			p_negtimer = true;
			p_gettime = false;
		}

		// Five seconds after setTimer(true), a negative value turns positive and is capped at 20
		// so setColor maps it into colours 1 to 20. A value of zero is left unchanged.
		if (p_negtimer && negativeTimer.stopwatch(5000))
		{
			if (p_blockvalue < 0)
				p_blockvalue *= -1;
			if (p_blockvalue > 20)
			{
				p_blockvalue = 20;
			}

			setColor();
			p_negtimer = false;
		}

		//Starts a timer for the special random block.
		if (p_random)
		{
			randstart = System.nanoTime();
			p_randtimer = true;
			p_random = false;
		}

		//If the special random block is in use, call on a timer to change its value.
		if (p_randtimer)
		{
			// One second in nanoseconds. The countdown loses one unit per elapsed second, starting
			// from 10 set in the constructor, so a random block shows 10 down to 1 before it asks
			// to be randomized.
			if (System.nanoTime() > randstart + 1000000000L)
			{
				displaytime--;
				randstart = System.nanoTime();
			}

			if (displaytime <= 0)
			{
				p_randomize = true;
				p_randtimer = false;
				p_randblock = false;
			}
		}

		//Calls on the color method and changes it.
		if (p_bomb)
			setColor();

		// p_rectget is the full-size rectangle used by the getters, without the drawing inset. It
		// changes only here, so positions set after the last update() are not reflected until the
		// next one.
		p_rectget.set(xposition, yposition, xposition + p_width, yposition + p_height);
	}

	//Modifier or set of all the data members in the class.
	public void setXPosition(int position)
	{
		this.xposition = position;
	}

	public void setYPosition(int position)
	{
		this.yposition = position;
	}

	public int getValue()
	{
		return p_blockvalue;
	}

	public void setAlpha(int value)
	{
		// setColor replaces the whole colour including alpha, so call this after setColor.
		p_paint.setAlpha(value);

		// The shadow shows only when alpha is above 200, at half that alpha.
		if (value > 200)
			p_paintshadow.setAlpha(value / 2);

		else
			p_paintshadow.setAlpha(0);
	}

	public void setValue(int newvalue)
	{
		p_blockvalue = newvalue;
		setColor();
	}

	public void setBlock(int other)
	{
		// Places this sprite so its bottom edge sits one pixel below other. Example: other 500 and
		// height 100 give yposition 401, bottom 501.
		setYPosition((other - p_height) + 1);
	}

	public void setAlive(boolean alive)
	{
		p_alive = alive;
	}

	public boolean getAlive()
	{
		return p_alive;
	}

	public void setShrink(boolean shrink)
	{
		p_shrink = shrink;
	}

	public boolean getRandom()
	{
		return p_randomize;
	}

	public void setRandom(boolean off)
	{
		p_randomize = off;
	}

	public void setRandomBlock(boolean rand)
	{
		p_random = rand;
	}

	public boolean getShrink()
	{
		return p_shrink;
	}

	public void setTimer(boolean time)
	{
		p_gettime = time;
	}

	public void setBomb(boolean bomb)
	{
		p_bomb = bomb;
	}

	public void setDActive(boolean active)
	{
		p_dactive = active;
	}

	public float getCenterX()
	{
		return p_rectget.centerX();
	}

	public float getCenterY()
	{
		return p_rectget.centerY();
	}

	public RectF getRect()
	{
		return p_rectget;
	}

	public boolean getCollidable()
	{
		return p_collidable;
	}

	public boolean getCollided()
	{
		return p_collided;
	}

	public void setCollided(boolean value)
	{
		p_collided = value;
	}

	public Sprite getOffender()
	{
		return p_offender;
	}

	public void setOffender(Sprite value)
	{
		p_offender = value;
	}

	public int getIdentifier()
	{
		return p_identifier;
	}

	public void setIdentifier(int value)
	{
		p_identifier = value;
	}

	// Changes the font in the game.
	public void setTypeFace(Typeface font)
	{
		p_text.setTypeface(font);
	}

	public boolean getBomb()
	{
		return p_bomb;
	}

	//Sets all the numbers for each block despending on the level given.
	public void setNumbers(int level)
	{
		// Half the blocks get 1 to 5. The other half get 1 to 20 and, above level 3, a one in five
		// chance of being special.
		p_per = (rand.nextInt(2) + 1);
		if (p_per == 1)
			p_blockvalue = rand.nextInt(5) + 1;

		else
		{
			p_per = (rand.nextInt(5) + 1);
			if (p_per == 1 && level > 3)
				p_special = true;

			p_blockvalue = rand.nextInt(20) + 1;

		}

		if (p_special)
		{
			// Special blocks: one in five become bombs above level 14, one in five become random
			// blocks at level 24 and from 26 up, and the remaining three in five are set to zero.
			// When a level check fails, the value keeps its earlier roll.
			p_per = (rand.nextInt(5) + 1);
			if (p_per == 1)
			{
				if (level > 14)
				{
					p_bomb = true;
				}
			}

			else if (p_per == 2)
			{
				if (level > 23 && level != 25)
				{
					p_randblock = true;
					p_random = true;
				}
			}

			else
			{
				//Change Value to change the logic of the block.
				p_blockvalue = 0;
			}
		}
	}

	//Sets the colors for each block depending on its value.
	public void setColor()
	{
		//Local color variable to receive the color value of the object.
		//This sorts out the colors to the correct color value of the number as stated in the index below.
		//Edit this if its to difficult to have such gradient of blocks.
		int c;

		//Bomb Color.
		if (p_bomb)
		{
			// While a bomb, update() calls this every frame, so bombcolor cycles through 1 to 21
			// (21 is white), one step per call, then wraps to 0 and starts again at 1.
			bombcolor++;
			c = bombcolor;
			if (bombcolor > 20)
			{
				bombcolor = 0;
			}
		}

		//Negative Block Color.
		else if (p_blockvalue < 0)
		{
			c = 0;
		}

		//Gravity Color
		else if (p_blockvalue == 0)
		{
			c = 22;
		}

		//Random Block
		else if (p_random)
		{
			c = 21;
		}

		//Normal Color
		else
			c = p_blockvalue;

		//Based off a color wheel and a color picking tool.
		// R  | G  | B  |
		//--------------
		//255,000,000 (RED)
		//255,078,000 (ORANGE)
		//255,153,000 <<<<<
		//255,232,000
		//204,255,000
		//127,255,000
		//050,255,000
		//000,255,025
		//000,255,101
		//000,255,178 <<<<<
		//000,255,255
		//000,178,255
		//000,101,255
		//000,025,255
		//051,000,255
		//127,000,255
		//203,000,255
		//255,000,229
		//255,000,152 <<<<<
		//255,000,076
		//255,255,255 - WHITE (Random Block)
		//000,000,000 - BLACK (Gravity Block)

		switch (c)
		{
			//Negative Block.
			case 0:
				p_paint.setColor(Color.BLACK);
				p_text.setColor(Color.RED);
				break;

			case 1:
				p_paint.setColor(Color.rgb(255, 0, 0));
				p_text.setColor(Color.BLACK);
				break;

			case 2:
				p_paint.setColor(Color.rgb(255, 78, 0));
				p_text.setColor(Color.BLACK);
				break;

			case 3:
				p_paint.setColor(Color.rgb(255, 153, 0));
				p_text.setColor(Color.BLACK);
				break;

			case 4:
				p_paint.setColor(Color.rgb(255, 232, 0));
				p_text.setColor(Color.BLACK);
				break;

			case 5:
				p_paint.setColor(Color.rgb(204, 255, 0));
				p_text.setColor(Color.BLACK);
				break;

			case 6:
				p_paint.setColor(Color.rgb(127, 255, 0));
				p_text.setColor(Color.BLACK);
				break;

			case 7:
				p_paint.setColor(Color.rgb(50, 255, 0));
				p_text.setColor(Color.BLACK);
				break;

			case 8:
				p_paint.setColor(Color.rgb(0, 255, 25));
				p_text.setColor(Color.BLACK);
				break;

			case 9:
				p_paint.setColor(Color.rgb(0, 255, 101));
				p_text.setColor(Color.BLACK);
				break;

			case 10:
				p_paint.setColor(Color.rgb(0, 255, 178));
				p_text.setColor(Color.BLACK);
				break;

			case 11:
				p_paint.setColor(Color.rgb(0, 255, 255));
				p_text.setColor(Color.BLACK);
				break;

			case 12:
				p_paint.setColor(Color.rgb(0, 178, 255));
				p_text.setColor(Color.BLACK);
				break;

			case 13:
				p_paint.setColor(Color.rgb(0, 101, 255));
				p_text.setColor(Color.BLACK);
				break;

			case 14:
				p_paint.setColor(Color.rgb(0, 25, 255));
				p_text.setColor(Color.BLACK);
				break;

			case 15:
				p_paint.setColor(Color.rgb(51, 0, 255));
				p_text.setColor(Color.BLACK);
				break;

			case 16:
				p_paint.setColor(Color.rgb(127, 0, 255));
				p_text.setColor(Color.BLACK);
				break;

			case 17:
				p_paint.setColor(Color.rgb(203, 0, 255));
				p_text.setColor(Color.BLACK);
				break;

			case 18:
				p_paint.setColor(Color.rgb(255, 0, 229));
				p_text.setColor(Color.BLACK);
				break;

			case 19:
				p_paint.setColor(Color.rgb(255, 0, 152));
				p_text.setColor(Color.BLACK);
				break;

			case 20:
				p_paint.setColor(Color.rgb(255, 0, 76));
				p_text.setColor(Color.BLACK);
				break;

			case 21:
				p_paint.setColor(Color.WHITE);
				p_text.setColor(Color.BLACK);
				break;

			//Gravity Block.
			case 22:
				p_paint.setColor(Color.BLACK);
				p_text.setColor(Color.WHITE);
				break;

			// Values above 20 reuse the colour of 20.
			default:
				p_paint.setColor(Color.rgb(255, 0, 76));
				p_text.setColor(Color.BLACK);
				break;
		}

	}
}
