package app.ad.info;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reads fields and calls methods by name, for AdInfoParser. Fields and methods are made
 * accessible first.
 */
public class ReflectHelper {

    /**
     * Reads the field declared by the object's own runtime class, not one it inherits.
     */
    public static Object getField(Object obj, String name) throws NoSuchFieldException, IllegalAccessException {
        return getField(obj, obj.getClass(), name);
    }

    /**
     * Reads the field declared by cls, which may be any class in the object's hierarchy.
     */
    public static Object getField(Object obj, Class cls, String name) throws NoSuchFieldException, IllegalAccessException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(obj);
    }

    /**
     * Calls the method of that name with as many parameters as args holds (null for none),
     * looked for in the runtime class and then in each superclass.
     */
    public static Object callMethod(Object obj, String name, Object[] args)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        int count = args == null ? 0 : args.length;
        for (Class cls = obj.getClass(); cls != null; cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length == count) {
                    method.setAccessible(true);
                    return method.invoke(obj, args);
                }
            }
        }
        throw new NoSuchMethodException(name);
    }
}
