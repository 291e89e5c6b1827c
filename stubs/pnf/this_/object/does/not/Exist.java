// Stand-in for the code-guard runtime (pnf.this_.object.does.not) that a release tool wove into
// the project's classes: each guarded method calls started() on entry and copies the enabled flag.
package pnf.this_.object.does.not;

public final class Exist {

    /** Whether the guard probes count; they do unless a run turns them off. */
    public static boolean enabled = true;

    /** Set by the guarded code to 1 while the probes are enabled, 0 otherwise. */
    public static int started;

    private Exist() {
    }

    /** Marks the entry into a guarded method; the probe records nothing here. */
    public static void started() {
    }
}
