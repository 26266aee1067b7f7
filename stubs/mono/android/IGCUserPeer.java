/*
 * Stand-in for the .NET for Android runtime's peer interface (the real runtime is not available
 * here): a Java peer keeps the objects its managed side refers to.
 */
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
