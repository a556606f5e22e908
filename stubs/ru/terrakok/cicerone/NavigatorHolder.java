/*
 * Stand-in for the Cicerone navigation library (not served): where a screen sets its navigator
 * while it is in front.
 */
package ru.terrakok.cicerone;

public interface NavigatorHolder {
    void setNavigator(Navigator navigator);

    void removeNavigator();
}
