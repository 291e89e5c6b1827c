// Stand-in for a helper class the obfuscator put into the release build: every method calls
// started() and copies enabled into started. Nothing reads them back; they only have to exist.
package pnf.this_.object.does.not;

public final class Exist {
    public static boolean enabled;
    public static int started;

    public static void started() {
    }
}
