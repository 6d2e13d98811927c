package core.android.business.generic.recycler.view.base;

/**
 * FragmentBuilder under the name the wallpaper topic and category pages use.
 */
public class PageFragmentBuilder extends FragmentBuilder {
}
