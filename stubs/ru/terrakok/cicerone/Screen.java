/*
 * Stand-in for the Cicerone navigation library (not served): what a command navigates to.
 */
package ru.terrakok.cicerone;

public abstract class Screen {
    public String getScreenKey() {
        return getClass().getName();
    }
}
