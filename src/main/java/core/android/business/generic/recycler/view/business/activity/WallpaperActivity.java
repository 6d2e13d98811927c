package core.android.business.generic.recycler.view.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import core.android.business.ColorResources;
import core.android.business.IdResources;
import core.android.business.StringIds;
import core.android.business.generic.recycler.presenter.RecyclerBuilder;
import core.android.business.generic.recycler.mvp.ListController;
import core.android.business.generic.recycler.view.base.HttpViewPagerActivity;
import core.android.business.generic.recycler.view.base.PageFragmentBuilder;
import core.android.business.url.ApiUrls;
import core.android.library.data.VSCommonItem;

/**
 * Wallpaper screen with three pages: category, topic and hot.
 */
public class WallpaperActivity extends HttpViewPagerActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, WallpaperActivity.class);
        context.startActivity(intent);
    }
    /**
     * Statistics tag for each page. Positions past 2 get null.
     */
    @Override
    protected String g(int position) {
        if (position == 0) {
            return "B1";
        } else if (position == 1) {
            return "B3";
        } else if (position == 2) {
            return "B4";
        } else {
            return null;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen's statistics tag is set before super.onCreate.
        d("A4");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ListController c(int position, String title ) {
        String url = null;
        switch (position) {
            case 0:
                url = ApiUrls.wallpaperCategoryUrl;
                break;
            case 1:
                url = ApiUrls.wallpaperTopicUrl;
                break;
            case 2:
                url = ApiUrls.wallpaperHotUrl;
                break;
            // Any other position leaves the URL null.
            default:
                break;
        }
        // The category and hot pages pass 2 to both a and b; the topic page does not set them.
        if (position == 0 || position == 2) {
            return new RecyclerBuilder()
                    .a(url)
                    .a(2)
                    .b(2)
                    .b(false)
                    .a(VSCommonItem.class).a();
        } else {
            return new RecyclerBuilder()
                    .a(url)
                    .b(false)
                    .a(VSCommonItem.class).a();
        }
    }

    @Override
    protected Fragment a(int position, String title) {
        return new PageFragmentBuilder()
                .a(position)
                .b(160)
                .b();
    }

    @Override
    protected void b() {
        super.b();
        c(StringIds.dock_wallPaper);
        d(getResources().getColor(ColorResources.wallpaper_theme));
        f();
    }
    @Override
    protected void e() {
        a(IdResources.wallpaper, 1);
    }
}
