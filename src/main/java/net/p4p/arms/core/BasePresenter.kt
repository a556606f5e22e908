package net.p4p.arms.core

import net.p4p.arms.service.rx.BaseSubscriber

/**
 * Base presenter.
 *
 * @param <V> View subclass.
 */
abstract class BasePresenter<V : ViewContext> constructor(@JvmField var view: V?) {

    @JvmField
    protected val TAG = javaClass.simpleName

    /**
     * A null view or non-BaseActivity context throws during construction.
     */
    @JvmField
    val context: BaseActivity<*> = view?.getContext() as BaseActivity<*>

    /**
     * Declared after context, which it reads; throws if getRouter() returns null.
     */
    @JvmField
    protected var router = context.getRouter()!!

    abstract fun initialize()

    open fun detachView() {
        view = null
    }

    ///////////////////////////////////////////////////////////////
    ////////////////////  staff callbacks start ///////////////////

    fun createBooleanCallback(): BaseSubscriber<Boolean> {
        return UpdateObserver(this)
    }
    //////// end of staff callbacks //////////
}
