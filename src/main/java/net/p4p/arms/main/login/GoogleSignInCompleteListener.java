/*
 * Waits for the Firebase sign-in made with a Google credential and passes the task, with the
 * Google account it came from, to the presenter. The presenter loads the profile on success or
 * shows the error.
 */
package net.p4p.arms.main.login;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class GoogleSignInCompleteListener implements OnCompleteListener {

    private final LoginPresenter presenter;
    private final GoogleSignInAccount account;

    public GoogleSignInCompleteListener(LoginPresenter presenter, GoogleSignInAccount account) {
        this.presenter = presenter;
        this.account = account;
    }

    @Override public final void onComplete(Task task) {
        presenter.onGoogleSignInComplete(account, task);
    }

}
