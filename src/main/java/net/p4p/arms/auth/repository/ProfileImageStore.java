/*
 * Holds the signed-in user's profile record and derives a stream of profile image URIs from it.
 * The constructor registers an auth listener that points profileImageRef at profileImages, then
 * the user's uid, in Firebase Storage. Each profile value that has an image name is resolved
 * against that reference into a download URL. Both results and failures are pushed into
 * imageSubject, which observeImage exposes. Uploads are written under the same reference.
 */
package net.p4p.arms.auth.repository;

import net.p4p.arms.service.rx.ResultSubscriber;

import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import io.reactivex.subjects.BehaviorSubject;

import io.reactivex.Notification;
import net.p4p.arms.common.auth.model.user.AdCacheValue;

public class ProfileImageStore extends e.i.a.a.ValueStore<AdCacheValue> {

    /**
     * A BehaviorSubject of Notifications: new observers get the latest item first, and errors
     * arrive as items without ending the subject.
     */
    private BehaviorSubject<Notification<Uri>> imageSubject = BehaviorSubject.create();

    /**
     * Null until a signed-in user is seen; sign-out leaves the previous folder in place.
     */
    private StorageReference profileImageRef;

    protected ProfileImageStore(e.i.a.a.StoreOptions<AdCacheValue> options) {
        super(options);
        initAuthListener();
    }

    private void initAuthListener() {
        auth.addAuthStateListener(new AuthChangeListener(this));
    }

    @Override
    protected void onValue(AdCacheValue adCacheValue) {
        super.onValue(adCacheValue);

        // Needs profileImageRef, so onAuthChanged must have run for a signed-in user first.
        if(adCacheValue.getProfileImageName() != null) {
            profileImageRef.child(subject.getValue().getValue().getProfileImageName()).getDownloadUrl()
                    .addOnSuccessListener(new DownloadUrlListener(this))
                    .addOnFailureListener(new ProfileLoadFailureListener(this));

        } else {
            imageSubject.onNext(Notification.createOnError(new NoProfileImageException()));
        }

    }

    @Override
    protected void onError(Throwable throwable) {
        super.onError(throwable);
        // The original throwable reaches only super.onError.
        imageSubject.onNext(Notification.createOnError(new NoProfileImageException()));
    }

    public void emitError(Exception e) {
        imageSubject.onNext(Notification.createOnError(e));
    }

    public void onImageLoaded(Uri imageUri) {
        imageSubject.onNext(Notification.createOnNext(imageUri));
    }


    public void uploadImage(String imageName, Uri fileUri, ResultSubscriber<Uri> subscriber) {

        // Uploads only when the latest notification is a value; otherwise the subscriber gets
        // NotSignedInException and is disposed at once.
        if(subject.getValue() != null && subject.getValue().isOnNext()) {
            UploadTask task = profileImageRef
                    .child(imageName)
                    .putFile(fileUri);

            // UploadSuccessListener fetches the download URL before anything reaches the
            // subscriber.
            task.addOnSuccessListener(new UploadSuccessListener(subscriber));
            task.addOnFailureListener(new UploadFailureListener(subscriber));
        } else {
            subscriber.onNext(Notification.createOnError(new NotSignedInException()));
            subscriber.dispose();
        }

    }

    /**
     * Subscribes to the profile image URI or the error that replaced it.
     */
    public void observeImage(ResultSubscriber<Uri> subscriber) {
        imageSubject.subscribe(subscriber);
    }

    /**
     * Points the profile image reference at the signed-in user's folder.
     *
     * @param auth the auth owner
     */
    public void onAuthChanged(FirebaseAuth auth) {
        if (auth.getCurrentUser() != null) {
            profileImageRef = FirebaseStorage.getInstance()
                    .getReference()
                    .child("profileImages")
                    .child(auth.getCurrentUser().getUid());
        } else {
            imageSubject.onNext(Notification.createOnError(new NotSignedInException()));
        }
    }

    public void saveProfile(AdCacheValue cacheValue) {
        // updateChildren writes only the keys in toMap and leaves the record's other fields as
        // they are.
        reference
                .updateChildren(cacheValue.toMap());
    }

}
