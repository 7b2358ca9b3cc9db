// Stand-in for XDroidMvp (not served): hands out the app's image loader.
package cn.droidlover.xdroidmvp.imageloader;

public class ILFactory {
    private static final ILoader loader = new GlideLoader();

    public static ILoader getLoader() {
        return loader;
    }
}
