/*
 * Runnable that NestedCallback runs on the UI thread: it copies a string into the message's data
 * Bundle under the given key, then sends the message to its handler.
 */
package unnamed;

import android.os.Message;

import com.edog.ELibrary;

class TextMessageRunnable
        implements Runnable {

    static {
        ELibrary.getLibrary().i1("MzAxNg==");
    }

    private final String name;
    private final String value;
    private final Message message;

    TextMessageRunnable(String pName, String pValue, Message pMessage) {
        super();
        name = pName;
        value = pValue;
        message = pMessage;
    }

    @Override
    public void run() {
        // value放在消息data的name键下
        message.getData().putString(name, value);
        message.sendToTarget();
    }
}
