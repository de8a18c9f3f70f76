/*
 * One static debug switch, false here; it is a public writable field, so any code can change it at
 * run time.
 */
package unnamed;

/** Build-time switches. This is a release build. */
public final class BuildFlags {
    public static boolean isDebug = false;

    private BuildFlags() {
    }
}
