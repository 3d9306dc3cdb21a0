/*
 * Runnable passed to Activity.runOnUiThread that logs the given name and the message's what code,
 * then delivers the message to the Handler it was obtained from.
 */
package unnamed;

import android.os.Message;

import com.edog.ELibrary;

class MessageRunnable
        implements Runnable {

    static {
        ELibrary.getLibrary().i1("MzAxNw==");
    }

    private final String name;
    private final Message message;

    MessageRunnable(String pName, Message pMessage) {
        super();
        name = pName;
        message = pMessage;
    }

    @Override
    public void run() {
        Logger.debug(name + " what=" + message.what);
        // The message must have a target Handler, and a given Message instance can be sent only
        // once.
        message.sendToTarget();
    }
}
