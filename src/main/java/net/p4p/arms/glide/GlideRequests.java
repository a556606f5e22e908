/*
 * Request manager that hands out GlideRequest builders and keeps its options as
 * GlideRequestOptions. The typed load and request methods cast what the superclass returns, which
 * holds only when the superclass builds its requests through the as() factory here.
 */
package net.p4p.arms.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that creates {@link GlideRequest}s and applies
 * {@link GlideRequestOptions}.
 *
 * @see GlideApp
 * @see GlideRequest
 */
public class GlideRequests extends RequestManager {
  public GlideRequests(Glide glide, Lifecycle lifecycle,
                RequestManagerTreeNode requestManagerTreeNode,
                Context context) {
    super(glide, lifecycle, requestManagerTreeNode, context);
  }

  @Override
  protected void b(RequestOptions toApply) {
    // A plain RequestOptions, for example new RequestOptions(), is copied into a new
    // GlideRequestOptions via apply before reaching the superclass; options already of that type
    // pass through unchanged.
    super.b(!(toApply instanceof GlideRequestOptions) ? new GlideRequestOptions().apply(toApply) : toApply);
  }

  @Override
  public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
    // The new builder receives this manager together with the inherited HBa and context values.
    return new GlideRequest<>(HBa, this, resourceClass, context);
  }

  @Override
  public GlideRequest<Drawable> nu() {
    return (GlideRequest<Drawable>)super.nu();
  }

    @Override
    public GlideRequest<Drawable> load(String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @Override
    public GlideRequest<Drawable> load(Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }


    @Override
    public GlideRequest<Bitmap> mu() {
        return (GlideRequest<Bitmap>) super.mu();
    }

    @Override
    public GlideRequest<Drawable> load(Integer o) {
        return (GlideRequest<Drawable>) super.load(o);
    }
}
