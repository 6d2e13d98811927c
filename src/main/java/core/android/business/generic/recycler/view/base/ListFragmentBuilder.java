package core.android.business.generic.recycler.view.base;

/**
 * FragmentBuilder under the name the URL-list, uninstall and advertising pages use.
 */
public class ListFragmentBuilder extends FragmentBuilder {
}
