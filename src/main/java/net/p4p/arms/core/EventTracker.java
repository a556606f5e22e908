/*
 * Keeps one flag per instance: start sets it, stop clears it, and isStarted reports it.
 */
package net.p4p.arms.core;

/**
 * Counts the events of a session while it is started.
 */
public class EventTracker {

    private boolean started;

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
