/*
 * Waits for the Firebase sign-in made with a Facebook credential and passes the task, with the
 * Facebook profile JSON, to the presenter. The presenter saves that profile only if the sign-in
 * succeeded.
 */
package net.p4p.arms.main.login;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

public final class ProfileSaveCompleteListener implements OnCompleteListener {

    private final LoginPresenter presenter;
    private final JSONObject profileObject;

    public ProfileSaveCompleteListener(LoginPresenter presenter, JSONObject profileObject) {
        this.presenter = presenter;
        this.profileObject = profileObject;
    }

    @Override public final void onComplete(Task task) {
        presenter.onProfileSaveComplete(profileObject, task);
    }

}
