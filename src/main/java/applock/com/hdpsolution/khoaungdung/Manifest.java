/*
 * Holds the custom C2D_MESSAGE permission name as a string constant.
 */
package applock.com.hdpsolution.khoaungdung;

public final class Manifest {

    public final static class permission {

        public final static String C2D_MESSAGE = "com.hdpsolution.applock.permission.C2D_MESSAGE";
    }
}
