/*
 * Reflection helpers used by the factory and the JSON code: constructor selection by argument
 * types, no-op interface proxies, guarded class lookup, and primitive zero values and boxed types
 * derived from a one-element array.
 */
package com.tencent.gaya.framework.tools;

import java.lang.reflect.Constructor;
import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

public final class ReflectTool {

    /**
     * 按参数匹配构造方法创建实例，失败时返回null
     */
    public static <T> T newInstance(Class<T> cls, Object... args) {
        // Uses the first declared constructor, public or not, whose parameter count matches and
        // whose parameters accept every argument; null fits any non-primitive parameter. For
        // example, argument 5 fits an int parameter because boxed(int) is Integer.
        for (Constructor<?> constructor : cls.getDeclaredConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length != args.length) {
                continue;
            }
            boolean match = true;
            for (int i = 0; i < types.length && match; i++) {
                match = args[i] == null ? !types[i].isPrimitive() : boxed(types[i]).isInstance(args[i]);
            }
            if (match) {
                try {
                    constructor.setAccessible(true);
                    return (T) constructor.newInstance(args);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * 接口的空实现：返回自身类型的方法返回代理本身，其余返回默认值
     */
    public static <T> T newProxyInstance(final Class<T> cls) {
        return (T) Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[]{cls},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    // A method returning an interface that the proxy implements, such as a fluent
                    // setter returning cls, returns the proxy itself. Every other method returns
                    // zero or null, so equals gives false, hashCode 0 and toString null.
                    return type.isInterface() && type.isInstance(proxy) ? proxy : defaultValue(type);
                });
    }

    /**
     * 查找类名对应且继承自superType的类，不存在时返回null
     */
    public static <T> Class<? extends T> findClass(String name, Class<T> superType, ClassLoader loader) {
        try {
            // Passing false skips static initialization; any Throwable, including LinkageError,
            // yields null.
            Class<?> cls = Class.forName(name, false, loader);
            return superType.isAssignableFrom(cls) ? cls.asSubclass(superType) : null;
        } catch (Throwable e) {
            return null;
        }
    }

    static Object defaultValue(Class<?> type) {
        // A new one-element primitive array holds the type's zero value, such as 0 for int and
        // false for boolean; void and reference types give null.
        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
    }

    static Class<?> boxed(Class<?> type) {
        Object zero = defaultValue(type);
        // The boxed class is taken from the zero value's class, so int.class gives Integer.class;
        // reference types are returned unchanged.
        return zero != null ? zero.getClass() : type;
    }
}
