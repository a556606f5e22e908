/*
 * Receives either the loaded Image and Folder lists together, or the Throwable raised while
 * loading.
 */
package app.picker.listener;

import com.nguyenhoanglam.imagepicker.model.Folder;
import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.List;

public interface ImageLoadListener {

  void onImagesLoaded(List<Image> Images, List<Folder> folders);

  void onError(Throwable throwable);
}
