/*
 * Shows a vertical ticker of text rows, one 50dp TextView per item, with a 50dp tall container
 * showing one row at a time. setData builds the rows and, when there is more than one item, starts
 * auto-scroll through a handler. scrollNext animates the content by one row with the Scroller,
 * which computeScroll applies frame by frame. It also rotates the first item to the end and
 * rebinds every row.
 */
package core.android.business.viewV2;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import core.android.business.ColorResources;
import core.android.library.data.VSCommonItem;

import java.util.List;

public class ScrollerView<T extends VSCommonItem> extends LinearLayout {
	private ScrollerAutoScrollHandler autoScrollHandler = new ScrollerAutoScrollHandler(this);
	private List<T> items;
	private Scroller scroller;
	ItemClickListener<T> clickListener;

	public ScrollerView(Context context) {
		this(context, null);
	}

	public ScrollerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroller();
	}

	private void bindItemView(int index) {
		TitleHolder holder;
		// Rows are created only for indexes past the current children; otherwise they are reused
		// through the holder stored as the view tag. An item with an empty title leaves its row's
		// text and listener as they were.
		if (index >= getChildCount()) {
			holder = new TitleHolder();
			TextView textView = new TextView(getContext());
			textView.setTextColor(ContextCompat.getColor(getContext(), ColorResources.home_ads_dialog_textcolor));
			textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			textView.setMaxLines(2);
			textView.setEllipsize(TextUtils.TruncateAt.END);
			textView.setTextSize(14);
			holder.textView = textView;
			textView.setTag(holder);

			addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(getContext(), 50));
		} else {
			View view = getChildAt(index);
			holder = (TitleHolder) view.getTag();
		}

		T item = items.get(index);
		if (!TextUtils.isEmpty(item.title)) {
			holder.textView.setText(item.title);
			holder.textView.setOnClickListener(new ScrollerClickListener(this, item));
		}
	}

	private void initScroller() {
		if (scroller == null) {
			scroller = new Scroller(getContext());
		}
	}

	private void rotateItems() {
		T firstItem = items.get(0);
		items.remove(0);
		items.add(firstItem);

		for (int i = 0; i < items.size(); i++) {
			bindItemView(i);
		}
	}

	final void scrollNext() {
		if (null != items && items.size() > 1) {
			startScrollBy(0, dpToPx(getContext(), 50));
			rotateItems();
		}
	}

	/**
	 * Rounds to the nearest pixel; for example, 50dp at density 2.75 is (int)(137.5 + 0.5) = 138
	 * px.
	 */
	public int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public void startAutoScroll() {
		autoScrollHandler.removeCallbacksAndMessages(null);
		autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
	}

	public void startScrollBy(int dx, int dy) {
		// The start y is always 0, and the content moves by dy over 500 ms; invalidate leads to
		// computeScroll running.
		scroller.startScroll(scroller.getFinalX(), 0, dx, dy, 500);
		invalidate();
	}

	public void stopAutoScroll() {
		autoScrollHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			// Keeps requesting frames until the Scroller finishes.
			postInvalidate();
		}
		super.computeScroll();
	}

	public void setClickListener(ItemClickListener<T> clickListener) {
		this.clickListener = clickListener;
	}

	public void setData(List<T> items) {
		this.items = items;
		if (items != null) {
			removeAllViews();
			int max = items.size() > 0 ? items.size() : 0;
			for (int i = 0; i < max; i++) {
				bindItemView(i);
			}
			if (items.size() > 1) {
				// getLayoutParams() must be non-null here. The container is cut to one row's
				// height before scrolling starts.
				getLayoutParams().height = dpToPx(getContext(), 50);
				startAutoScroll();
				startScrollBy(0, dpToPx(getContext(), 50));
			} else if (items.size() == 1) {
				// A single item needs no ticker, so the Scroller's end point is reset to 0 and
				// auto-scroll is stopped.
				scroller.setFinalY(0);
				scroller.setFinalX(0);
				stopAutoScroll();
			}
		}
	}
}
