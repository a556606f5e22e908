/*
 * Holds at most one attached view. detachView clears it, so check isViewAttached before using
 * getView's result.
 */
package app.ui.base;

public class Presenter<T extends MvpView> {

  private T view;

  public void detachView() {
    this.view = null;
  }

  public boolean isViewAttached() {
    return view != null;
  }

  public void attachView(T view) {
    this.view = view;
  }

  public T getView() {
    return view;
  }
}
