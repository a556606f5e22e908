/*
 * Gives its dialogs a frameless full-screen window. onCreate sets the style, and resizeDialog,
 * which the base class runs on each onStart, stretches the window and on tablets sets the content
 * view's width.
 */
package net.p4p.arms.core

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import net.p4p.seven.R

/**
 * Full-screen dialog; on tablets the content view is narrowed to 60% of the screen width.
 *
 * @param <P> Presenter subclass.
 */
abstract class FullScreenDialogFragment<P : BasePresenter<*>> : BaseDialogFragment<P>() {
    /**
     * Null keeps the full width. Otherwise the view must already carry layout params, since
     * resizeDialog changes their width.
     */
    protected abstract val contentView: View?
    private var viewCache: HashMap<*, *>? = null

    override fun resizeDialog() {
        // The window fills the screen on every device; tablets only narrow the content view below.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // Throws ClassCastException unless the host activity is a BaseActivity.
        val isTablet = (activity as BaseActivity<*>).isTablet()
        if (isTablet && contentView != null) {
            val displayMetrics = resources.displayMetrics
            // This runs again on every start, so a rotated tablet gets 60% of its new width; for
            // example, 1200 px gives 720.
            val percentage = 0.6
            // E.g. a 1600 px wide screen gives 960 px; toInt truncates.
            val dialogWidth = (displayMetrics.widthPixels * percentage).toInt()
            val params = contentView!!.layoutParams
            params.width = dialogWidth
            contentView!!.layoutParams = params
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here, before the dialog is built, because setStyle has no effect once the dialog
        // exists.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // No-op while viewCache is null.
        clearViewCache()
    }

    open fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }
}
