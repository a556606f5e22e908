/*
 * Lists the error kinds the error dialog can show, each tied to the string resource of its
 * message.
 */
package net.p4p.arms.base.widgets.dialogs;

import net.p4p.seven.R;

/**
 * What went wrong, with the message the error dialog shows for it.
 */
public enum ErrorType {
    UNKNOWN(R.string.error_unknown),
    NO_PLAY_SERVICES(R.string.error_no_play_services),
    NO_INTERNET(R.string.error_no_internet);

    private final int messageResId;

    ErrorType(int messageResId) {
        this.messageResId = messageResId;
    }

    public int getMessageResId() {
        return messageResId;
    }
}
