/*
 * Stand-in for the market server and the statistics servers the app talks to (replaces the
 * store API at AppConfig.apiHost / ApiUrls, "http://api.example", the statistics hosts
 * stats.example and stat.android.sample-market.example, and the hosts its images and APKs come
 * from). Answers are computed from catalogue.json beside this file. The app's hosts stay as the
 * code names them: the JVM proxy settings (http.proxyHost=127.0.0.1, http.proxyPort=<port>) send
 * every request here, and requests are routed by path.
 */
package market;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server: store API under /api/, statistics posts under /data/, generated files under
 * /img/, /apk/ and /audio/. Start it with {@code java -cp target/classes market.MarketServer
 * <port> [catalogue.json]}, or in-process with {@link #start()}, which also points the JVM's
 * proxy settings at it.
 */
public final class MarketServer {

    /** Statistics endpoints (last path segment under /data/) whose posts are kept. */
    private static final Set<String> STATS = new HashSet<String>(Arrays.asList(
            "simple_stat", "ads_stat", "download_status", "user_active", "new_exception",
            "user_action_file", "downloadfail"));

    private static final Pattern IMAGE = Pattern.compile("/img/(\\d{1,4})x(\\d{1,4})/([0-9a-fA-F]{6})/[^/]+\\.png");
    private static final Pattern APK = Pattern.compile("/apk/([^/]+)\\.apk");
    private static final Pattern AUDIO = Pattern.compile("/audio/([^/]+)\\.wav");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private final Catalogue catalogue;
    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, List<Received>> received = new ConcurrentHashMap<String, List<Received>>();
    private String previousProxyHost;
    private String previousProxyPort;
    private boolean proxySet;

    private MarketServer(Catalogue catalogue, int port) throws IOException {
        this.catalogue = catalogue;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread t = new Thread(runnable, "market-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    /** The catalogue file: -Dmarket.catalogue, else stubs/market/catalogue.json under the working directory. */
    static Path defaultCatalogue() {
        return Paths.get(System.getProperty("market.catalogue", "stubs/market/catalogue.json"));
    }

    /**
     * Starts on a free port of 127.0.0.1 and sets http.proxyHost/http.proxyPort to it, so the
     * app's requests to its own hosts arrive here. stop() puts the old values back.
     */
    public static MarketServer start() throws IOException {
        MarketServer s = new MarketServer(Catalogue.load(defaultCatalogue()), 0);
        s.previousProxyHost = System.getProperty("http.proxyHost");
        s.previousProxyPort = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.port()));
        s.proxySet = true;
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        if (proxySet) {
            restore("http.proxyHost", previousProxyHost);
            restore("http.proxyPort", previousProxyPort);
            proxySet = false;
        }
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    /**
     * What an endpoint has received so far, oldest first: the statistics endpoints by name
     * ("simple_stat", "ads_stat", "download_status", "user_active", "new_exception",
     * "user_action_file", "downloadfail"), "feedback", "mobvista" and "track" (GETs to /track).
     */
    public List<Received> received(String endpoint) {
        List<Received> list = received.get(endpoint);
        return list == null ? new ArrayList<Received>() : new ArrayList<Received>(list);
    }

    private void keep(String endpoint, Request request) {
        received.computeIfAbsent(endpoint, k -> new CopyOnWriteArrayList<Received>())
                .add(new Received(endpoint, request));
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java -cp target/classes market.MarketServer <port> [catalogue.json]");
            System.exit(2);
        }
        Path file = args.length > 1 ? Paths.get(args[1]) : defaultCatalogue();
        MarketServer s = new MarketServer(Catalogue.load(file), Integer.parseInt(args[0]));
        System.out.println("market server on 127.0.0.1:" + s.port() + " (catalogue " + file + ")");
    }

    // ----- dispatch -----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            String path = request.path;
            if (path.startsWith("/api/")) {
                api(exchange, request, path.substring("/api/".length()));
            } else if (path.startsWith("/data/")) {
                stats(exchange, request, path.substring("/data/".length()));
            } else if (path.equals("/track")) {
                // Tracking pings (com.ralnovik trackping EventTracker): a GET whose query is the event.
                // Kept once answered, so a test that stops the server then cuts no reply short.
                sendJson(exchange, 200, Catalogue.obj("error", "0", "msg", "success"));
                keep("track", request);
            } else {
                file(exchange, request);
            }
        } catch (RuntimeException e) {
            sendJson(exchange, 500, Catalogue.failure("500", String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, Request r, String endpoint) throws IOException {
        Catalogue c = catalogue;
        String keyword = r.params.containsKey("keyword") ? r.params.get("keyword") : "";
        String group = r.params.get("group");
        int page = r.page();
        Map<String, Object> answer;
        switch (endpoint) {
            case "hotword":
                answer = c.hotWords();
                break;
            case "hotword/all":
                answer = c.hotWordsByGroup(group == null ? "app,game" : group);
                break;
            case "searchzxg/sapp":
                answer = c.suggest(keyword);
                break;
            case "searchzxg/full_app":
                answer = c.fullSearch(keyword);
                break;
            case "searchzxg/app":
                answer = c.searchApps(keyword, page);
                break;
            case "searchzxg/music_app":
                answer = c.searchMusic(keyword, page);
                break;
            case "searchzxg/wallpaper_app":
                answer = c.searchWallpapers(keyword, page);
                break;
            case "bestselect/new": {
                String mode = r.params.get("pagemode");
                if ("home".equals(mode)) {
                    answer = c.home(page);
                } else if ("app".equals(mode) || "game".equals(mode)) {
                    answer = c.bestSelect(mode, page);
                } else {
                    answer = null;
                }
                break;
            }
            case "category/list":
                answer = c.categoryList(group, page);
                break;
            case "category/detail": {
                String id = r.params.containsKey("category_id") ? r.params.get("category_id") : r.params.get("id");
                answer = c.categoryDetail(id, r.intParam("type", 3), page);
                break;
            }
            case "topic/list":
                answer = c.topicList(group, page);
                break;
            case "topicnew/details":
                answer = c.topicDetails(r.params.get("id"), page);
                break;
            case "rank/list":
                answer = c.rankList(group, page);
                break;
            case "wallpaper/category":
                answer = c.wallpaperCategories(page);
                break;
            case "wallpaper/topic":
                answer = c.wallpaperTopics(page);
                break;
            case "wallpaper/mode":
                answer = "hot".equals(r.params.get("module")) ? c.wallpaperHot(page) : null;
                break;
            case "wallpaper/category/detail":
                answer = c.wallpaperCategoryDetail(r.params.get("category_id"), page);
                break;
            case "wallpaper/topic/detail":
                answer = c.wallpaperTopicDetail(r.params.get("id"), page);
                break;
            case "app/new": {
                String key = r.params.get("appid");
                if (key == null) {
                    key = r.params.containsKey("id") ? r.params.get("id") : r.params.get("name");
                }
                answer = c.appDetail(key, page);
                break;
            }
            case "advertisement/new_page":
                answer = c.adPage(page);
                break;
            case "feedback/add":
                keep("feedback", r);
                answer = Catalogue.obj("error", "0", "msg", "success");
                break;
            case "thirdADS/mobvista/sendtomobvista":
                keep("mobvista", r);
                answer = Catalogue.obj("error", "0", "msg", "success");
                break;
            case "upgrade/list":
                answer = c.upgrades(r.params.get("apps_info"));
                if (answer == null) {
                    sendJson(exchange, 400, Catalogue.failure("1", "apps_info must be [{\"appid\":..,\"version_code\":n}]"));
                    return;
                }
                break;
            default:
                sendJson(exchange, 404, Catalogue.failure("404", "no such endpoint: " + endpoint));
                return;
        }
        if (answer == null) {
            sendJson(exchange, 404, Catalogue.failure("404", "not in the catalogue: " + r.params));
        } else {
            sendJson(exchange, 200, answer);
        }
    }

    /**
     * Statistics posts: kept when well formed, answered {"error":"0"} (what StatsClient.isSuccess
     * wants), else {"error":"1"}. Most send one form field "data" holding a JSON object;
     * user_action_file sends a multipart "file"; new_exception sends plain form fields.
     */
    private void stats(HttpExchange exchange, Request r, String endpoint) throws IOException {
        if (!STATS.contains(endpoint)) {
            sendJson(exchange, 404, Catalogue.failure("404", "no such endpoint: " + endpoint));
            return;
        }
        String problem = null;
        if (endpoint.equals("user_action_file")) {
            if (!r.files.containsKey("file")) {
                problem = "no file part";
            }
        } else if (!endpoint.equals("new_exception")) {
            try {
                if (!(Json.parse(String.valueOf(r.params.get("data"))) instanceof Map)) {
                    problem = "data is not a JSON object";
                }
            } catch (IllegalArgumentException e) {
                problem = "data is not JSON";
            }
        }
        if (problem != null) {
            sendJson(exchange, 200, Catalogue.failure("1", problem));
            return;
        }
        keep(endpoint, r);
        sendJson(exchange, 200, Catalogue.obj("error", "0", "msg", "success"));
    }

    /** Images, APKs and ringtones named by the catalogue's answers. */
    private void file(HttpExchange exchange, Request r) throws IOException {
        Matcher m;
        byte[] content = null;
        String type = null;
        if ((m = IMAGE.matcher(r.path)).matches()) {
            int width = Integer.parseInt(m.group(1));
            int height = Integer.parseInt(m.group(2));
            if (width > 0 && height > 0 && width <= 2048 && height <= 2048) {
                content = Downloads.png(width, height, Integer.parseInt(m.group(3), 16));
                type = "image/png";
            }
        } else if ((m = APK.matcher(r.path)).matches()) {
            Map<String, Object> owner = catalogue.apkOwner(m.group(1));
            if (owner != null) {
                content = Downloads.apk(m.group(1), (int) Catalogue.num(owner, "version_code"),
                        Catalogue.str(owner, "version_name"), Catalogue.str(owner, "title"));
                type = "application/vnd.android.package-archive";
            }
        } else if ((m = AUDIO.matcher(r.path)).matches()) {
            Map<String, Object> ringtone = catalogue.ringtone(m.group(1));
            if (ringtone != null) {
                content = Downloads.wav((int) Catalogue.num(ringtone, "seconds"));
                type = "audio/wav";
            }
        }
        if (content == null) {
            sendJson(exchange, 404, Catalogue.failure("404", "no such file: " + r.path));
            return;
        }
        sendBytes(exchange, r, content, type);
    }

    /** Sends a file, or the part a "Range: bytes=a-[b]" header asks for (download resume). */
    private static void sendBytes(HttpExchange exchange, Request r, byte[] content, String type) throws IOException {
        Headers headers = exchange.getResponseHeaders();
        headers.set("Content-Type", type);
        headers.set("Accept-Ranges", "bytes");
        int status = 200;
        int from = 0;
        int to = content.length - 1;
        // Only a single "bytes=a-" or "bytes=a-b" range is honoured. A suffix range ("bytes=-500")
        // or a list of ranges matches nothing and gets the whole file with 200, which HTTP permits
        // a server to do.
        Matcher m = r.range == null ? null : RANGE.matcher(r.range.trim());
        if (m != null && m.matches()) {
            long start = Long.parseLong(m.group(1));
            long end = m.group(2).isEmpty() ? to : Math.min(Long.parseLong(m.group(2)), to);
            if (start > to || start > end) {
                headers.set("Content-Range", "bytes */" + content.length);
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            from = (int) start;
            to = (int) end;
            status = 206;
            headers.set("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
        }
        send(exchange, status, Arrays.copyOfRange(content, from, to + 1));
    }

    private static void sendJson(HttpExchange exchange, int status, Map<String, Object> body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, Json.write(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
