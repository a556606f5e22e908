/*
 * Fills the weight, height, age and gender fields from one profile. On save, it writes them back
 * and leaves the screen. profile() picks the source: the user repository's value when the user is
 * signed in and a value is loaded, otherwise the body data kept by PlayServicesUtils.
 */
package net.p4p.arms.main.settings.edit.body;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import app.model.user.Gender;
import net.p4p.arms.common.auth.model.user.AdCacheValue;
import net.p4p.arms.core.BaseMvpFragment;
import net.p4p.arms.core.BasePresenter;
import net.p4p.arms.util.PlayServicesUtils;
import net.p4p.seven.R;

/**
 * The body data the calorie estimate reads: saved in the signed-in user's profile, else on this
 * device.
 */
public class BodyDataFragment extends BaseMvpFragment<BasePresenter<?>> {

    private EditText weight;
    private EditText height;
    private EditText age;
    private RadioGroup gender;

    @Override
    protected BasePresenter<?> createPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_body_data, container, false);
        weight = view.findViewById(R.id.bodyWeight);
        height = view.findViewById(R.id.bodyHeight);
        age = view.findViewById(R.id.bodyAge);
        gender = view.findViewById(R.id.bodyGender);
        AdCacheValue profile = profile();
        weight.setText(String.valueOf(profile.getWeight()));
        height.setText(String.valueOf(profile.getHeight()));
        age.setText(String.valueOf(profile.getAge()));
        // MALE and FEMALE check their buttons; any other gender passes View.NO_ID, which leaves no
        // button checked.
        gender.check(profile.getGender() == Gender.MALE ? R.id.bodyMale : profile.getGender() == Gender.FEMALE ? R.id.bodyFemale : View.NO_ID);
        view.findViewById(R.id.bodySave).setOnClickListener(v -> save());
        return view;
    }

    private AdCacheValue profile() {
        // A user who is signed in but has no repository value yet falls back to the local body
        // data.
        if (baseActivity.isSignedIn() && baseActivity.getApp().getUserRepository().getValue() != null) {
            return baseActivity.getApp().getUserRepository().getValue();
        }
        return PlayServicesUtils.getBodyData();
    }

    private void save() {
        // The profile is fetched again at save time, so the edits go onto whichever profile is
        // current at that moment.
        AdCacheValue profile = profile();
        // Empty fields keep the values from the profile. Text that is not a number makes
        // Double.parseDouble throw NumberFormatException, and nothing is saved.
        profile.setBodyData(valueOf(weight, profile.getWeight()), valueOf(height, profile.getHeight()),
                valueOf(age, profile.getAge()), gender.getCheckedRadioButtonId() == R.id.bodyMale ? Gender.MALE
                        : gender.getCheckedRadioButtonId() == R.id.bodyFemale ? Gender.FEMALE : Gender.NOT_SET);
        // The target is chosen by sign-in alone: a signed-in user whose repository had no value
        // gets the local profile read above saved to the repository.
        if (baseActivity.isSignedIn()) {
            baseActivity.getApp().getUserRepository().saveProfile(profile);
        } else {
            PlayServicesUtils.setBodyData(profile);
        }
        // Leaves the screen right after the save call returns.
        baseActivity.getRouter().exit();
    }

    /**
     * An empty field keeps the value it had.
     */
    private static double valueOf(EditText field, double value) {
        // For example, a weight field holding 72.5 gives 72.5, while an empty field gives the
        // weight loaded from the profile.
        return field.length() == 0 ? value : Double.parseDouble(field.getText().toString());
    }
}
