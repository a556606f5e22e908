/*
 * Static lookups that find an enum constant by linear scan over getEnumConstants, matching on
 * ordinal, lowercase name, or the result of a no-argument method called by reflection. Every
 * lookup returns null when nothing matches.
 */
package app.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Enum Utils to make stuff easier duh
 */
public class EnumUtils {
    /**
     * Calls the named no-arg method, which must be declared on the enum itself and return an int,
     * on each constant and returns the first whose result equals value; reflection failures are
     * printed and also end in null.
     */
    public static <E extends Enum<E>> E fromMethodValue(Class<E> enumClass, int value , String methodName) {
        try {
            Method method = enumClass.getDeclaredMethod(methodName);
            for (E e : enumClass.getEnumConstants()) {
                int invoke = (Integer) method.invoke(e);
                if (invoke == value) return e;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The long ordinal is compared directly, so a negative or too-large value just finds nothing
     * and gives null.
     */
    public static <E extends Enum<E>> E fromOrdinal(Class<E> enumClass, long ordinal) {
        for (E e : enumClass.getEnumConstants()) {
            if (e.ordinal() == ordinal) return e;
        }
        return null;
    }

    public static <E extends Enum<E>, S> E fromName(Class<E> enumClass, S name) {
        for (E e : enumClass.getEnumConstants()) {
            // Only the lowercased constant name is compared, with equals, so a constant FAST
            // matches the String "fast" but not "FAST" and not any non-String value.
            if (e.name().toLowerCase().equals(name)) return e;
        }
        return null;
    }


    public static <E extends Enum<E>> E fromMethodValueIgnoreCase(Class<E> enumClass, String value , String methodName) {
        try {
            Method method = enumClass.getDeclaredMethod(methodName);
            for (E e : enumClass.getEnumConstants()) {
                String invoke = (String) method.invoke(e);
                // The method result, which must be a String, is compared without regard to case,
                // so a result "Run" matches "RUN" or "run".
                if (invoke.toLowerCase().equalsIgnoreCase(value)) return e;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
