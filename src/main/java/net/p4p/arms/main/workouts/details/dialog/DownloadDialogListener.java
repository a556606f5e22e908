/*
 * Gives the download dialog a single boolean callback for telling its host to pause or resume.
 */
package net.p4p.arms.main.workouts.details.dialog;

/**
 * Hears the download dialog's pause (false) and resume (true).
 */
public interface DownloadDialogListener {
    void setPlaying(boolean isPlay);
}
