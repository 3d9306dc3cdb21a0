/*
 * Stand-in for the phone's secure element (a device): it keeps its own SEID, made once and stored
 * in the app's preferences, and answers GetSEID from it. With no element fitted it throws, as the
 * library does when it can't reach one.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.security.SecureRandom;

public class SeClient {
    /** Whether a secure element is fitted in the phone. */
    public static boolean fitted = true;

    private final SharedPreferences store;

    SeClient(Context context) {
        store = context.getSharedPreferences("standin_secure_element", Context.MODE_PRIVATE);
    }

    /** The element's id: 32 hex digits, the same on every call. */
    public String GetSEID() throws IOException {
        if (!fitted) {
            throw new IOException("no secure element");
        }
        String seid = store.getString("SEID", null);
        if (seid == null) {
            byte[] id = new byte[16];
            new SecureRandom().nextBytes(id);
            StringBuilder hex = new StringBuilder();
            for (byte b : id) {
                hex.append(String.format("%02X", b));
            }
            seid = hex.toString();
            store.edit().putString("SEID", seid).commit();
        }
        return seid;
    }
}
