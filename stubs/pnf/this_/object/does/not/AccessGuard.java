// Stand-in for a helper class the obfuscator put into the release build: its calls sit in
// branches taken only when a method runs on a null instance ("if (this == null)"), so each one
// fails as such a call would, with a NullPointerException.
package pnf.this_.object.does.not;

public final class AccessGuard {
    public static void access$0() {
        throw new NullPointerException();
    }

    public static void onNullInstance() {
        throw new NullPointerException();
    }
}
