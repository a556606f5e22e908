/*
 * ProfileImageStore emits this when signed out or when no profile value is present.
 */
package net.p4p.arms.auth.repository;

@Deprecated
class NotSignedInException extends Throwable {

    NotSignedInException() {
        super ("Must be signed in firebase.");
    }

}
