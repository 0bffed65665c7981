// Stand-in for the Firebase Realtime Database snapshot (com.google.firebase.database.DataSnapshot).
// Written from how this project calls it: a copy of one path's value taken at read time.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The value of one path as it was when read. Later writes to the database do not change it.
 */
public class DataSnapshot {
    private final String key;
    private final Object value;
    private final String orderBy;

    DataSnapshot(String key, Object value, String orderBy) {
        this.key = key;
        this.value = value;
        this.orderBy = orderBy;
    }

    /** Returns the last key of the path, or null for the root. */
    public String getKey() {
        return key;
    }

    /**
     * Returns the children, ordered by the query's named child and then by key; for a plain
     * reference, by key. A leaf or a missing value has no children.
     */
    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                children.add(new DataSnapshot(e.getKey(), e.getValue(), null));
            }
        }
        Collections.sort(children, new Comparator<DataSnapshot>() {
            @Override
            public int compare(DataSnapshot x, DataSnapshot y) {
                int byChild = orderBy == null ? 0 : compareValues(x.child(orderBy), y.child(orderBy));
                // Keys compare as plain strings here; real Firebase puts integer-like keys first,
                // in numeric order.
                return byChild != 0 ? byChild : x.key.compareTo(y.key);
            }
        });
        return children;
    }

    /** Returns the value: a HashMap of children for a node, the leaf itself, or null. */
    public Object getValue() {
        return value;
    }

    /**
     * Returns a new T whose public fields, or set + name setters, take the children of the same
     * name. Numbers are converted to the field's or parameter's type; other children are ignored.
     * Returns null when nothing is here.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        if (!(value instanceof Map)) {
            // A leaf of another type throws ClassCastException here; real Firebase throws
            // DatabaseException.
            return type.cast(convert(value, type));
        }
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                Method setter = setter(type, e.getKey());
                Field field = setter == null ? field(type, e.getKey()) : null;
                if (setter != null) {
                    setter.setAccessible(true);
                    setter.invoke(object, convert(e.getValue(), setter.getParameterTypes()[0]));
                } else if (field != null) {
                    field.setAccessible(true);
                    field.set(object, convert(e.getValue(), field.getType()));
                }
            }
            return object;
        } catch (ReflectiveOperationException ex) {
            // Failures surface as RuntimeException here, where the real mapper throws
            // DatabaseException.
            throw new RuntimeException("cannot map " + key + " onto " + type.getName(), ex);
        }
    }

    private Object child(String name) {
        return value instanceof Map ? ((Map<?, ?>) value).get(name) : null;
    }

    /** Missing first, then booleans, numbers, strings, and nodes (or other leaves) last. */
    private static int compareValues(Object x, Object y) {
        int rx = rank(x);
        int ry = rank(y);
        if (rx != ry) {
            return Integer.compare(rx, ry);
        }
        if (x instanceof Boolean) {
            return Boolean.compare((Boolean) x, (Boolean) y);
        }
        if (x instanceof Number) {
            return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
        }
        if (x instanceof String) {
            return ((String) x).compareTo((String) y);
        }
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Boolean) {
            return 1;
        }
        if (v instanceof Number) {
            return 2;
        }
        if (v instanceof String) {
            return 3;
        }
        return 4;
    }

    /** Finds a public one-argument setXxx for name, as written or with its first letter raised. */
    private static Method setter(Class<?> type, String name) {
        String exact = "set" + name;
        String bean = name.isEmpty() ? exact
                : "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method method : type.getMethods()) {
            if ((method.getName().equals(exact) || method.getName().equals(bean))
                    && method.getParameterTypes().length == 1
                    && !Modifier.isStatic(method.getModifiers())
                    && !method.isAnnotationPresent(Exclude.class)) {
                return method;
            }
        }
        return null;
    }

    private static Field field(Class<?> type, String name) {
        try {
            Field field = type.getField(name);
            return Modifier.isStatic(field.getModifiers()) ? null : field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number n = (Number) value;
        if (type == int.class || type == Integer.class) {
            return n.intValue();
        }
        if (type == long.class || type == Long.class) {
            return n.longValue();
        }
        if (type == double.class || type == Double.class) {
            return n.doubleValue();
        }
        if (type == float.class || type == Float.class) {
            return n.floatValue();
        }
        if (type == short.class || type == Short.class) {
            return n.shortValue();
        }
        if (type == byte.class || type == Byte.class) {
            return n.byteValue();
        }
        return value;
    }
}
