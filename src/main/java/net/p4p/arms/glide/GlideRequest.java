/*
 * Request builder whose chained calls return GlideRequest, so callers keep the app's typed API.
 * The load, apply and transition overrides call the superclass and return this. The option methods
 * rewrite the lCa field by converting the current options to GlideRequestOptions when needed and
 * then applying one setting. GlideRequests.as creates these builders.
 */
package net.p4p.arms.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request builder that applies its options through {@link GlideRequestOptions}.
 *
 * @see GlideRequests
 * @see GlideRequestOptions
 *
 * @param <TranscodeType> The type of resource that will be delivered.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

  GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

    /**
     * Returns this after the superclass records the model, so chained calls stay typed as
     * GlideRequest.
     */
    @Override
    public GlideRequest<TranscodeType> load(Object o) {
        super.load(o);
        return this;
    }

  /**
   * All the option methods below follow this pattern. If iu() already returns GlideRequestOptions,
   * it is reused; otherwise a new GlideRequestOptions copies lCa through apply. The result of the
   * chained call replaces lCa, so settings accumulate across calls.
   */
  public GlideRequest<TranscodeType> fitCenter() {
    lCa = (iu() instanceof GlideRequestOptions ? (GlideRequestOptions) iu() : new GlideRequestOptions().apply(lCa)).ku();
    return this;
  }

    public GlideRequest<TranscodeType> placeholder(int resId) {
        lCa = (iu() instanceof GlideRequestOptions ? (GlideRequestOptions) iu() : new GlideRequestOptions().apply(lCa)).ie(resId);
        return this;
    }

  public GlideRequest<TranscodeType> centerCrop() {
    lCa = (iu() instanceof GlideRequestOptions ? (GlideRequestOptions) iu() : new GlideRequestOptions().apply(lCa)).ju();
    return this;
  }

  public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
    lCa = (iu() instanceof GlideRequestOptions ? (GlideRequestOptions) iu() : new GlideRequestOptions().apply(lCa)).diskCacheStrategy(strategy);
    return this;
  }

  public GlideRequest<TranscodeType> dontTransform() {
    lCa = (iu() instanceof GlideRequestOptions ? (GlideRequestOptions) iu() : new GlideRequestOptions().apply(lCa)).dontTransform();
    return this;
  }

  public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
    lCa = (iu() instanceof GlideRequestOptions ? (GlideRequestOptions) iu() : new GlideRequestOptions().apply(lCa)).a(transformation);
    return this;
  }

  public GlideRequest<TranscodeType> transforms(Transformation<Bitmap>... transformations) {
    lCa = (iu() instanceof GlideRequestOptions ? (GlideRequestOptions) iu() : new GlideRequestOptions().apply(lCa)).transforms(transformations);
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> apply(RequestOptions o) {
    super.apply(o);
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    super.transition(transitionOptions);
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> load(Uri uri) {
    super.load(uri);
    return this;
  }

    @Override
    public GlideRequest<TranscodeType> load(String string) {
        super.load(string);
        return this;
    }

    /**
     * Unlike the other load overloads, this one casts the superclass result instead of returning
     * this; the cast holds only when super.load returns a GlideRequest, and otherwise throws
     * ClassCastException.
     */
    @Override
    public GlideRequest<TranscodeType> load(Integer o) {
        return (GlideRequest<TranscodeType>) super.load(o);
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
