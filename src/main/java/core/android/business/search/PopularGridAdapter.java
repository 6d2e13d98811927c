/*
 * Fills a grid of popular search entries. Each new cell inflates one layout and caches its icon
 * and title views in a PopularGridHolder tag. Each cell then binds the PopularItem at its
 * position, loading the icon URL with Glide.
 */
package core.android.business.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import core.android.business.LayoutIds;
import core.android.business.ResourceIds;
import core.android.business.adapter.BaseGridAdapter;

import java.util.List;

public class PopularGridAdapter extends BaseGridAdapter {

    private Context context;
    /**
     * Starts null, so getItemCount and getItem throw until setItems has supplied a list. The list
     * reference is kept as given, not copied.
     */
    private List<PopularItem> items;

    public PopularGridAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        PopularGridHolder holder = null;
        // Recycled cells reuse the holder from their tag, so only a new cell pays for inflating
        // and finding views.
        if (convertView == null) {
            holder = new PopularGridHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutIds.item_search_popular_grid, null);
            holder.icon = (ImageView) convertView.findViewById(ResourceIds.item_appicon);
            holder.title = (TextView) convertView.findViewById(ResourceIds.item_appname);
            convertView.setTag(holder);
        } else {
            holder = (PopularGridHolder) convertView.getTag();
        }
        Glide.with(context).load(items.get(position).getIcon())
                .into(holder.icon);
        holder.title.setText(items.get(position).getTitle());
        return convertView;
    }

    public void setItems(List<PopularItem> items) {
        this.items = items;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row, not the item, when the list
        // changes.
        return position;
    }
}
