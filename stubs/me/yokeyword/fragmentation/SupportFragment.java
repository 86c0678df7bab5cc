// Stand-in for Fragmentation (me.yokeyword.fragmentation), written from the app's callers.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * A fragment that hosts child fragments in one of its containers: loads several at once with one
 * shown, switches between them by showing one and hiding the rest, and finds them again (for
 * instance after the fragment was recreated).
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    /**
     * Adds all the fragments to containerId in this fragment's child fragment manager, each tagged
     * with its class name, and shows only the one at showPosition (0-based).
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment fragment = (Fragment) toFragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /** Shows showFragment and hides hideFragment (nothing is hidden when both are the same). */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        Fragment show = (Fragment) showFragment;
        FragmentTransaction transaction = managerOf(show).beginTransaction().show(show);
        if (hideFragment != null && hideFragment != showFragment) {
            transaction.hide((Fragment) hideFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /** Shows showFragment and hides every other fragment beside it in the same fragment manager. */
    public void showHideFragment(ISupportFragment showFragment) {
        Fragment show = (Fragment) showFragment;
        FragmentManager manager = managerOf(show);
        FragmentTransaction transaction = manager.beginTransaction().show(show);
        for (Fragment other : manager.getFragments()) {
            if (other != null && other != show && other.getId() == show.getId()) {
                transaction.hide(other);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * The fragment of this class among this fragment's children (where loadMultipleRootFragment
     * puts them), else among its siblings; null if there is none.
     */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        T found = find(getChildFragmentManager(), fragmentClass);
        if (found == null && getFragmentManager() != null) {
            found = find(getFragmentManager(), fragmentClass);
        }
        return found;
    }

    private FragmentManager managerOf(Fragment fragment) {
        FragmentManager manager = fragment.getFragmentManager();
        return manager != null ? manager : getChildFragmentManager();
    }

    static <T extends ISupportFragment> T find(FragmentManager manager, Class<T> fragmentClass) {
        Fragment tagged = manager.findFragmentByTag(fragmentClass.getName());
        if (fragmentClass.isInstance(tagged)) {
            return fragmentClass.cast(tagged);
        }
        for (Fragment fragment : manager.getFragments()) {
            if (fragmentClass.isInstance(fragment)) {
                return fragmentClass.cast(fragment);
            }
        }
        return null;
    }
}
