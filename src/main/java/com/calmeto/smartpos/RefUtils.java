package com.calmeto.smartpos;

import com.calmeto.smartpos.service.RequestBean;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 反射工具: copies the fields of a RequestBean into a device-specific compat bean by field name.
 */
public class RefUtils {
    private static final String[] AMOUNT_FIELDS = {"transAmount", "returnGoodsAmount", "purchaseVoidAmount"};

    /** Field name to value of the bean, the fields of its class and of its superclasses (subclass wins). */
    public static Map<String, Object> getFieldValueMapCompat(RequestBean bean) {
        Map<String, Object> map = new HashMap<>();
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || map.containsKey(f.getName())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    map.put(f.getName(), f.get(bean));
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return map;
    }

    /** Sets each field of target's class that has a same-named, same-typed entry in values. */
    public static void setFieldValue(RequestBean target, Map<String, Object> values) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Object v = values.get(f.getName());
                if (Modifier.isStatic(f.getModifiers()) || !values.containsKey(f.getName())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    if (v != null || !f.getType().isPrimitive()) {
                        f.set(target, v);
                    }
                } catch (IllegalArgumentException | IllegalAccessException ignored) {
                }
            }
        }
    }

    /** As setFieldValue, with the amounts turned from yuan into fen (Centerm wants fen). */
    public static void setFieldValueCent(RequestBean target, Map<String, Object> values) {
        Map<String, Object> copy = new HashMap<>(values);
        for (String name : AMOUNT_FIELDS) {
            Object v = copy.get(name);
            if (v instanceof String && !((String) v).trim().isEmpty()) {
                try {
                    copy.put(name, new BigDecimal(((String) v).trim()).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        setFieldValue(target, copy);
    }
}
