// Stand-in for the code-guard runtime (pnf.this_.object.does.not): the woven code calls it where it
// finds the receiver of an instance method null, which the JVM never lets happen; it throws as such.
package pnf.this_.object.does.not;

public final class NullGuard {

    private NullGuard() {
    }

    public static void access$0() {
        throw new NullPointerException("guarded method called without an instance");
    }

    public static void trap() {
        access$0();
    }
}
