package bravito.from20to0;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// The start. Robolectric stands in for the phone: this starts the Game activity on a 1080x1920
// portrait screen and plays the touches file named by -Dtouches, one line each: down X Y, move X Y,
// up X Y (a touch on the screen) or wait MS (the game runs that long). After each line the screen
// is saved as a numbered PNG under target/play/.

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port-xxhdpi")
public class Play
{
	@Test
	public void play() throws Exception
	{
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		View screen = game.getWindow().getDecorView();
		File folder = new File("target/play");
		folder.mkdirs();
		int shots = 0;

		for (String line : Files.readAllLines(Paths.get(System.getProperty("touches"))))
		{
			String[] words = line.trim().split("\\s+");

			if (words[0].equals("wait"))
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(words[1])));
			else if (words.length == 3)
			{
				int action = words[0].equals("down") ? MotionEvent.ACTION_DOWN
						: words[0].equals("move") ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
				long now = SystemClock.uptimeMillis();
				game.dispatchTouchEvent(MotionEvent.obtain(now, now, action, Float.parseFloat(words[1]), Float.parseFloat(words[2]), 0));
			}
			else
				continue;

			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			File file = new File(folder, String.format("%03d.png", ++shots));
			try (FileOutputStream out = new FileOutputStream(file))
			{
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println(file + "  after: " + line.trim());
		}
	}
}
