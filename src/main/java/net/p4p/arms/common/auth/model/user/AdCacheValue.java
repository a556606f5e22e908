/*
 * Holds the signed-in user's names, email, image name, purchases and body data. initWithFacebook
 * fills the names and email, setBodyData fills the body data, and toMap turns the fields into a
 * name-to-value map for storing.
 */
package net.p4p.arms.common.auth.model.user;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.model.user.Gender;
import net.p4p.arms.core.billing.data.model.PurchaseEntry;

/**
 * The signed-in user's profile.
 */
public class AdCacheValue {

    private String firstName;

    private String lastName;

    private String email;

    private String profileImageName;

    /**
     * The user's purchases, keyed as they are stored.
     */
    private Map<String, PurchaseEntry> purchases;

    /**
     * The body data that the calorie estimates read: kg, cm and years. Until the user gives them,
     * they are the values the estimates take without a profile.
     */
    private double weight = 80.7;

    private double height = 175.5;

    private int age = 30;

    /**
     * NOT_SET until setBodyData gives a gender; toMap writes its name, so the default is stored as
     * NOT_SET.
     */
    private Gender gender = Gender.NOT_SET;

    public AdCacheValue() {
    }

    /**
     * Leaves email, image name and purchases null and the body data at its defaults.
     */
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

    public double getWeight() {
        return weight;
    }

    public double getHeight() {
        return height;
    }

    /**
     * Widens the stored int to double, so after setBodyData with an age of 30.9 this returns 30.0.
     */
    public double getAge() {
        return age;
    }

    public Gender getGender() {
        return gender;
    }

    public void setBodyData(double weight, double height, double age, Gender gender) {
        this.weight = weight;
        this.height = height;
        // The cast truncates toward zero: 30.9 becomes 30.
        this.age = (int) age;
        this.gender = gender;
    }

    /**
     * Nothing in this class assigns purchases, so this is null on objects from either constructor.
     */
    public Map<String, PurchaseEntry> getPurchases() {
        return purchases;
    }

    /**
     * Takes the names and email of a Facebook /me answer.
     */
    public void initWithFacebook(JSONObject profile) {
        // optString keeps the current value when a key is absent, so a partial answer does not
        // wipe known names or email.
        firstName = profile.optString("first_name", firstName);
        lastName = profile.optString("last_name", lastName);
        email = profile.optString("email", email);
    }

    /**
     * The stored fields by name.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("firstName", firstName);
        map.put("lastName", lastName);
        map.put("email", email);
        map.put("profileImageName", profileImageName);
        map.put("weight", weight);
        map.put("height", height);
        map.put("age", age);
        // Gender must not be null here, since name() is called on it. Purchases are not written to
        // the map.
        map.put("gender", gender.name());
        return map;
    }
}
