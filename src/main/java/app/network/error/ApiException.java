/*
 * Checked exception carrying a message together with an integer response code.
 */
package app.network.error;

public class ApiException extends Exception {

    int responseCode;

    public ApiException(String message, int code) {
        super(message);
        this.responseCode = code;
    }
}
