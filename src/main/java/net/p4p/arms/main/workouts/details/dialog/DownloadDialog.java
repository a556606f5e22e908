/*
 * Keeps a total file count and a done count and writes both to the progress bar and to a
 * "done/total" text, so either setter redraws both. The button toggles a playing flag, relabels
 * itself and reports the new flag to the listener. It starts paused, cannot be cancelled, and
 * hides its bar until setProgressBarVisibility(true).
 */
package net.p4p.arms.main.workouts.details.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.p4p.seven.R;

/**
 * Shows how many of the missing files are downloaded; its button pauses and resumes.
 */
public class DownloadDialog extends Dialog {

    private final ProgressBar progressBar;
    private final TextView progressText;
    private int filesCount;
    /**
     * Kept so that setFilesCount can redraw the text with the new total.
     */
    private int progress;
    private boolean playing;

    public DownloadDialog(Context context, DownloadDialogListener listener, int filesCount) {
        super(context);
        setContentView(R.layout.dialog_download);
        setCancelable(false);
        progressBar = findViewById(R.id.downloadProgressBar);
        progressText = findViewById(R.id.downloadProgressText);
        Button button = findViewById(R.id.downloadButton);
        setFilesCount(filesCount);
        setProgressBarVisibility(false);
        button.setOnClickListener(v -> {
            // playing starts false, so the first tap reports true and relabels the button to
            // pause.
            playing = !playing;
            button.setText(playing ? R.string.download_pause : R.string.download_start);
            listener.setPlaying(playing);
        });
    }

    public void setFilesCount(int filesCount) {
        this.filesCount = filesCount;
        progressBar.setMax(filesCount);
        setProgress(progress);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        progressBar.setProgress(progress);
        // Three of ten files done shows "3/10".
        progressText.setText(progress + "/" + filesCount);
    }

    public void setProgressBarVisibility(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
