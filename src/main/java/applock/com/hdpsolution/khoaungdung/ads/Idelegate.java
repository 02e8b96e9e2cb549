/*
 * Callback contract that hands a result object and an integer result code back to a caller.
 */
package applock.com.hdpsolution.khoaungdung.ads;

public interface Idelegate {
    void callBack(Object object, int resultCode);
}
