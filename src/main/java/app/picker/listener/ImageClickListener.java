/*
 * Click callback that receives the view, its position and a selection flag, and returns a boolean.
 */
package app.picker.listener;

import android.view.View;

public interface ImageClickListener {

  boolean onImageClick(View view, int position, boolean isSelected);
}
