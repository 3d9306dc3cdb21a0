/*
 * Stand-in for SQLCipher's net.sqlcipher.CursorWrapper: wraps a cursor of Android's own SQLite
 * so that it can be handed out as a net.sqlcipher.Cursor.
 */
package net.sqlcipher;

public class CursorWrapper extends android.database.CursorWrapper implements Cursor {

    public CursorWrapper(android.database.Cursor cursor) {
        super(cursor);
    }
}
