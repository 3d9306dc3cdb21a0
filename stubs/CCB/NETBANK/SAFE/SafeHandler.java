/*
 * Stand-in for SafeHandler of the bank's security library CCB.NETBANK.SAFE (outside code that
 * can't be had). The app builds one from a Context and hands it to its settings store to protect
 * stored values, as it does with SafeLibrary, so the stand-in is a SafeLibrary.
 */
package CCB.NETBANK.SAFE;

import android.content.Context;

public class SafeHandler extends SafeLibrary {
    public SafeHandler(Context context) {
        super(context);
    }
}
