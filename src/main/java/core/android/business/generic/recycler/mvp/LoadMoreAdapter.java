/*
 * RecyclerView adapter that lays out rows as an optional header, the data source's items, one
 * extra row chosen by the mode, and an optional footer. getItemCount and getItemViewType share
 * this layout, subtracting the header to get a data position. onCreateViewHolder builds the header
 * and footer from the views set on the adapter, the extra row from a layout or a bare TextView,
 * and item rows through ItemViewFactory. onBindViewHolder writes each item's adapter position back
 * into it, and ItemUpdateTask later uses that position to redraw a single row.
 */
package core.android.business.generic.recycler.mvp;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.generic.download.ItemViewFactory;
import core.android.business.generic.download.ViewTags;
import core.android.library.data.VSCommonItem;
import core.android.library.recycleview.base.StateViewHolder;

import hugo.weaving.DebugLog;

import java.util.ArrayList;

public class LoadMoreAdapter<DataType extends ListDataSource> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public static final String TAG = LoadMoreAdapter.class.getSimpleName();

	protected DataType data;
	/**
	 * Defaults to MODE_LOAD_UP.
	 */
	private int mode = 0;
	private View headerView;
	private View footerView;
	private ViewEventListener listener;
	public static final int MODE_LOAD_UP = 0;
	public static final int MODE_LOAD_DOWN = 1;
	public static final int MODE_LOAD_NOTHING = 2;

	public void setHeaderView(View headerView) {
		this.headerView = headerView;
	}

	public void setListener(ViewEventListener listener) {
		this.listener = listener;
	}

	public void setData(DataType data) {
		this.data = data;
	}

	public void setFooterView(View footerView) {
		this.footerView = footerView;
	}

	public int getHeaderCount() {
		if (headerView == null) {
			return 0;
		}
		return 1;
	}

	public int getFooterCount() {
		if (footerView == null) {
			return 0;
		}
		return 1;
	}

	/**
	 * 获取数据项数目，不包括加载更多以及header
	 */
	private int getDataCount() {
		return data == null ? 0 : data.getListItemCount();
	}

	/**
	 * 获取加载更多数目，目前只有1和0
	 */
	private int getLoadMoreCount() {
		return (data == null || !data.hasMoreToLoad()) ? 0 : 1;
	}

	/**
	 * 获取数据类型
	 *
	 * @param adapter_pos
	 */
	private int getDataItemType(int adapter_pos) {
		// -99 stands for "no data source"; onCreateViewHolder turns it into an empty TextView.
		return data == null ? -99 : data.getItemType(adapter_pos);
	}

	private boolean isHeaderPosition(int pos) {
		// When a header is set, it is row 0.
		return getHeaderCount() == 1 && pos == 0;
	}

	private boolean isFooterPosition(int pos) {
		// The footer is the last row: with a header, a footer, two items and the extra row, it sits
		// at 2 + 1 + 1 = 4.
		return getItemCount() - 1 == pos && getFooterCount() == 1;
	}

	private <T> T getDataItem(int adapter_pos) {
		return data == null ? null : (T) data.getItem(adapter_pos);
	}

	@Override
	public int getItemCount() {
		// MODE_LOAD_UP adds the extra row only when data exists, MODE_LOAD_DOWN always adds it,
		// and MODE_LOAD_NOTHING adds it only while hasMoreToLoad is true. For example, three items
		// in MODE_LOAD_UP with a header and no footer give 3 + 1 + 1 = 5.
		int count = 0;

		if (mode == MODE_LOAD_UP) {
			count = getDataCount();
			if (count != 0) {
				count++;// 额外一项用于加载更多
			}
		}
		if (mode == MODE_LOAD_DOWN) {
			count = getDataCount() + 1;
		}

		if (mode == MODE_LOAD_NOTHING) {
			count = getDataCount() + getLoadMoreCount();
		}
		return count + getHeaderCount() + getFooterCount();
	}

	@Override
	public int getItemViewType(int pos) {
		int type;
		if (isHeaderPosition(pos)) {
			type = 425;// header
		} else if (isFooterPosition(pos)) {
			type = 650;// footer
		} else {
			// The row right after the last item is the extra row, and its type depends on the
			// mode: with a header and two items in MODE_LOAD_DOWN, row 0 is the header, rows 1 and
			// 2 are items, and row 3 has type 1026.
			if (mode == MODE_LOAD_UP) {
				int dataPos = pos - getHeaderCount();
				if (dataPos == getDataCount()) {
					type = 1025;// 加载更多
				} else {
					type = getDataItemType(dataPos);
				}
			} else if (mode == MODE_LOAD_DOWN) {// 向下加载
				int dataPos = pos - getHeaderCount();
				if (dataPos == getDataCount()) {
					type = 1026;// 文字提示
				} else {
					type = getDataItemType(dataPos);
				}
			} else if (mode == MODE_LOAD_NOTHING) {// 不加载
				int dataPos = pos - getHeaderCount();
				if (dataPos == getDataCount()) {
					type = 1025;
				} else {
					type = getDataItemType(dataPos);
				}
			} else {
				type = -99;
			}
		}

		return type;
	}

	@Override
	@DebugLog
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
		RecyclerView.ViewHolder result;
		if (type == 425) {
			result = new StateViewHolder(headerView);
		} else if (type == 650) {
			result = new StateViewHolder(footerView);
		} else if (type == 1025) {
			// Inflated without attaching to the parent, since RecyclerView adds the view itself.
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(
					LayoutIds.item_list_smallload, viewGroup, false);
			result = new StateViewHolder(view);
		} else if (type == 1026) {
			TextView textView = new TextView(viewGroup.getContext());
			result = new StateViewHolder(textView);
		} else if (type == -99) {
			TextView textView = new TextView(viewGroup.getContext());
			result = new StateViewHolder(textView);
		} else {
			// Any other type comes from the data source's getItemType and is built by
			// ItemViewFactory, which receives the listener set through setListener.
			View itemView = ItemViewFactory.createItemView(type, viewGroup, listener);
			try {
				result = new StateViewHolder(itemView);
			} catch (Exception e) {
				// A failure while building the holder is rethrown with the type in the message.
				throw new RuntimeException("Type:" + type + "--->" + e.toString());
			}
		}

		return result;
	}

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		try {
			VSCommonItem temp = (VSCommonItem) holder.itemView.getTag();
			ArrayList<Object> ids = new ArrayList<>();
			if (temp.item != null) {
				for (VSCommonItem item : temp.item) {
					ids.add(item.objid);
				}
			} else {
				ids.add(temp.objid);
			}
		} catch (Exception e) {
			// 忽略
		}

	}

	@DebugLog
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (isHeaderPosition(position)) {
			// Header and footer views arrive already built, so there is nothing to bind.
			return;
		} else if (isFooterPosition(position)) {
			return;
		} else {
			int dataPosition = position - getHeaderCount();
			// Extra rows and placeholder rows past the item count are left as they were created.
			if (data == null || dataPosition >= getDataCount()) {
			} else {
				// The item is stored under ResourceIds.tag_info before ViewTags.applyTags runs on
				// the view.
				holder.itemView.setTag(ResourceIds.tag_info, getDataItem(dataPosition));
				ViewTags.applyTags(holder.itemView);
				VSCommonItem item = (VSCommonItem) getDataItem(dataPosition);
				// The recorded adapter position includes the header and lets download updates
				// redraw this row. Sub-items share it and add their index, e.g. row 5 with three
				// sub-items gives each one position 5 and sub-positions 0, 1 and 2.
				item.adapter_postion = position;
				if (item.item != null) {
					for (int i = 0; i != item.item.length; i++) {
						item.item[i].adapter_postion = position;
						item.item[i].adapter_sub_postion = i;
					}
				}
			}
		}

	}

	public void setMode(int mode) {
		// Takes effect on the next count or type lookup; any value other than the three constants
		// leaves only the header and footer rows.
		this.mode = mode;
	}

}
