/*
 * Empty package-private class that declares no fields or methods.
 */
package net.p4p.arms.concat;

class PlayerMarker {
}
