package net.p4p.arms.auth.repository;

/**
 * Also emitted when onError() reports a load failure, not only when no image name is set.
 */
class NoProfileImageException extends Throwable {

    NoProfileImageException() {
        super("User exists and is authenticated but he haven't set a image.");
    }
}
