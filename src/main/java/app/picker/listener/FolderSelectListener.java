/*
 * Single callback that is passed the selected Folder.
 */
package app.picker.listener;

import com.nguyenhoanglam.imagepicker.model.Folder;

public interface FolderSelectListener {

  void onFolderSelected(Folder folder);
}
