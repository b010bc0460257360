/*
 * Gives access to a SingletonHolder made by the create method of a static SingletonFactory; how
 * often create runs depends on that factory's get.
 */
package app.login;

import app.ad.info.SingletonFactory;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class SingletonHolder {

    public static final SingletonFactory<SingletonHolder> factory = new SingletonFactory<SingletonHolder>() {
        @Override
        public SingletonHolder create() {
            return new SingletonHolder();
        }
    };

    public static final SingletonHolder getInstance() {
        return factory.get();
    }
}
