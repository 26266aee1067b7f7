/*
 * Stand-in for the .NET for Android runtime: registration records a peer class and the native
 * methods it declares, keyed by its managed type name.
 */
package mono.android;

import java.util.HashMap;
import java.util.Map;

public final class Runtime {
    private static final Map<String, Class<?>> registered = new HashMap<>();
    private static final Map<String, String> methods = new HashMap<>();

    private Runtime() {
    }

    /**
     * Stores the methods string only; the real runtime binds those natives through JNI.
     */
    public static synchronized void register(String managedType, Class<?> javaType, String nativeMethods) {
        registered.put(managedType, javaType);
        methods.put(managedType, nativeMethods);
    }

    public static synchronized Class<?> getRegisteredClass(String managedType) {
        return registered.get(managedType);
    }
}
