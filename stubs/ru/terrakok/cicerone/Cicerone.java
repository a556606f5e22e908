/*
 * Stand-in for the Cicerone navigation library (ru.terrakok.cicerone 5.x is not served): only the
 * members the app calls. A router and the holder of its navigator, made together.
 */
package ru.terrakok.cicerone;

public class Cicerone<T extends Router> {
    private final T router;

    private Cicerone(T router) {
        this.router = router;
    }

    /**
     * Cicerone also offers create with a custom router; this stub has only this form.
     */
    public static Cicerone<Router> create() {
        return new Cicerone<>(new Router());
    }

    public T getRouter() {
        return router;
    }

    public NavigatorHolder getNavigatorHolder() {
        return router.getCommandBuffer();
    }
}
