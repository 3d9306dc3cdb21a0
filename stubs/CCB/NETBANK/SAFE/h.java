/*
 * Stand-in for class h of the bank's security library CCB.NETBANK.SAFE (outside code that can't
 * be had). The HCE SDK only creates one per start (YunpayHBApp.esafe = new h(context)) and calls
 * nothing on it, so the stand-in just keeps the application context it was built with.
 */
package CCB.NETBANK.SAFE;

import android.content.Context;

public class h {
    private final Context context;

    public h(Context context) {
        this.context = context.getApplicationContext();
    }
}
