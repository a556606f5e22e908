/*
 * Checked exception declared by TimedDataDecoder.decode; TimedDataRenderer wraps it as a renderer
 * playback error.
 */
package net.p4p.arms.engine.exoplayer.timeddata;

public class TimedDataException extends Exception {
}
