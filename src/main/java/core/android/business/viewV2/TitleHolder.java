/*
 * Mutable holder for one title TextView reference, with no behaviour.
 */
package core.android.business.viewV2;

import android.widget.TextView;

class TitleHolder {
    TextView textView;
}
