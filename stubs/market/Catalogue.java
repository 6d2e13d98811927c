// Part of the stand-in for the market and statistics servers (see MarketServer.java).
package market;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in market server (see MarketServer): the catalogue file (catalogue.json) and
 * the answers computed from it. Each list answer is
 * {"error":"0","msg":"success","data":{["extra_data":..,]"paging":{..},"data":[rows]}}, as
 * VSListData.parse reads it; rows use VSCommonItem's @FieldKey names and the css codes that
 * ItemViewFactory turns into views. A method returns null when the id it is asked for is not in
 * the catalogue.
 */
final class Catalogue {

    final String fileHost;
    final int pageSize;
    final Map<String, Object> store;
    final List<Map<String, Object>> apps;
    final List<Map<String, Object>> categories;
    final List<Map<String, Object>> wallpapers;
    final List<Map<String, Object>> ringtones;
    final List<Map<String, Object>> topics;
    final List<Map<String, Object>> banners;
    final List<Map<String, Object>> hotwords;
    final List<Map<String, Object>> ads;

    @SuppressWarnings("unchecked")
    Catalogue(Map<String, Object> root) {
        fileHost = (String) root.get("file_host");
        pageSize = ((Number) root.get("page_size")).intValue();
        store = (Map<String, Object>) root.get("store");
        apps = list(root, "apps");
        categories = list(root, "categories");
        wallpapers = list(root, "wallpapers");
        ringtones = list(root, "ringtones");
        topics = list(root, "topics");
        banners = list(root, "banners");
        hotwords = list(root, "hotwords");
        ads = list(root, "ads");
    }

    @SuppressWarnings("unchecked")
    static Catalogue load(Path file) throws IOException {
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        return new Catalogue((Map<String, Object>) Json.parse(text));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> root, String key) {
        List<Map<String, Object>> list = (List<Map<String, Object>>) root.get(key);
        return list == null ? new ArrayList<Map<String, Object>>() : list;
    }

    // ----- small helpers -----

    /** A JSON object from key, value pairs; a null value leaves its key out. */
    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put((String) keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }

    static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? null : v.toString();
    }

    static long num(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? 0 : ((Number) v).longValue();
    }

    private static Map<String, Object> byKey(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> m : list) {
            if (value != null && value.equals(m.get(key))) {
                return m;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> whereEquals(List<Map<String, Object>> list, String key, String value) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> m : list) {
            if (value != null && value.equals(m.get(key))) {
                out.add(m);
            }
        }
        return out;
    }

    private static List<Map<String, Object>> sortedDesc(List<Map<String, Object>> list, final String key) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>(list);
        out.sort(new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                Object x = a.get(key);
                Object y = b.get(key);
                if (x instanceof Number && y instanceof Number) {
                    return Double.compare(((Number) y).doubleValue(), ((Number) x).doubleValue());
                }
                return String.valueOf(y).compareTo(String.valueOf(x));
            }
        });
        return out;
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword);
    }

    Map<String, Object> app(String appid) {
        return byKey(apps, "appid", appid);
    }

    Map<String, Object> wallpaper(String id) {
        return byKey(wallpapers, "id", id);
    }

    Map<String, Object> ringtone(String id) {
        return byKey(ringtones, "id", id);
    }

    Map<String, Object> topic(String id) {
        return byKey(topics, "id", id);
    }

    Map<String, Object> category(String id) {
        return byKey(categories, "id", id);
    }

    // ----- URLs of the files the server makes (see MarketServer.serveFile) -----

    String image(String color, int width, int height, String name) {
        return fileHost + "/img/" + width + "x" + height + "/" + color.substring(1) + "/" + name + ".png";
    }

    String apkUrl(String appid) {
        return fileHost + "/apk/" + appid + ".apk";
    }

    String audioUrl(String id) {
        return fileHost + "/audio/" + id + ".wav";
    }

    // ----- envelopes -----

    static Map<String, Object> answer(Object data) {
        return obj("error", "0", "msg", "success", "data", data);
    }

    static Map<String, Object> failure(String error, String msg) {
        return obj("error", error, "msg", msg);
    }

    /** One page of rows with the paging block VSPage reads; extra may be null. */
    static Map<String, Object> listPage(List<Map<String, Object>> rows, int page, int size, Object extra) {
        int total = rows.size();
        int pageTotal = (total + size - 1) / size;
        int from = Math.min((page - 1) * size, total);
        int to = Math.min(from + size, total);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        if (extra != null) {
            data.put("extra_data", extra);
        }
        // page_next equals page on the last page, so VSListData.hasMoreToLoad turns false.
        data.put("paging", obj("page", page, "page_next", page < pageTotal ? page + 1 : page,
                "page_total", pageTotal, "page_size", size, "row_total", total, "row_start", from + 1));
        data.put("data", new ArrayList<Object>(rows.subList(from, to)));
        return answer(data);
    }

    private Map<String, Object> paged(List<Map<String, Object>> rows, int page) {
        return listPage(rows, page, pageSize, null);
    }

    /** Everything on one page (search and word lists, which the app does not page). */
    private static Map<String, Object> whole(List<Map<String, Object>> rows) {
        return listPage(rows, 1, Math.max(rows.size(), 1), null);
    }

    // ----- rows -----

    /** An app as list rows carry it; jump 105 opens its detail page (ApiUrls.getAppDetailUrl). */
    Map<String, Object> appRow(Map<String, Object> app, int css) {
        String appid = str(app, "appid");
        return obj("appid", appid, "title", app.get("title"),
                "icon", image(str(app, "color"), 96, 96, appid),
                "version_code", app.get("version_code"), "version_name", app.get("version_name"),
                "apk", apkUrl(appid), "size", app.get("size"), "total_count", str(app, "downloads"),
                "rating", app.get("rating"), "description", app.get("description_short"),
                "update_time", app.get("update_time"), "app_type", "normal",
                "category_id", app.get("category"), "allowToDownload", 1,
                "css", css, "jump_css", 105);
    }

    private List<Map<String, Object>> appRows(List<Map<String, Object>> list, int css) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> app : list) {
            rows.add(appRow(app, css));
        }
        return rows;
    }

    /** A wallpaper; jump 108 opens its preview, "url" is the picture to download. */
    Map<String, Object> wallpaperRow(Map<String, Object> wp) {
        String id = str(wp, "id");
        String picture = image(str(wp, "color"), 360, 640, id);
        return obj("imageid", id, "title", wp.get("title"),
                "icon", image(str(wp, "color"), 180, 320, id + "_small"), "picture", picture,
                "url", picture, "size", wp.get("size"), "total_count", str(wp, "downloads"),
                "update_time", wp.get("update_time"), "category_id", wp.get("category"),
                "css", 2007, "jump_css", 108);
    }

    private List<Map<String, Object>> wallpaperRows(List<Map<String, Object>> list) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> wp : list) {
            rows.add(wallpaperRow(wp));
        }
        return rows;
    }

    /** A topic card: 102 opens an app/game topic, 103 a wallpaper topic. */
    private Map<String, Object> topicRow(Map<String, Object> t, int css) {
        String id = str(t, "id");
        return obj("id", id, "title", t.get("title"),
                "picture", image(str(t, "color"), 480, 240, id), "description", t.get("subtitle"),
                "create_time", t.get("create_time"), "css", css,
                "jump_css", "wallpaper".equals(t.get("group")) ? 103 : 102);
    }

    private Map<String, Object> adRow(Map<String, Object> ad) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        Map<String, Object> app = app(str(ad, "appid"));
        if (app != null) {
            // Jump 105 builds the detail page from the item, so the ad carries the app's fields.
            row.putAll(appRow(app, 1017));
        } else {
            row.put("id", ad.get("id"));
        }
        row.put("title", ad.get("title"));
        row.put("description", ad.get("description"));
        row.put("picture", image(str(ad, "color"), 480, 240, str(ad, "id")));
        row.put("css", 1017);
        row.put("direct_type", ad.get("direct_type"));
        if (ad.containsKey("url_type")) {
            row.put("url_type", ad.get("url_type"));
        }
        if (ad.containsKey("download")) {
            row.put("redirect_value", apkUrl(str(ad, "download")));
        } else if (ad.containsKey("redirect_value")) {
            row.put("redirect_value", ad.get("redirect_value"));
        }
        if (ad.containsKey("jump_css")) {
            row.put("jump_css", ad.get("jump_css"));
        }
        if (ad.containsKey("topic")) {
            row.put("jump_css_value", ad.get("topic"));
        }
        row.put("anno_type", ad.get("anno_type"));
        // Unix seconds.
        row.put("expire_time", System.currentTimeMillis() / 1000 + num(ad, "days_left") * 86400);
        return row;
    }

    private static Map<String, Object> titleRow(String title, String description, int jumpCss, String jumpValue) {
        return obj("title", title, "description", description, "css", 1002, "jump_css", jumpCss,
                "jump_css_value", jumpValue);
    }

    private static Map<String, Object> withDetails(Map<String, Object> row, List<Map<String, Object>> details) {
        row.put("details", new ArrayList<Object>(details));
        return row;
    }

    private static <T> List<T> first(List<T> list, int n) {
        return new ArrayList<T>(list.subList(0, Math.min(n, list.size())));
    }

    // ----- list endpoints -----

    /** bestselect/new/?pagemode=home: banner, icon menu, notices, picks, games and topics. */
    Map<String, Object> home(int page) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();

        List<Map<String, Object>> slides = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> b : banners) {
            int jump = (int) num(b, "jump_css");
            String target = str(b, "target");
            Map<String, Object> slide = new LinkedHashMap<String, Object>();
            Map<String, Object> app = app(target);
            if (jump == 105 && app != null) {
                slide.putAll(appRow(app, 0));
            } else {
                slide.put("id", target);
                if (jump != 103) {
                    // A topic's id is read from jump_css_value (TopicActivity.toBundle), a
                    // wallpaper topic's from its id.
                    slide.put("jump_css_value", target);
                }
            }
            slide.put("title", b.get("title"));
            slide.put("picture", image(str(b, "color"), 480, 240, "banner_" + target));
            slide.put("jump_css", jump);
            slides.add(slide);
        }
        rows.add(withDetails(obj("title", "Banner", "css", 1001), slides));
        rows.add(obj("title", "Icons Menu", "css", 1101));

        List<Map<String, Object>> notices = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> ad : ads) {
            if ("notice".equals(ad.get("anno_type"))) {
                notices.add(adRow(ad));
            }
        }
        rows.add(withDetails(obj("title", "Notices", "css", 1007), notices));

        List<Map<String, Object>> picks = first(sortedDesc(whereEquals(apps, "group", "app"), "rating"), 4);
        rows.add(titleRow("Recommended apps", "Picked for you", 113, "/api/bestselect/new/?pagemode=app"));
        rows.add(withDetails(obj("title", "Recommended apps", "css", 1003), appRows(picks, 0)));

        List<Map<String, Object>> games = first(sortedDesc(whereEquals(apps, "group", "game"), "downloads"), 3);
        rows.add(titleRow("Popular games", "Most downloaded", 113, "/api/rank/list/?group=game"));
        rows.add(withDetails(obj("title", "Popular games", "css", 1004), appRows(games, 0)));

        for (Map<String, Object> t : topics) {
            rows.add(topicRow(t, 2008));
        }

        // ExtraItemsHandler reads the full-version APK address from extra_data.extra_data[""].
        String storeApk = apkUrl(str(store, "appid"));
        Map<String, Object> blank = new LinkedHashMap<String, Object>();
        blank.put("", storeApk);
        return listPage(rows, page, pageSize, obj("extra_data", blank));
    }

    /** bestselect/new/?pagemode=app|game: one module per category, then the newest first. */
    Map<String, Object> bestSelect(String group, int page) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : whereEquals(categories, "group", group)) {
            List<Map<String, Object>> inCategory = sortedDesc(whereEquals(apps, "category", str(c, "id")), "rating");
            if (!inCategory.isEmpty()) {
                rows.add(withDetails(obj("category_id", c.get("id"), "title", c.get("title"), "css", 2001,
                        "jump_css", 112), appRows(inCategory, 0)));
            }
        }
        rows.addAll(appRows(sortedDesc(whereEquals(apps, "group", group), "update_time"), 2005));
        return paged(rows, page);
    }

    /** category/list/?group=: the categories, with the group's topics as the feature tab. */
    Map<String, Object> categoryList(String group, int page) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : whereEquals(categories, "group", group)) {
            rows.add(categoryRow(c, whereEquals(apps, "category", str(c, "id")).size(), 2002, 112));
        }
        List<Map<String, Object>> feature = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> t : whereEquals(topics, "group", group)) {
            String id = str(t, "id");
            feature.add(obj("id", id, "title", t.get("title"), "subtitle", t.get("subtitle"),
                    "picture", image(str(t, "color"), 480, 240, id), "jump_css", 102, "jump_css_value", id));
        }
        // FeatureTabHandler inserts the tabs when css is 2001.
        return listPage(rows, page, pageSize, obj("css", 2001, "feature", feature));
    }

    private Map<String, Object> categoryRow(Map<String, Object> c, int count, int css, int jump) {
        String id = str(c, "id");
        return obj("category_id", id, "id", id, "title", c.get("title"),
                "icon", image(str(c, "color"), 96, 96, id), "picture", image(str(c, "color"), 360, 640, id),
                "amount", String.valueOf(count), "css", css, "jump_css", jump);
    }

    /**
     * category/detail/?category_id=|id=&type=: the category's apps; type 3 by downloads, 2 newest
     * first, 1 by this week's downloads (the tabs C14, C15, C16).
     */
    Map<String, Object> categoryDetail(String id, int type, int page) {
        if (category(id) == null) {
            return null;
        }
        String key = type == 2 ? "update_time" : type == 1 ? "week_downloads" : "downloads";
        return paged(appRows(sortedDesc(whereEquals(apps, "category", id), key), 2005), page);
    }

    /** topic/list/?group=. */
    Map<String, Object> topicList(String group, int page) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> t : whereEquals(topics, "group", group)) {
            rows.add(topicRow(t, 2006));
        }
        return paged(rows, page);
    }

    /** topicnew/details/?id=: the topic's apps. */
    Map<String, Object> topicDetails(String id, int page) {
        Map<String, Object> t = topic(id);
        if (t == null || "wallpaper".equals(t.get("group"))) {
            return null;
        }
        List<Map<String, Object>> members = new ArrayList<Map<String, Object>>();
        for (Object appid : (List<?>) t.get("items")) {
            Map<String, Object> app = app((String) appid);
            if (app != null) {
                members.add(app);
            }
        }
        return paged(appRows(members, 2005), page);
    }

    /** rank/list/?group=: by downloads; the first three get the rank badges 11, 12, 13. */
    Map<String, Object> rankList(String group, int page) {
        List<Map<String, Object>> rows = appRows(sortedDesc(whereEquals(apps, "group", group), "downloads"), 2005);
        for (int i = 0; i < rows.size() && i < 3; i++) {
            rows.get(i).put("css_badge", 11 + i);
        }
        return paged(rows, page);
    }

    /** wallpaper/category/: jump 114 opens the category's grid. */
    Map<String, Object> wallpaperCategories(int page) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : whereEquals(categories, "group", "wallpaper")) {
            rows.add(categoryRow(c, whereEquals(wallpapers, "category", str(c, "id")).size(), 2007, 114));
        }
        return paged(rows, page);
    }

    /** wallpaper/topic/. */
    Map<String, Object> wallpaperTopics(int page) {
        return topicList("wallpaper", page);
    }

    /** wallpaper/mode/?module=hot: by downloads. */
    Map<String, Object> wallpaperHot(int page) {
        return paged(wallpaperRows(sortedDesc(wallpapers, "downloads")), page);
    }

    /** wallpaper/category/detail/?category_id=. */
    Map<String, Object> wallpaperCategoryDetail(String id, int page) {
        Map<String, Object> c = category(id);
        if (c == null || !"wallpaper".equals(c.get("group"))) {
            return null;
        }
        return paged(wallpaperRows(whereEquals(wallpapers, "category", id)), page);
    }

    /** wallpaper/topic/detail/?id=. */
    Map<String, Object> wallpaperTopicDetail(String id, int page) {
        Map<String, Object> t = topic(id);
        if (t == null || !"wallpaper".equals(t.get("group"))) {
            return null;
        }
        List<Map<String, Object>> members = new ArrayList<Map<String, Object>>();
        for (Object wid : (List<?>) t.get("items")) {
            Map<String, Object> wp = wallpaper((String) wid);
            if (wp != null) {
                members.add(wp);
            }
        }
        return paged(wallpaperRows(members), page);
    }

    /**
     * advertisement/new_page/: the ads, with an ad-slot row (5003) first and after the second
     * ad; InterleaveHandler turns the second slot into 5004.
     */
    Map<String, Object> adPage(int page) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < ads.size(); i++) {
            if (i == 0 || i == 2) {
                rows.add(obj("title", "ad", "css", 5003));
            }
            rows.add(adRow(ads.get(i)));
        }
        return paged(rows, page);
    }

    /**
     * app/new/?appid=|id=|name=: info, screenshots, description and more from the category. An
     * id or name matches the app id or, ignoring case, the title.
     */
    Map<String, Object> appDetail(String key, int page) {
        Map<String, Object> app = app(key);
        if (app == null && key != null) {
            for (Map<String, Object> a : apps) {
                if (key.equalsIgnoreCase(str(a, "title"))) {
                    app = a;
                }
            }
        }
        if (app == null) {
            return null;
        }
        String appid = str(app, "appid");
        String color = str(app, "color");
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        rows.add(obj("developer", app.get("developer"), "version_name", app.get("version_name"),
                "update_time", app.get("update_time"), "operating_systems", app.get("requires"), "css", 2013));
        List<Map<String, Object>> shots = new ArrayList<Map<String, Object>>();
        for (int i = 1; i <= 3; i++) {
            shots.add(obj("picture", image(color, 240, 400, appid + "_shot" + i), "jump_css", 111));
        }
        rows.add(withDetails(obj("title", "Screenshots", "css", 2011, "jump_css", 111), shots));
        rows.add(obj("title", "Introduction", "description", app.get("description"), "css", 2012));
        List<Map<String, Object>> similar = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : whereEquals(apps, "category", str(app, "category"))) {
            if (a != app) {
                similar.add(a);
            }
        }
        if (!similar.isEmpty()) {
            Map<String, Object> c = category(str(app, "category"));
            String title = "More in " + c.get("title");
            Map<String, Object> more = titleRow(title, null, 112, null);
            more.put("category_id", c.get("id"));
            rows.add(more);
            rows.add(withDetails(obj("title", title, "css", 1003), appRows(similar, 0)));
        }
        return paged(rows, page);
    }

    // ----- hot words -----

    /** A hot word, with its app's fields when it names one (PopularItem, SearchItem). */
    private Map<String, Object> wordRow(Map<String, Object> w) {
        Map<String, Object> row = obj("word", w.get("word"));
        if (w.containsKey("group")) {
            row.put("group", w.get("group"));
        }
        Map<String, Object> app = app(str(w, "appid"));
        if (app != null) {
            String appid = str(app, "appid");
            row.put("ref_id", appid);
            row.put("appid", appid);
            row.put("icon", image(str(app, "color"), 96, 96, appid));
            row.put("apk", apkUrl(appid));
            row.put("app_type", "normal");
            row.put("total_count", str(app, "downloads"));
            row.put("size", app.get("size"));
            row.put("allowToDownload", 1);
        }
        return row;
    }

    /** hotword/: data.data[]. */
    Map<String, Object> hotWords() {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> w : hotwords) {
            rows.add(wordRow(w));
        }
        return whole(rows);
    }

    /** hotword/all/?group=app,game: data.data.{app[], game[]}. */
    Map<String, Object> hotWordsByGroup(String groups) {
        Map<String, Object> byGroup = new LinkedHashMap<String, Object>();
        for (String group : groups.split(",")) {
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> w : whereEquals(hotwords, "group", group.trim())) {
                rows.add(wordRow(w));
            }
            byGroup.put(group.trim(), rows);
        }
        return answer(obj("data", byGroup));
    }

    // ----- search -----

    /** Apps whose title, developer, summary or category holds the keyword, or a hot word naming it. */
    List<Map<String, Object>> findApps(String keyword) {
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        if (k.isEmpty()) {
            return found;
        }
        for (Map<String, Object> app : apps) {
            Map<String, Object> c = category(str(app, "category"));
            boolean hit = contains(str(app, "title"), k) || contains(str(app, "developer"), k)
                    || contains(str(app, "description_short"), k) || (c != null && contains(str(c, "title"), k));
            for (Map<String, Object> w : hotwords) {
                hit |= contains(str(w, "word"), k) && str(app, "appid").equals(w.get("appid"));
            }
            if (hit) {
                found.add(app);
            }
        }
        return found;
    }

    List<Map<String, Object>> findWallpapers(String keyword) {
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        if (k.isEmpty()) {
            return found;
        }
        for (Map<String, Object> wp : wallpapers) {
            Map<String, Object> c = category(str(wp, "category"));
            if (contains(str(wp, "title"), k) || (c != null && contains(str(c, "title"), k))
                    || contains("wallpaper", k)) {
                found.add(wp);
            }
        }
        return found;
    }

    List<Map<String, Object>> findRingtones(String keyword) {
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> rt : ringtones) {
            if (!k.isEmpty() && (contains(str(rt, "title"), k) || contains("ringtone", k))) {
                found.add(rt);
            }
        }
        return found;
    }

    /**
     * searchzxg/sapp/?keyword=: suggestions (SearchItem.populateFromJson). The best app match
     * comes as app_type "normal"; matching topics carry their group as category ("app", "game",
     * "wallpapers"); other matches are plain names. At most 10.
     */
    Map<String, Object> suggest(String keyword) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> found = findApps(keyword);
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        if (!found.isEmpty()) {
            Map<String, Object> app = found.get(0);
            String appid = str(app, "appid");
            rows.add(obj("appid", appid, "name", app.get("title"), "icon", image(str(app, "color"), 96, 96, appid),
                    "apk", apkUrl(appid), "version_code", str(app, "version_code"), "size", app.get("size"),
                    "total_count", str(app, "downloads"), "rating", str(app, "rating"),
                    "description_short", app.get("description_short"), "app_type", "normal",
                    "allowToDownload", 1));
        }
        for (Map<String, Object> t : topics) {
            if (!k.isEmpty() && contains(str(t, "title"), k)) {
                String group = str(t, "group");
                rows.add(obj("id", t.get("id"), "name", t.get("title"),
                        "category", "wallpaper".equals(group) ? "wallpapers" : group, "colors", t.get("color")));
            }
        }
        for (int i = 1; i < found.size(); i++) {
            rows.add(obj("name", found.get(i).get("title")));
        }
        return whole(first(rows, 10));
    }

    /**
     * searchzxg/full_app/?keyword=: apps, wallpapers and ringtones (SearchResultData.populateFromJson),
     * marked by category "apps", "wallpaper" and "music".
     */
    Map<String, Object> fullSearch(String keyword) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> app : findApps(keyword)) {
            rows.add(appResult(app));
        }
        for (Map<String, Object> wp : findWallpapers(keyword)) {
            rows.add(wallpaperResult(wp));
        }
        for (Map<String, Object> rt : findRingtones(keyword)) {
            rows.add(ringtoneResult(rt));
        }
        return whole(rows);
    }

    private Map<String, Object> appResult(Map<String, Object> app) {
        String appid = str(app, "appid");
        return obj("category", "apps", "appid", appid, "name", app.get("title"),
                "icon", image(str(app, "color"), 96, 96, appid), "apk", apkUrl(appid),
                "version_code", app.get("version_code"), "version_name", app.get("version_name"),
                "size", app.get("size"), "total_count", str(app, "downloads"), "rating", str(app, "rating"),
                "description", app.get("description_short"), "app_type", "normal", "allowToDownload", 1,
                "css", 2005, "jump_css", 105);
    }

    private Map<String, Object> wallpaperResult(Map<String, Object> wp) {
        Map<String, Object> row = wallpaperRow(wp);
        row.put("category", "wallpaper");
        // SearchResultData.populateFromJson takes the id from "id" only.
        row.put("id", wp.get("id"));
        row.put("name", wp.get("title"));
        row.put("url_small", row.get("icon"));
        row.put("url_medium", row.get("picture"));
        return row;
    }

    private Map<String, Object> ringtoneResult(Map<String, Object> rt) {
        long seconds = num(rt, "seconds");
        return obj("category", "music", "id", rt.get("id"), "name", rt.get("title"),
                "url", audioUrl(str(rt, "id")), "time", String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60),
                "size", rt.get("size"), "total_count", str(rt, "downloads"), "css", 2005);
    }

    /** searchzxg/app/?keyword=: app rows, paged. */
    Map<String, Object> searchApps(String keyword, int page) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> app : findApps(keyword)) {
            rows.add(appResult(app));
        }
        return paged(rows, page);
    }

    /** searchzxg/wallpaper_app/?keyword=: wallpaper tiles, paged. */
    Map<String, Object> searchWallpapers(String keyword, int page) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> wp : findWallpapers(keyword)) {
            rows.add(wallpaperResult(wp));
        }
        return paged(rows, page);
    }

    /** searchzxg/music_app/?keyword=: ringtones, paged. */
    Map<String, Object> searchMusic(String keyword, int page) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> rt : findRingtones(keyword)) {
            rows.add(ringtoneResult(rt));
        }
        return paged(rows, page);
    }

    // ----- updates -----

    /**
     * upgrade/list with apps_info=[{"appid":..,"version_code":n}]: the catalogue's newer versions
     * (CheckUpdateService reads data.data[0].name, version_name, appid). Null when apps_info is
     * not such a list.
     */
    @SuppressWarnings("unchecked")
    Map<String, Object> upgrades(String appsInfo) {
        Object parsed;
        try {
            parsed = appsInfo == null ? null : Json.parse(appsInfo);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (!(parsed instanceof List)) {
            return null;
        }
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Object o : (List<Object>) parsed) {
            if (!(o instanceof Map) || !(((Map<String, Object>) o).get("version_code") instanceof Number)) {
                return null;
            }
            Map<String, Object> installed = (Map<String, Object>) o;
            String appid = str(installed, "appid");
            Map<String, Object> latest = app(appid);
            if (latest == null && appid != null && appid.equals(store.get("appid"))) {
                latest = store;
            }
            if (latest != null && num(latest, "version_code") > num(installed, "version_code")) {
                Map<String, Object> row = obj("appid", appid, "name", latest.get("title"),
                        "version_name", latest.get("version_name"), "version_code", latest.get("version_code"),
                        "apk", apkUrl(appid));
                if (latest.containsKey("color")) {
                    row.put("icon", image(str(latest, "color"), 96, 96, appid));
                    row.put("size", latest.get("size"));
                }
                rows.add(row);
            }
        }
        return whole(rows);
    }

    /** The catalogue entry (app or the store itself) an APK name stands for, or null. */
    Map<String, Object> apkOwner(String appid) {
        Map<String, Object> app = app(appid);
        if (app == null && appid.equals(store.get("appid"))) {
            return store;
        }
        return app;
    }
}
