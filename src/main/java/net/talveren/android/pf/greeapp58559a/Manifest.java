/*
 * Exposes the package-qualified C2D_MESSAGE permission name as a compile-time string constant for
 * code to reference.
 */
package net.talveren.android.pf.greeapp58559a;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="net.talveren.android.pf.greeapp58559a.permission.C2D_MESSAGE";
    }
}
