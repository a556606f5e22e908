/*
 * Stand-in for the error of the small Rx store library (not served): a store has no data,
 * because nothing is stored at its path or no user is signed in.
 */
package lib.rx.result.errors;

public class EmptyResultException extends RuntimeException {
    public EmptyResultException() {
        this("No data");
    }

    public EmptyResultException(String message) {
        super(message);
    }
}
