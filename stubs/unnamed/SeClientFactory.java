/*
 * Stand-in for the secure-element client library's factory (outside, can't be had): it opens the
 * phone's secure element, here the SeClient stand-in.
 */
package unnamed;

import android.content.Context;

public class SeClientFactory {

    public static SeClient create(Context context) {
        return new SeClient(context);
    }
}
