package net.p4p.arms.downloader;

import e.j.a.a_2;
import e.j.a.l_2;

/**
 * 下载任务监听基类，其余回调为空实现或交给父类
 */
public class DownloadTaskListener extends l_2 {
    /**
     * Progress callbacks do nothing here; subclasses override only the events they need.
     */
    @Override
    protected void a(a_2 task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void a(a_2 task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        super.a(task, etag, isContinue, soFarBytes, totalBytes);
    }

    @Override
    protected void b(a_2 task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void c(a_2 task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void a(a_2 task, Throwable ex, int retryingTimes, int soFarBytes) {
        super.a(task, ex, retryingTimes, soFarBytes);
    }

    @Override
    protected void h(a_2 task) {
        super.h(task);
    }

    @Override
    protected void i(a_2 task) {
    }

    @Override
    protected void f(a_2 task) throws Throwable {
        super.f(task);
    }

    @Override
    protected boolean Ws() {
        return super.Ws();
    }

    /**
     * Subclasses must override this; the base version throws AbstractMethodError when called.
     */
    protected void a(a_2 task, Throwable e) {
        throw new AbstractMethodError();
    }

    /**
     * Must be overridden like the error callback; TaskListenerAdapter overrides both.
     */
    protected void g(a_2 task) {
        throw new AbstractMethodError();
    }
}
