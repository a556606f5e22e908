/*
 * Single callback that is passed a list of selected Image objects.
 */
package app.picker.listener;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.List;

public interface ImagesCallback {

  void onImagesSelected(List<Image> images);
}
