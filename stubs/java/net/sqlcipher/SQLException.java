// Stand-in for SQLCipher's net.sqlcipher.SQLException: the real AAR loads a native library that
// the JVM (Robolectric) can't load. It extends android.database.SQLException, so callers that catch
// either type see the same failures.
package net.sqlcipher;

public class SQLException extends android.database.SQLException {

    public SQLException(String message, Throwable cause) {
        super(message, cause);
    }
}
