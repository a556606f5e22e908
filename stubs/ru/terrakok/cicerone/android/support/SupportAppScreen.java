/*
 * Stand-in for the Cicerone navigation library (not served): a screen shown as a support fragment.
 */
package ru.terrakok.cicerone.android.support;

import androidx.fragment.app.Fragment;

import ru.terrakok.cicerone.Screen;

public abstract class SupportAppScreen extends Screen {
    /**
     * Has no getActivityIntent, which Cicerone's screen also offers.
     */
    public Fragment getFragment() {
        return null;
    }
}
