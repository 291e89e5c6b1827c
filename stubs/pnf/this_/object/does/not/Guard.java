// Stand-in for the code-guard runtime (pnf.this_.object.does.not): the woven code calls it where it
// finds the receiver of an instance method null, which the JVM never lets happen; it throws as such.
package pnf.this_.object.does.not;

public final class Guard {

    private Guard() {
    }

    public static void access$0() {
        throw new NullPointerException("guarded method called without an instance");
    }

    /** access$0 as the Kotlin callers name it (a Kotlin name holds no dollar sign). */
    public static void access0() {
        access$0();
    }

    public static void fail() {
        access$0();
    }

    public static void trap() {
        access$0();
    }
}
