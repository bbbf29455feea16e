/*
 * Holds the app's C2D_MESSAGE permission name as a constant.
 */
package com.elnerel.myfutureme;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.elnerel.myfutureme.permission.C2D_MESSAGE";
    }
}
