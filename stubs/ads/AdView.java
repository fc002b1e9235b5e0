// Stand-in for an ad network's banner view. The ad network is not rebuilt: this is a plain solid
// bar with the word "Ad" that the engine shows and hides at the bottom of the screen.

package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView
{
	public AdView(Context context)
	{
		super(context);
		setText("Ad");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(40, 40, 40));
		setGravity(Gravity.CENTER);
		setHeight((int)(50 * context.getResources().getDisplayMetrics().density));
	}
}
