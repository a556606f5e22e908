/*
 * Base RecyclerView adapter that keeps a Context, an inflater and an ImageLoader, and exposes all
 * three to subclasses through getters.
 */
package app.ui.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImageLoader;

public abstract class BaseAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

  private final Context context;
  private final LayoutInflater inflater;
  private final ImageLoader config;

  public BaseAdapter(Context context, ImageLoader config) {
    this.context = context;
    // The inflater is created once here, so subclasses reuse it instead of calling
    // LayoutInflater.from for each view.
    this.inflater = LayoutInflater.from(context);
    this.config = config;
  }

  public ImageLoader getConfig() {
    return config;
  }

  public Context getContext() {
    return context;
  }

  public LayoutInflater getInflater() {
    return inflater;
  }
}
