/*
 * One value behind a private constructor and a static getter; nothing here assigns the field, so
 * getSignature returns its initial value.
 */
package net.p4p.arms.support;

/**
 * The Base64 SHA-1 of the certificate that the app is signed with. This source holds none, so no
 * signing certificate matches it.
 */
public final class AppSignatures {

    private static String signature = "";

    private AppSignatures() {
    }

    public static String getSignature() {
        return signature;
    }
}
