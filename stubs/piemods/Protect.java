// Stand-in for the native protection loader (piemods.Protect) that the Application's static
// initializer calls. Nothing is decoded or loaded: initDcc() does nothing.
package piemods;

public final class Protect {
    public static void initDcc() {
    }
}
