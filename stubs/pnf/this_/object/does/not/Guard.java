// Stand-in for a helper class the obfuscator put into the release build: its calls sit in
// branches taken only when a method runs on a null instance ("if (this == null)"), so each one
// fails as such a call would, with a NullPointerException.
package pnf.this_.object.does.not;

public final class Guard {
    public static void access$0() {
        throw new NullPointerException();
    }

    /** The same check as called from Kotlin, where the name cannot hold a dollar sign. */
    public static void access0() {
        throw new NullPointerException();
    }

    public static void fail() {
        throw new NullPointerException();
    }

    public static void trap() {
        throw new NullPointerException();
    }
}
