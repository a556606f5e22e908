/*
 * Marker interface with no methods; it only bounds the view type a Presenter can attach.
 */
package app.ui.base;

public interface MvpView {

}
