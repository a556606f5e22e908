/*
 * Stand-in for the Facebook SDK (not served): where the login result would come back through
 * onActivityResult. The stand-in's login answers at once, so no activity result is its own.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // Always false: it handles no result, unlike the SDK's manager, which passes login
            // results on to the callbacks.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
