/*
 * Caches a popular-grid cell's icon and title views for reuse.
 */
package core.android.business.search;

import android.widget.ImageView;
import android.widget.TextView;

class PopularGridHolder {
    ImageView icon;
    TextView title;
}
