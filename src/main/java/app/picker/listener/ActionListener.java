/*
 * Callback pair for a done action and a camera action; neither takes arguments.
 */
package app.picker.listener;

public interface ActionListener {

  void onDoneClick();

  void onCameraClick();
}
