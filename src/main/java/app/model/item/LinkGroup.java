/*
 * Realm-persisted group of links keyed by a long id, with a localized title and an image URL.
 * Links are kept both as an ordered RealmList and as two separate single references, each with its
 * own getter and setter.
 */
package app.model.item;

import app.workout.model.LocalizedText;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class LinkGroup implements RealmModel {

    //region Fields

    @PrimaryKey
    long mID;

    /**
     * Besides this list, firstLink and secondLink are stored as independent references; no code
     * here keeps them consistent with the list's contents.
     */
    RealmList<Link> links;

    Link firstLink;
    Link secondLink;
    LocalizedText title;

    String imageUrl;

    //endregion


    //region Getters/Setters

    public long getId() {
        return mID;
    }

    public RealmList<Link> getLinks() {
        return links;
    }

    public Link getFirstLink() {
        return firstLink;
    }

    public Link getSecondLink() {
        return secondLink;
    }
    
    public LocalizedText getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setIdValue(long id) {
        this.mID = id;
    }

    public void setLinks(RealmList<Link> links) {
        this.links = links;
    }

    public void setFirstLink(Link link) {
        firstLink = link;
    }

    public void setSecondLink(Link link) {
        secondLink = link;
    }

    /**
     * Despite its name, this writes the title field that getTitle returns, not any type value.
     */
    public void setType(LocalizedText value) {
        title = value;
    }

    public void setImageUrl(String value) {
        imageUrl = value;
    }

    //endregion
}
