/*
 * Holds one loading flag for icon data; IconDataCallback updates the shared instance in
 * IconLoaderHolder.
 */
package app.login;

public class IconLoader {
    public boolean loading = false;

    public IconLoader(IconDataCallback ignored) {
        this();
    }

    public IconLoader() {
    }

    public enum IconLoaderHolder {
        INSTANCE;
        
        public IconLoader iconLoader;

        IconLoaderHolder() {
            this.iconLoader = new IconLoader(null);
        }
    }

    /**
     * Returns the value it stored; a null loader throws NullPointerException.
     */
    public static boolean setLoading(IconLoader iconLoader, boolean loading) {
        iconLoader.loading = loading;
        return loading;
    }
}
