/*
 * Stand-in for SQLCipher's net.sqlcipher.Cursor (outside code: SQLCipher for Android ships native
 * libraries that don't load on the JVM). The same as Android's own Cursor.
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
