package net.p4p.arms.common.auth.model.user;

/**
 * The signed-in user's profile.
 */
public class AdCacheValue {

    private String firstName;

    private String lastName;

    private String profileImageName;

    public AdCacheValue() {
    }

    public AdCacheValue(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getProfileImageName() {
        return profileImageName;
    }

    public void setProfileImageName(String profileImageName) {
        this.profileImageName = profileImageName;
    }
}
