package net.p4p.arms.auth.repository;

import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;

import f.c.m_2;
import net.p4p.arms.data.auth.models.user.AdCacheValue;

/**
 * Publishes the signed-in user's profile image URI, or the error that stands in for it, through
 * one stream.
 */
public class ProfileImageStore extends e.i.a.a.h_2<AdCacheValue> {

    /**
     * Carries both image URIs and exceptions, so one subscriber sees success and failure on the
     * same stream.
     */
    private f.c.j.a_2<m_2<Uri>> imageSubject = f.c.j.a_2.create();

    /**
     * Stays null until onAuthChanged sees a signed-in user; then points at profileImages/<uid>.
     */
    private e.f.d.i.j_2 profileImageRef;

    protected ProfileImageStore(e.i.a.a.d_2<AdCacheValue> options) {
        super(options);
        initAuthListener();
    }

    private void initAuthListener() {
        SLb.a(new AuthChangeListener(this));
    }

    @Override
    protected void db(AdCacheValue adCacheValue) {
        super.db(adCacheValue);

        // A missing image name is reported as NoProfileImageException rather than as an empty
        // result.
        if(adCacheValue.getProfileImageName() != null) {
            profileImageRef.dc(WLb.getValue().getValue().getProfileImageName()).gG()
                    .addOnSuccessListener(new DownloadUrlListener(this))
                    .addOnFailureListener(new ProfileLoadFailureListener(this));

        } else {
            imageSubject.A(m_2.q(new NoProfileImageException()));
        }

    }

    @Override
    protected void o(Throwable throwable) {
        super.o(throwable);
        // Any failure from the superclass is replaced by NoProfileImageException; the original
        // throwable is not forwarded.
        imageSubject.A(m_2.q(new NoProfileImageException()));
    }

    public void emitError(Exception e) {
        imageSubject.A(m_2.q(e));
    }

    public void onImageLoaded(Uri imageUri) {
        imageSubject.A(m_2.kb(imageUri));
    }


    public void uploadImage(String imageName, Uri fileUri, e.i.a.b.d_2<Uri> subscriber) {

        // Every branch sends the subscriber one result and then disposes it, either here or
        // through the listeners.
        if(WLb.getValue() != null && WLb.getValue().zN()) {
            e.f.d.i.A task = profileImageRef
                    .dc(imageName)
                    .u(fileUri);

            task.addOnSuccessListener_3(new UploadSuccessListener(subscriber));
            task.addOnFailureListener_3(new UploadFailureListener(subscriber));
        } else {
            subscriber.A(m_2.q(new NotSignedInException()));
            subscriber.dispose();
        }

    }

    /**
     * Subscribes to the profile image URI or the error that replaced it.
     */
    public void observeImage(e.i.a.b.d_2<Uri> subscriber) {
        imageSubject.a(subscriber);
    }

    /**
     * Points the profile image reference at the signed-in user's folder.
     *
     * @param auth the auth owner
     */
    public void onAuthChanged(FirebaseAuth auth) {
        if (auth.qD() != null) {
            profileImageRef = e.f.d.i.c_2.getInstance()
                    .getReference()
                    .dc("profileImages")
                    .dc(auth.qD().getUid());
        } else {
            // On sign-out only the error is emitted; profileImageRef keeps its previous value.
            imageSubject.A(m_2.q(new NotSignedInException()));
        }
    }

    public void saveProfile(AdCacheValue cacheValue) {
        TLb
                .q(cacheValue.toMap());
    }

}
