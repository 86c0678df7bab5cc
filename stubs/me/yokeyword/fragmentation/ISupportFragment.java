// Stand-in for Fragmentation (me.yokeyword.fragmentation), written from the app's callers.
package me.yokeyword.fragmentation;

/**
 * A fragment SupportFragment/SupportActivity can load, show and hide. The app only uses it as a
 * type, so it names no methods; every ISupportFragment here is an android.support.v4.app.Fragment.
 */
public interface ISupportFragment {
}
