package app.download;

import g.l.a.o.c_2;

//下载回调
public class DownloadListenerAdapter extends g.l.a.m.a {


    /**
     * Every callback is an empty override, so a subclass only overrides the events it needs.
     */
    @Override
    public void a(c_2 task) {
    }

    @Override
    public void b(c_2 task) {
    }

    @Override
    public void c(c_2 task) {

    }

    @Override
    public void d(c_2 task) {

    }

    @Override
    public void e(c_2 task) {
    }

    @Override
    public void f(c_2 task) {
    }

    @Override
    public void g(c_2 task) {

    }

    @Override
    public void h(c_2 task) {

    }
}
