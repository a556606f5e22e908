/*
 * Stand-in for Google Play services (the sign-in part is a service, not rebuilt): names an API
 * that a client adds.
 */
package com.google.android.gms.common.api;

public final class Api<O> {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
