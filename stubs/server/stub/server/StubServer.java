// Stand-in for the app's outside servers (backend dev_webvip, host page, parse API, media files,
// live playlists and danmaku socket, images, game category page, danmaku of the video sites), loopback only; computed from stubs/data/data.json.
// Every answer is derived from the request and the data file; nothing is canned per request.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * HTTP front of the stand-in. The app sends every request to {@link #url()} with the original
 * path and query and the header X-Original-Host; dispatch is by (normalised) path. Backend calls
 * under /dev_webvip/ are answered by {@link Backend}. Server-relative URLs in JSON answers
 * ("/img/..", "/media/..", "/live/..", "/jx/..") are made absolute with the request's Host header.
 */
public final class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String[] RELATIVE = {"/img/", "/media/", "/live/", "/jx/"};

    /** The loaded data file; tests may change it, answers follow the change. */
    public final JsonObject data;
    private final Backend backend;
    private final LiveSocket live;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Set<String> downPrefixes = ConcurrentHashMap.newKeySet();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    private StubServer(JsonObject data) throws IOException {
        this.data = data;
        this.backend = new Backend(data);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        live = new LiveSocket(backend, pool);
    }

    /** Starts on an ephemeral port of 127.0.0.1 with the data file (system property "stub.data" or stubs/data/data.json). */
    public static StubServer start() {
        String file = System.getProperty("stub.data", "stubs/data/data.json");
        try {
            String text = Files.readString(Path.of(file), StandardCharsets.UTF_8);
            return new StubServer(JsonParser.parseString(text).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException("stub server: cannot start with " + file, e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Requests whose path starts with the prefix get their connection closed without an answer. */
    public void down(String pathPrefix) {
        downPrefixes.add(normalise(pathPrefix));
    }

    public void up(String pathPrefix) {
        downPrefixes.remove(normalise(pathPrefix));
    }

    /** "METHOD path?query" of every request received so far (path normalised, query raw). */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        http.stop(0);
        live.stop();
        pool.shutdownNow();
    }

    static String normalise(String path) {
        return ("/" + (path == null ? "" : path)).replaceAll("/{2,}", "/");
    }

    // ---------------------------------------------------------------- plumbing

    private record Reply(int status, String type, byte[] body) {
        static Reply text(int status, String type, String body) {
            return new Reply(status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        // The request target as sent: "//dev_webvip/.." would otherwise parse as an authority.
        String target = ex.getRequestURI().toString().replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/?]*", "");
        int q = target.indexOf('?');
        String path = normalise(q < 0 ? target : target.substring(0, q));
        String query = q < 0 ? null : target.substring(q + 1);
        requests.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
        for (String prefix : downPrefixes) {
            if (path.startsWith(prefix)) {
                ex.close(); // no headers sent: the connection is dropped, the client sees an IOException
                return;
            }
        }
        if ("websocket".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Upgrade"))) {
            // live-room danmaku: the room's socket server (LiveSocket) is on a port of its own
            ex.getResponseHeaders().set("Location", "http://127.0.0.1:" + live.port() + target);
            ex.sendResponseHeaders(307, -1);
            ex.close();
            return;
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) host = "127.0.0.1:" + http.getAddress().getPort();
        Reply reply;
        try {
            String site = ex.getRequestHeaders().getFirst("X-Original-Host");
            reply = "v.qq.com".equals(site) && path.equals("/x/search/") ? qqSearch(params(ex, query).get("q"), host)
                    : route(path, params(ex, query), host);
        } catch (RuntimeException e) {
            reply = json(500, Backend.envelope(500, "服务器内部错误: " + e, null), host);
        }
        byte[] body = "HEAD".equals(ex.getRequestMethod()) ? new byte[0] : reply.body;
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
        ex.close();
    }

    /** Query parameters, plus form body parameters if any. Values are strings. */
    private static Map<String, String> params(HttpExchange ex, String query) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(query, p);
        try (InputStream in = ex.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            if (!body.startsWith("{")) parseForm(body, p); // GET is the norm; a form body is accepted too
        }
        return p;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            into.putIfAbsent(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private Reply route(String path, Map<String, String> p, String host) {
        if (path.startsWith("/dev_webvip/")) {
            return json(200, backend.handle(path.substring("/dev_webvip/".length()), p), host);
        }
        if (path.endsWith("/blob/master/host")) {
            return Reply.text(200, "text/html", "<!DOCTYPE html><html><head><title>host</title></head><body>"
                    + "<table class=\"highlight\"><tr><td id=\"L1\" class=\"blob-num\">1</td>"
                    + "<td id=\"LC1\" class=\"blob-code\">http://" + host + "/</td></tr></table></body></html>");
        }
        if (path.equals("/jx") || path.startsWith("/jx/")) {
            String url = p.get("url");
            JsonObject o = new JsonObject();
            if (url == null || url.isEmpty()) {
                o.addProperty("code", 404);
                o.addProperty("msg", "missing url");
            } else {
                o.addProperty("code", 200);
                o.addProperty("url", url);
                o.addProperty("msg", "ok");
            }
            return Reply.text(200, "application/json", GSON.toJson(o));
        }
        if (path.startsWith("/media/")) {
            // /media/<vDetailId>/<vUrlType>/<n>.mp4 exists when the video has that source and episode
            String[] s = path.substring(7).split("/");
            if (s.length == 3 && s[2].endsWith(".mp4") && backend.episodeExists(s[0], s[1], s[2].substring(0, s[2].length() - 4))) {
                // The body is the same 24 bytes for every episode, not a playable file; only
                // whether the URL answers 200 follows the data.
                byte[] ftyp = {0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                        'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
                return new Reply(200, "video/mp4", ftyp);
            }
            return notFound(host);
        }
        if (path.startsWith("/live/")) {
            String rest = path.substring(6);
            if (rest.endsWith(".m3u8") && backend.find("rooms", "rid", rest.substring(0, rest.length() - 5)) != null) {
                String rid = rest.substring(0, rest.length() - 5);
                // The playlist lists the same three 2-second segments on every fetch and keeps
                // media sequence 0, so it never moves on the way a live playlist does. It also has
                // no end tag.
                StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n");
                for (int i = 0; i < 3; i++) m3u8.append("#EXTINF:2.0,\nhttp://").append(host).append("/live/").append(rid).append('/').append(i).append(".ts\n");
                return Reply.text(200, "application/vnd.apple.mpegurl", m3u8.toString());
            }
            String[] s = rest.split("/");
            if (s.length == 2 && s[1].endsWith(".ts") && backend.find("rooms", "rid", s[0]) != null) {
                // Each segment is 376 bytes, zero except for the first byte of each 188-byte
                // packet, so it carries no audio or video.
                byte[] ts = new byte[188 * 2];
                ts[0] = 0x47;
                ts[188] = 0x47;
                return new Reply(200, "video/mp2t", ts);
            }
            return notFound(host);
        }
        if (path.startsWith("/barrage/")) return qqDanmaku(path.substring(9), host);
        Reply danmaku = siteDanmaku(path, p);
        if (danmaku != null) return danmaku;
        if (path.startsWith("/img/") && path.length() > 5) {
            // The picture is made once per path, then cached. It is always a 64×36 solid colour,
            // whatever size or format the path names.
            return new Reply(200, "image/png", images.computeIfAbsent(path, StubServer::png));
        }
        if (path.equals("/g") || path.equals("/g/")) { // game category page (X-Original-Host www.huya.com)
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><body><div class=\"box\"><ul id=\"js-game-list\" class=\"game-list\">");
            for (JsonElement e : backend.array("games")) {
                JsonObject g = e.getAsJsonObject();
                html.append("<li class=\"g-gameCard-item\"><a data-gid=\"").append(esc(Backend.str(g, "gid")))
                        .append("\" href=\"http://").append(host).append("/g/").append(esc(Backend.str(g, "gid")))
                        .append("\"><img src=\"").append(esc(absolute(Backend.str(g, "img"), host)))
                        .append("\"><p class=\"g-gameCard-fullName\">").append(esc(Backend.str(g, "title"))).append("</p></a></li>");
            }
            return Reply.text(200, "text/html", html.append("</ul></div></body></html>").toString());
        }
        return notFound(host);
    }

    // ---------------------------------------------------------------- danmaku sites

    private static final int DANMAKU_MINUTES = 10;
    private static final int QQ_SEGMENT_MS = 30000;

    /** Tencent: base/{vid} lists 30-second segments; segment/{vid}/t/v1/{start}/{end} holds their danmaku. */
    private Reply qqDanmaku(String rest, String host) {
        String[] s = rest.split("/");
        if (s.length < 2 || !qqEpisodeExists(s[1])) return notFound(host);
        JsonObject o = new JsonObject();
        if (s[0].equals("base") && s.length == 2) {
            JsonObject index = new JsonObject();
            // The index covers a fixed ten minutes in 30-second steps whatever the episode, so
            // every existing vid gets 20 segments, from "t/v1/0/30000" to "t/v1/570000/600000".
            for (int start = 0; start < DANMAKU_MINUTES * 60000; start += QQ_SEGMENT_MS) {
                JsonObject seg = new JsonObject();
                seg.addProperty("segment_start", String.valueOf(start));
                seg.addProperty("segment_name", "t/v1/" + start + "/" + (start + QQ_SEGMENT_MS));
                index.add(String.valueOf(start), seg);
            }
            o.add("segment_index", index);
        } else if (s[0].equals("segment") && s.length == 6 && s[2].equals("t") && s[3].equals("v1")) {
            JsonArray list = new JsonArray();
            for (String text : danmakuTexts(s[1], Long.parseLong(s[4]))) {
                JsonObject d = new JsonObject();
                d.addProperty("content", text);
                list.add(d);
            }
            o.add("barrage_list", list);
        } else {
            return notFound(host);
        }
        return Reply.text(200, "application/json", GSON.toJson(o));
    }

    /**
     * Tencent search page (X-Original-Host v.qq.com): one result per video of the data whose name
     * holds the query, each with its episode links on the site in a .result_episode_list; the site
     * has the video's qqEpisodes (when set, the episodes already aired there) or its episodes.
     */
    private Reply qqSearch(String q, String host) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><body><div class=\"wrapper_main\">");
        for (JsonElement e : backend.array("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (q == null || q.isEmpty() || !Backend.str(v, "vName").contains(q)) continue;
            int id = Backend.num(v, "id", 0), n = Backend.num(v, "qqEpisodes", Backend.num(v, "episodes", 0));
            html.append("<div class=\"result_item\"><h2 class=\"result_title\">").append(esc(Backend.str(v, "vName")))
                    .append("</h2><div class=\"result_episode_list\">");
            for (int i = 1; i <= n; i++) {
                html.append("<a href=\"https://v.qq.com/x/cover/c").append(id).append("/e").append(id).append('x').append(i)
                        .append(".html\">").append(i).append("</a>");
            }
            html.append("</div></div>");
        }
        return Reply.text(200, "text/html", html.append("</div></body></html>").toString());
    }

    private static final int IQIYI_PAGE_MS = 300000;
    private static final java.util.regex.Pattern IQIYI_PAGE = java.util.regex.Pattern.compile("/v_e(\\d+)x(\\d+)\\.html");
    private static final java.util.regex.Pattern IQIYI_BULLET = java.util.regex.Pattern.compile("/bullet/\\d\\d/\\d\\d/(\\d+)_300_(\\d+)\\.z");
    private static final java.util.regex.Pattern MGTV_PAGE = java.util.regex.Pattern.compile("/cdn/(\\d+)/(\\d+)/(\\d+)\\.json");
    private static final int BILIBILI_OID = 1_000_000;

    /**
     * iQiyi (episode page with its tvid, video info, zlib XML pages of 300 s), MGTV (cdn version,
     * JSON pages of a minute) and Bilibili (season episodes with their cid, raw-deflate XML with
     * one danmaku a second). Episode ids are id * 1000 + episode; null when the path is none of these.
     */
    private Reply siteDanmaku(String path, Map<String, String> p) {
        java.util.regex.Matcher m;
        if ((m = IQIYI_PAGE.matcher(path)).matches()) {
            int id = Integer.parseInt(m.group(1)), ep = Integer.parseInt(m.group(2));
            if (!backend.episodeExists(m.group(1), backend.vUrlTypeOfSite("iqiyi"), m.group(2))) return null;
            return Reply.text(200, "text/html", "<!DOCTYPE html><html><body><script>var playPageInfo={\"tvid\":"
                    + (id * 1000 + ep) + ",\"albumId\":" + id + "};</script></body></html>");
        }
        if (path.startsWith("/jp/mixin/videos/") && iqiyiEpisode(path.substring(17)) != null) {
            String tvId = path.substring(17);
            return Reply.text(200, "application/javascript", "var tvInfoJs={\"tvId\":" + tvId + ",\"albumId\":"
                    + iqiyiEpisode(tvId)[0] + ",\"channelId\":2,\"duration\":" + DANMAKU_MINUTES * 60 + "}");
        }
        if ((m = IQIYI_BULLET.matcher(path)).matches() && iqiyiEpisode(m.group(1)) != null) {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><danmu><data><entry><list>");
            for (String text : danmakuTexts(m.group(1), (Long.parseLong(m.group(2)) - 1) * IQIYI_PAGE_MS)) {
                xml.append("<bulletInfo><content>").append(esc(text)).append("</content></bulletInfo>");
            }
            return new Reply(200, "application/octet-stream", deflate(xml.append("</list></entry></data></danmu>").toString(), false));
        }
        if (path.equals("/getctlbarrage")) {
            String vid = p.getOrDefault("vid", ""), cid = p.getOrDefault("cid", "");
            if (!mgtvEpisodeExists(cid, vid)) return null;
            JsonObject data = new JsonObject();
            data.addProperty("cdn_version", "cdn/" + cid + "/" + vid);
            JsonObject o = new JsonObject();
            o.add("data", data);
            return Reply.text(200, "application/json", GSON.toJson(o));
        }
        if ((m = MGTV_PAGE.matcher(path)).matches() && mgtvEpisodeExists(m.group(1), m.group(2))) {
            JsonArray items = new JsonArray();
            for (String text : danmakuTexts(m.group(2), (Long.parseLong(m.group(3)) - 1) * 60000)) {
                JsonObject d = new JsonObject();
                d.addProperty("content", text);
                items.add(d);
            }
            JsonObject data = new JsonObject();
            data.add("items", items);
            JsonObject o = new JsonObject();
            o.add("data", data);
            return Reply.text(200, "application/json", GSON.toJson(o));
        }
        if (path.equals("/pgc/view/web/season")) {
            int[] e = bilibiliEpisode(p.getOrDefault("ep_id", ""));
            if (e == null) return null;
            JsonArray episodes = new JsonArray();
            for (int i = 1; i <= backend.episodeCount(e[0]); i++) {
                JsonObject o = new JsonObject();
                o.addProperty("link", "https://www.bilibili.com/bangumi/play/ep" + (e[0] * 1000 + i));
                o.addProperty("cid", BILIBILI_OID + e[0] * 1000 + i);
                episodes.add(o);
            }
            JsonObject result = new JsonObject();
            result.add("episodes", episodes);
            JsonObject o = new JsonObject();
            o.add("result", result);
            return Reply.text(200, "application/json", GSON.toJson(o));
        }
        if (path.equals("/x/v1/dm/list.so")) {
            String ep;
            try {
                ep = String.valueOf(Integer.parseInt(p.getOrDefault("oid", "")) - BILIBILI_OID);
            } catch (NumberFormatException e) {
                return null;
            }
            if (bilibiliEpisode(ep) == null) return null;
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><i>");
            // Every episode gets exactly 600 entries, one a second, each timed at sec.2 and with
            // the same fixed fields after the time.
            for (int sec = 0; sec < DANMAKU_MINUTES * 60; sec++) {
                xml.append("<d p=\"").append(sec).append(".2,1,25,16777215,0,0,0,0\">")
                        .append(esc(danmakuTexts(ep, sec * 1000L).get(0))).append("</d>");
            }
            return new Reply(200, "text/xml", deflate(xml.append("</i>").toString(), true));
        }
        return null;
    }

    /** {video id, episode} of an iQiyi tvid / a Bilibili ep id (id * 1000 + episode) on that site, or null. */
    private int[] siteEpisode(String site, String code) {
        try {
            int n = Integer.parseInt(code);
            String id = String.valueOf(n / 1000), ep = String.valueOf(n % 1000);
            return backend.episodeExists(id, backend.vUrlTypeOfSite(site), ep) ? new int[]{n / 1000, n % 1000} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private int[] iqiyiEpisode(String tvId) {
        return siteEpisode("iqiyi", tvId);
    }

    private int[] bilibiliEpisode(String epId) {
        return siteEpisode("bilibili", epId);
    }

    private boolean mgtvEpisodeExists(String cid, String vid) {
        int[] e = siteEpisode("mgtv", vid);
        return e != null && String.valueOf(e[0]).equals(cid);
    }

    /** zlib (nowrap false) or raw deflate (nowrap true) of the UTF-8 text. */
    private static byte[] deflate(String text, boolean nowrap) {
        java.util.zip.Deflater deflater = new java.util.zip.Deflater(java.util.zip.Deflater.DEFAULT_COMPRESSION, nowrap);
        deflater.setInput(text.getBytes(StandardCharsets.UTF_8));
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) out.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        return out.toByteArray();
    }

    /** vid "e{id}x{episode}" of an episode that the data file has on the qq source. */
    private boolean qqEpisodeExists(String vid) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("e(\\d+)x(\\d+)").matcher(vid);
        return m.matches() && backend.episodeExists(m.group(1), backend.vUrlTypeOfSite("qq"), m.group(2));
    }

    /** Three danmaku for the stretch of the episode starting at startMs, naming it. */
    static List<String> danmakuTexts(String vid, long startMs) {
        List<String> out = new ArrayList<>();
        // Every stretch gets exactly three texts naming the vid and its start second; for example,
        // vid e3x2 at 30000 ms gives "e3x2 30s 弹幕1" through "e3x2 30s 弹幕3".
        for (int k = 1; k <= 3; k++) out.add(vid + " " + (startMs / 1000) + "s 弹幕" + k);
        return out;
    }

    private Reply notFound(String host) {
        return json(404, Backend.envelope(404, "接口不存在", null), host);
    }

    private static Reply json(int status, JsonElement body, String host) {
        return Reply.text(status, "application/json", GSON.toJson(rewrite(body, host)));
    }

    /** Copy of the tree with server-relative URLs made absolute for the given Host. */
    static JsonElement rewrite(JsonElement e, String host) {
        if (e == null || e.isJsonNull()) return e;
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) o.add(m.getKey(), rewrite(m.getValue(), host));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(rewrite(x, host));
            return a;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isString() ? new JsonPrimitive(absolute(p.getAsString(), host)) : p;
    }

    static String absolute(String s, String host) {
        if (s == null) return null;
        for (String prefix : RELATIVE) if (s.startsWith(prefix)) return "http://" + host + s;
        return s;
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A small solid PNG whose colour follows the path. */
    private static byte[] png(String path) {
        BufferedImage img = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(Math.floorMod(path.hashCode(), 360) / 360f, 0.45f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
