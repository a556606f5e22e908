/*
 * Options class in which each method forwards to one superclass method and narrows the return type
 * to GlideRequestOptions, so chains built in GlideRequest and GlideRequests keep this type. No
 * method adds behaviour of its own. GlideRequests.b converts plain options into this class, and
 * GlideRequest stores its options in this form.
 */
package net.p4p.arms.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

import e.b.a.c.h_2;

/**
 * Request options whose chained calls return {@link GlideRequestOptions}.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

  /**
   * These casts rely on the superclass returning this object or a copy of the same runtime class;
   * any other RequestOptions would throw ClassCastException.
   */
  @Override
  public final GlideRequestOptions sizeMultiplier(float value) {
    return (GlideRequestOptions) super.sizeMultiplier(value);
  }

  @Override
  public final GlideRequestOptions ab(boolean flag) {
    return (GlideRequestOptions) super.ab(flag);
  }

  @Override
  public final GlideRequestOptions bb(boolean flag) {
    return (GlideRequestOptions) super.bb(flag);
  }

  @Override
  public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideRequestOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public final GlideRequestOptions priority(Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }

  @Override
  public final GlideRequestOptions ie(int resourceId) {
    return (GlideRequestOptions) super.ie(resourceId);
  }

  @Override
  public final GlideRequestOptions pe(int resourceId) {
    return (GlideRequestOptions) super.pe(resourceId);
  }

  @Override
  public final GlideRequestOptions error(int resourceId) {
    return (GlideRequestOptions) super.error(resourceId);
  }

  @Override
  public final GlideRequestOptions override(int width, int height) {
    return (GlideRequestOptions) super.override(width, height);
  }

  /**
   * A narrowed clone lets a copy keep the typed chain; the cast holds only if the superclass copy
   * is a GlideRequestOptions.
   */
  @Override
  public final GlideRequestOptions clone() {
    return (GlideRequestOptions) super.clone();
  }

  @Override
  public final <T> GlideRequestOptions set(Option<T> option, T value) {
    return (GlideRequestOptions) super.set(option, value);
  }

  @Override
  public final GlideRequestOptions decode(Class<?> resourceClass) {
    return (GlideRequestOptions) super.decode(resourceClass);
  }

  @Override
  public final GlideRequestOptions f(h_2 value) {
    return (GlideRequestOptions) super.f(value);
  }

  @Override
  public final GlideRequestOptions downsample(DownsampleStrategy strategy) {
    return (GlideRequestOptions) super.downsample(strategy);
  }

  @Override
  public final GlideRequestOptions a(Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.a(transformation);
  }

  @SafeVarargs
  public final GlideRequestOptions transforms(Transformation<Bitmap>... transformations) {
    return (GlideRequestOptions) super.a(transformations);
  }

  @Override
  public final GlideRequestOptions apply(RequestOptions other) {
    return (GlideRequestOptions) super.apply(other);
  }

  /**
   * Returns this instead of casting, since lock is called for its effect and the object itself is
   * the chain value.
   */
  @Override
  public final GlideRequestOptions lock() {
    super.lock();
    return this;
  }

  @Override
  public final GlideRequestOptions Av() {
    return (GlideRequestOptions) super.Av();
  }

  @Override
  public final GlideRequestOptions yv() {
    return (GlideRequestOptions) super.yv();
  }

  @Override
  public final GlideRequestOptions ju() {
    return (GlideRequestOptions) super.ju();
  }

  @Override
  public final GlideRequestOptions ku() {
    return (GlideRequestOptions) super.ku();
  }

  /**
   * Public name for the superclass method lu; it is not an override, and
   * GlideRequest.dontTransform reaches the superclass through here.
   */
  public final GlideRequestOptions dontTransform() {
    return (GlideRequestOptions) super.lu();
  }

  @Override
  public final GlideRequestOptions zv() {
    return (GlideRequestOptions) super.zv();
  }

  @Override
  public final GlideRequestOptions ev() {
    return (GlideRequestOptions) super.ev();
  }
}
