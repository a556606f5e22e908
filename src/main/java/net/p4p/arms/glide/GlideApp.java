/*
 * Entry points that cast Glide's request manager to GlideRequests; the cast throws
 * ClassCastException if Glide returns any other manager type.
 */
package net.p4p.arms.glide;

import android.content.Context;

import androidx.fragment.app.i_2;

import com.bumptech.glide.Glide;

/**
 * Entry points that return {@link GlideRequests}.
 */
public final class GlideApp {

  public static GlideRequests with(i_2 host) {
    return (GlideRequests) Glide.with(host);
  }

  public static GlideRequests with(Context context) {
    return (GlideRequests) Glide.with(context);
  }
}
