package core.android.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import core.android.business.generic.recycler.adapter.section.OnItemClickListener;

/**
 * Lays items out as a grid inside a ListView: each list row holds COLUMNS cells of equal width,
 * each cell built by getItemView. A tap on a cell reports the item position (not the row) to the
 * item click listener.
 */
public abstract class BaseGridAdapter extends BaseAdapter {

    protected static final int COLUMNS = 4;

    private Context context;
    OnItemClickListener itemClickListener;

    public BaseGridAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemCount();

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getCount() {
        // Rows round up. For example, 9 items make 3 rows, and the last row holds one item. 0
        // items make 0 rows.
        return (getItemCount() + COLUMNS - 1) / COLUMNS;
    }

    @Override
    public View getView(int row, View convertView, ViewGroup parent) {
        // A non-null convertView must be a row this method built earlier, or the cast fails.
        LinearLayout rowView = (LinearLayout) convertView;
        if (rowView == null) {
            rowView = new LinearLayout(context);
            rowView.setOrientation(LinearLayout.HORIZONTAL);
        }
        for (int column = 0; column < COLUMNS; column++) {
            FrameLayout cell;
            if (column < rowView.getChildCount()) {
                cell = (FrameLayout) rowView.getChildAt(column);
            } else {
                cell = new FrameLayout(context);
                // Width 0 with weight 1 splits the row evenly among the COLUMNS cells.
                rowView.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            // For example, row 2, column 1 shows item 9.
            int position = row * COLUMNS + column;
            // Cells past the last item stay in the row, invisible, so the others keep their width.
            if (position >= getItemCount()) {
                cell.setVisibility(View.INVISIBLE);
                cell.setOnClickListener(null);
                continue;
            }
            View recycled = cell.getChildCount() > 0 ? cell.getChildAt(0) : null;
            View itemView = getItemView(position, recycled, cell);
            // The cell's content is replaced only when getItemView did not reuse the view passed
            // in.
            if (itemView != recycled) {
                cell.removeAllViews();
                cell.addView(itemView);
            }
            cell.setVisibility(View.VISIBLE);
            // A new listener on every bind, so a recycled cell reports the position it shows now.
            cell.setOnClickListener(new CellClickListener(this, position));
        }
        return rowView;
    }
}
