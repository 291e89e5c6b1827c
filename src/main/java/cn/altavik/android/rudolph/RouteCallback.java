package cn.altavik.android.rudolph;

public interface RouteCallback {
    void a();

    void a(Throwable throwable);
}
