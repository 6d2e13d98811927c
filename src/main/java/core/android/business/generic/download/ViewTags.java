/*
 * Hands a view's tag_info tag to its Taggable methods and does nothing for other views.
 */
package core.android.business.generic.download;

import android.view.View;

import core.android.business.ResourceIds;

public class ViewTags {

	public ViewTags() {
	}

	public static void applyTags(View view) {
		 // bindTag runs before setTags, and both get the same object, which may be null.
		 if (view instanceof Taggable ) {
            ((Taggable) view).bindTag(view.getTag(ResourceIds.tag_info));
            ((Taggable) view).setTags(view.getTag(ResourceIds.tag_info));
        }
	}
}
