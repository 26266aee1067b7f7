/*
 * Stand-in for the .NET for Android runtime's type manager: activation binds a Java peer to its
 * managed type, which must have been registered first.
 */
package mono.android;

public final class TypeManager {
    private TypeManager() {
    }

    /**
     * Unlike the real runtime, this creates no managed object and only checks registration.
     */
    public static void Activate(String managedType, String signature, Object instance, Object[] parameters) {
        Class<?> peerClass = Runtime.getRegisteredClass(managedType);
        if (peerClass == null || !peerClass.isInstance(instance)) {
            throw new IllegalStateException("Type not registered: " + managedType);
        }
    }
}
