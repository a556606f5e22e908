/*
 * Stand-in for the small Rx store library (not served, names as the code gives them): a store
 * has no data, because nothing is stored at its path or no user is signed in.
 */
package e.i.a.a;

public class l_2 extends RuntimeException {
    public l_2() {
        this("No data");
    }

    public l_2(String message) {
        super(message);
    }
}
