/*
 * Declares a helper that converts dp to pixels. Its static initializer passes a fixed string to
 * ELibrary.getLibrary().i1 when the class loads.
 */
package unnamed;

import android.content.Context;

import com.edog.ELibrary;

public class DensityUtils {
	static { ELibrary.getLibrary().i1("MjkxOQ=="); }

	public static int dpToPx(Context context, float dp) {
		return 0;
	}
}
