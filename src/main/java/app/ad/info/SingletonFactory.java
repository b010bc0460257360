package app.ad.info;

/**
 * Creates its instance on the first get() and returns that one from then on.
 */
public abstract class SingletonFactory<T> {
    private T instance;

    public abstract T create();

    public final synchronized T get() {
        if (instance == null) {
            instance = create();
        }
        return instance;
    }
}
