/*
 * Null-or-empty checks over text, collections, maps and arrays.
 */
package com.evtevex.utils;

import java.util.Collection;
import java.util.Map;

public final class Preconditions {

    private Preconditions() {
    }

    /** True for null, an empty text, collection, map or array. */
    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        // Reflection reads the length of any array, primitive ones included. Any other non-null
        // object is never empty.
        return o.getClass().isArray() && java.lang.reflect.Array.getLength(o) == 0;
    }

    /**
     * Accepts only a Collection. Null counts as empty, so it gives false.
     */
    public static boolean isNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }
}
