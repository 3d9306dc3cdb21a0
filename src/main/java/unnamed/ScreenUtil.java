/*
 * getScreenWidth returns the width stored through setDisplayWidth when it is positive, and
 * otherwise the context's metrics. getDisplayWidth always asks the activity's display. dpToPx
 * multiplies by the system density and rounds half up: 3 dp at density 1.5 gives 4.5 + 0.5, which
 * is 5.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {
	private static int displayWidth;

	public static void setDisplayWidth(int width) {
		displayWidth = width;
	}

	public static int getDisplayWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * 屏幕宽度：记下的宽度，没有时取当前的
	 */
	public static int getScreenWidth(Context context) {
		if (displayWidth > 0) {
			return displayWidth;
		}
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int dpToPx(float dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}
}
