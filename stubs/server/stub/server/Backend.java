// Backend part (dev_webvip) of the stand-in for the app's outside servers; loopback only;
// every answer is computed from the request and stubs/data/data.json (see StubServer).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Answers the backend endpoints with the envelope {code, msg, message, data}; code 100 is
 * success, 101 a refused request, 404 an unknown endpoint. Runtime state (registered users,
 * feedback, collections) is kept inside the shared data object, so tests see it too.
 * Image and media URLs are produced server-relative; StubServer makes them absolute.
 */
final class Backend {
    /**
     * Page size for live rooms: the first-page sections of getInfoAll and the paged room lists of
     * getVideoInfoAll and getHuyaInfoList, which take no pageSize parameter.
     */
    private static final int LIVE_PAGE = 6;
    /**
     * Compared in videoRooms with the sourceId of each room's category; rooms of other categories
     * never appear in video lists or searches.
     */
    private static final int VIDEO_ROOM_SOURCE = 2; // the platform the app gives every room that reaches it as a video
    /**
     * Also caps each genre tag's list, and a grid's more flag is set only when the channel has
     * more videos than this.
     */
    private static final int GRID_SIZE = 12; // the home grid shows page 1 of getVideoList at pageSize 12
    /**
     * Read and changed in place: registration, feedback, collects and updateVideo write into it.
     * handle is synchronized on this Backend, so requests through it do not interleave; the
     * package-level helpers such as find, array and episodeExists take no lock.
     */
    private final JsonObject data;

    /**
     * Kept by reference, not copied, so every change is visible to whoever holds the same object.
     */
    Backend(JsonObject data) {
        this.data = data;
    }

    /** A refused request: answered with code and reason. */
    private static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        /**
         * Goes into the envelope's code field, with the exception message as msg.
         */
        final int code;
        Refused(int code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    /**
     * msg and message carry the same text. Gson's add stores a null payload as JSON null, so data
     * is present as null on a 404 or a refusal.
     */
    static JsonObject envelope(int code, String msg, JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        o.add("data", payload);
        return o;
    }

    /**
     * Any Refused thrown below, including from parameter parsing, becomes an envelope with its own
     * code; other runtime exceptions are not caught here and leave this method.
     */
    synchronized JsonObject handle(String endpoint, Map<String, String> p) {
        try {
            JsonElement out = dispatch(endpoint, p);
            // A null from dispatch means an unknown endpoint and gives 404 naming it; any non-null
            // result, even an empty array, is code 100.
            return out == null ? envelope(404, "接口不存在: " + endpoint, null) : envelope(100, "成功", out);
        } catch (Refused r) {
            return envelope(r.code, r.getMessage(), null);
        }
    }

    /**
     * Only the default branch returns null, so a handler that returned null would be answered as
     * an unknown endpoint.
     */
    private JsonElement dispatch(String ep, Map<String, String> p) {
        switch (ep) {
            // Handed out as a deep copy, so the caller cannot change the stored notices.
            case "v1/app/getNotice": return array("notices").deepCopy();
            case "v1/app/login": return login(p);
            case "v1/app/regist": return register(p);
            case "v1/app/feeback/add": return addFeedback(p);
            case "v1/app/feeback/list": {
                int user = intParam(p, "user_Id");
                List<JsonElement> mine = new ArrayList<>();
                // Each match is inserted at index 0, reversing the stored order so the newest
                // comes first; feedback without userId counts as user -1.
                for (JsonElement f : array("feedback")) if (num(f.getAsJsonObject(), "userId", -1) == user) mine.add(0, f.deepCopy());
                return page(mine, intParam(p, "currentPage", 1), intParam(p, "pageSize", 10));
            }
            // type defaults to 0; a type with no channel is refused by channel().
            case "v4/app/homeListNew": return homeModules(channel(intParam(p, "type", 0)));
            case "v3/app/homeList": return homeListAll();
            case "v2/app/getVideoList": {
                JsonObject ch = channel(intParam(p, "type", 0));
                // Items are labelled with the channel's recommendType; pageSize defaults to 12,
                // the same as GRID_SIZE.
                return page(infos(channelVideos(ch), num(ch, "recommendType", 0)), intParam(p, "currentPage", 1), intParam(p, "pageSize", 12));
            }
            case "v3/app/getVideoRecommendedNew": {
                int rt = intParam(p, "recommendType");
                // recommendType is required; the same value filters the videos and labels the
                // items, so info keeps it instead of looking up a base list.
                return page(infos(select("videos", v -> hasRecommend(v, rt)), rt), intParam(p, "currentPage", 1), intParam(p, "pageSize", 20));
            }
            case "v1/app/get/videoCollectList":
                return page(collectedInfos(intParam(p, "userId")), intParam(p, "currentPage", 1), intParam(p, "pageSize", 20));
            case "v1/app/add/videoCollect": return addCollect(p);
            case "v1/app/delete/videoCollect": return deleteCollect(p);
            case "v1/app/get/videoCollect": {
                int vid = intParam(p, "vDetailId");
                JsonArray out = new JsonArray();
                // video(vid) runs only when the id is collected, so an unknown id that is not
                // collected answers an empty array rather than a refusal; collects() also stores
                // an empty list for a new user.
                if (collects(intParam(p, "userId")).contains(new JsonPrimitive(vid))) out.add(info(video(vid), 0));
                return out;
            }
            case "v2/app/getVideoListType": {
                // Case-insensitive substring search by name: matching videos first, then matching
                // platform-2 rooms, unpaged; an empty name matches every entry.
                String name = need(p, "name").toLowerCase();
                List<JsonElement> found = infos(select("videos", v -> str(v, "vName").toLowerCase().contains(name)), 0);
                for (JsonObject r : videoRooms(r -> str(r, "roomName").toLowerCase().contains(name))) found.add(roomVideo(r));
                return toArray(found);
            }
            case "v1/typeNameList/totalList": return totalList(p);
            case "v1/typeNameList/getVideoUrlList": {
                JsonObject v = video(intParam(p, "vDetailId"));
                // source() refuses a route the video does not offer before any episode is built.
                return episodes(v, source(v, need(p, "vUrlType")));
            }
            case "v3/app/updateVideo": return updateVideo(p);
            // Both live endpoints answer the same stream path, each under its own parameter name.
            case "v1/app/getRoomM3u8": return stream(need(p, "roomId"));
            case "v1/live/app/getM3u8": return stream(need(p, "rid"));
            case "v1/live/app/getInfoAll": return liveHome();
            case "v1/live/app/getVideoInfoAll": {
                String typeUrl = need(p, "typeUrl");
                // An unknown typeUrl is refused, while a known category with no rooms answers an
                // empty list.
                if (category(typeUrl) == null) throw new Refused(101, "分类不存在: " + typeUrl);
                List<JsonElement> rooms = new ArrayList<>();
                for (JsonObject r : select("rooms", r -> typeUrl.equals(str(r, "category")))) rooms.add(roomInfo(r, false));
                // Only the page's list is returned, not navigatepageNums. Example: 8 rooms give 6
                // on page 1, 2 on page 2 and none on page 3.
                return page(rooms, intParam(p, "page", 1), LIVE_PAGE).get("list");
            }
            case "v3/app/getHuyaInfoList": {
                String gid = need(p, "gameId");
                List<JsonElement> rooms = new ArrayList<>();
                for (JsonObject r : videoRooms(r -> gid.equals(str(r, "gameId")))) rooms.add(roomVideo(r));
                return page(rooms, intParam(p, "page", 1), LIVE_PAGE).get("list");
            }
            case "v3/app/getVideoInfo": return liveModules();
            default: return null;
        }
    }

    // ---------------------------------------------------------------- users and feedback

    private JsonElement login(Map<String, String> p) {
        String account = need(p, "account");
        // passWord wins when both spellings are sent.
        String password = p.containsKey("passWord") ? p.get("passWord") : p.get("password");
        JsonObject u = find("users", "account", account);
        // An unknown account and a wrong password get the same refusal; the payload is a copy of
        // the whole stored user.
        if (u == null || password == null || !password.equals(str(u, "password"))) throw new Refused(101, "账号或密码错误");
        return u.deepCopy();
    }

    private JsonElement register(Map<String, String> p) {
        // The account is trimmed before the empty and duplicate checks and stored trimmed; the
        // password is stored as sent.
        String account = need(p, "account").trim();
        String password = need(p, "passWord");
        if (account.isEmpty() || password.isEmpty()) throw new Refused(101, "账号和密码不能为空");
        // find compares the string forms exactly, so accounts differing only in case are distinct.
        if (find("users", "account", account) != null) throw new Refused(101, "账号已存在");
        JsonObject u = new JsonObject();
        // Highest existing id plus one, so ids do not repeat; an empty list gives 1.
        u.addProperty("id", nextId(array("users")));
        u.addProperty("name", p.getOrDefault("name", account));
        u.addProperty("account", account);
        u.addProperty("password", password);
        u.addProperty("email", p.getOrDefault("email", ""));
        u.addProperty("integral", 0);
        // Formatted in the JVM's default time zone.
        u.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        u.addProperty("isNoticeChecked", false);
        u.addProperty("isVip", 0);
        u.addProperty("expireTime", "");
        // Added to the shared users array, so later logins and updateVideo's user check find it.
        array("users").add(u);
        return u.deepCopy();
    }

    private JsonElement addFeedback(Map<String, String> p) {
        // The remark is checked first, so an empty remark is refused even when u_id is missing;
        // u_id itself must be a present integer.
        String remark = p.getOrDefault("remark", "").trim();
        if (remark.isEmpty()) throw new Refused(101, "反馈内容不能为空");
        JsonObject f = new JsonObject();
        f.addProperty("id", nextId(array("feedback")));
        f.addProperty("userId", intParam(p, "u_id"));
        f.addProperty("remark", remark);
        // Epoch milliseconds as text, unlike the formatted date of registered users.
        f.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        f.add("replyTime", null);
        f.add("replyRemark", null);
        f.addProperty("replyStatus", 0);
        // Gson stores a null number or string from addProperty as JSON null, so absent optional
        // fields appear as null; a present but empty vDetailId is refused by intParam.
        f.addProperty("vDetailId", p.get("vDetailId") == null ? null : intParam(p, "vDetailId"));
        f.addProperty("vDetailName", p.get("vDetailName"));
        f.addProperty("vDetailUrl", p.get("vDetailUrl"));
        // urgent defaults to 0 and type to 1 when absent or empty.
        f.addProperty("urgent", intParam(p, "urgent", 0));
        f.addProperty("type", intParam(p, "type", 1));
        f.addProperty("isRead", 0);
        f.addProperty("vDetailUrlName", p.get("vDetailUrlName"));
        array("feedback").add(f);
        return f.deepCopy();
    }

    // ---------------------------------------------------------------- collections

    private JsonArray collects(int userId) {
        // Creates the collects object, or replaces a non-object one, on first use; keys are user
        // ids as strings, values arrays of video ids.
        if (!data.has("collects") || !data.get("collects").isJsonObject()) data.add("collects", new JsonObject());
        JsonObject all = data.getAsJsonObject("collects");
        // Reading a user's collection stores an empty entry for that user as a side effect.
        if (!all.has(String.valueOf(userId))) all.add(String.valueOf(userId), new JsonArray());
        return all.getAsJsonArray(String.valueOf(userId));
    }

    /**
     * Keeps the order of collecting; ids whose video no longer exists are skipped.
     */
    private List<JsonElement> collectedInfos(int userId) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement id : collects(userId)) {
            JsonObject v = find("videos", "id", id.getAsInt());
            if (v != null) out.add(info(v, 0));
        }
        return out;
    }

    private JsonElement addCollect(Map<String, String> p) {
        int userId = intParam(p, "userId");
        // video() refuses an unknown id before anything is stored.
        int vid = num(video(intParam(p, "vDetailId")), "id", 0);
        JsonArray list = collects(userId);
        // Adding the same video twice leaves one entry; the answer is the whole collection after
        // the change.
        if (!list.contains(new JsonPrimitive(vid))) list.add(vid);
        return toArray(collectedInfos(userId));
    }

    /**
     * Does not check that the video exists; the answer is the number of entries removed, 0 when
     * none.
     */
    private JsonElement deleteCollect(Map<String, String> p) {
        JsonArray list = collects(intParam(p, "userId"));
        int vid = intParam(p, "vDetailId"), removed = 0;
        // Walks backwards so that removing index i does not skip the element that shifts into its
        // place.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getAsInt() == vid) {
                list.remove(i);
                removed++;
            }
        }
        return new JsonPrimitive(removed);
    }

    // ---------------------------------------------------------------- videos

    private JsonObject video(int id) {
        JsonObject v = find("videos", "id", id);
        if (v == null) throw new Refused(101, "视频不存在: " + id);
        return v;
    }

    private static boolean hasRecommend(JsonObject v, int rt) {
        // JsonPrimitive equality needs the stored values to be numbers: a stored "6" would not
        // match rt 6.
        return v.has("recommendTypes") && v.getAsJsonArray("recommendTypes").contains(new JsonPrimitive(rt));
    }

    private JsonObject channel(int type) {
        JsonObject ch = find("channels", "type", type);
        if (ch == null) throw new Refused(101, "频道不存在: " + type);
        return ch;
    }

    private List<JsonObject> channelVideos(JsonObject ch) {
        // A video belongs when its vTypeId is among the channel's vTypeIds and, only if the
        // channel lists areas, its vArea is among them; contains uses JSON equality, so the types
        // must match too.
        return select("videos", v -> ch.getAsJsonArray("vTypeIds").contains(v.get("vTypeId"))
                && (!ch.has("areas") || ch.getAsJsonArray("areas").contains(v.get("vArea"))));
    }

    private String listName(int recommendType) {
        JsonObject list = find("recommendLists", "recommendType", recommendType);
        // null when no recommend list has that recommendType.
        return list == null ? null : str(list, "name");
    }

    private String remake(JsonObject v) {
        // vTypeId 1 gives HD; any other type gives the update text with the count, e.g. 12
        // episodes give 更新至12集.
        return num(v, "vTypeId", 0) == 1 ? "HD" : "更新至" + num(v, "episodes", 0) + "集";
    }

    /** The VideoInfo shape of a video, as listed under the given recommendType. */
    private JsonObject info(JsonObject v, int recommendType) {
        int id = num(v, "id", 0);
        // The first route supplies vUrlType, vUrl and sourceType, so a video needs at least one
        // source.
        String first = v.getAsJsonArray("sources").get(0).getAsString();
        int rt = recommendType;
        // Only when called with 0, rt becomes the first recommendType of 1000 or more; e.g. [6,
        // 1001, 1002] with 0 gives 1001, and with 6 stays 6.
        for (JsonElement r : v.getAsJsonArray("recommendTypes")) if (rt == 0 && r.getAsInt() >= 1000) rt = r.getAsInt(); // base list
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("vName", str(v, "vName"));
        o.addProperty("vPic", str(v, "vPic"));
        o.addProperty("vPicTow", str(v, "vPicTow"));
        o.addProperty("vDetailId", id);
        // Titled with the last episode, using 1 when episodes is missing.
        o.addProperty("vTitle", "第" + num(v, "episodes", 1) + "集");
        o.addProperty("vUrlType", first);
        // vRemake is a JSON array serialized into a string field.
        o.addProperty("vRemake", remakeJson(remake(v)));
        // The same path shape Host.registerMedia registers with Robolectric's MediaPlayer, so once
        // made absolute this URL prepares as a MEDIA_MS-long file.
        o.addProperty("vUrl", "/media/" + id + "/" + first + "/1.mp4");
        o.addProperty("vTypeId", num(v, "vTypeId", 0));
        o.addProperty("recommendType", rt);
        o.addProperty("isLive", 0);
        // Copied as text; a missing key becomes JSON null through str.
        for (String k : new String[]{"vClass", "vWriter", "vActor", "vBlurb", "vArea", "vLang", "vYear", "vScore", "vContent"}) o.addProperty(k, str(v, k));
        o.addProperty("name", str(v, "vName"));
        o.addProperty("pic", str(v, "vPic"));
        o.add("roomId", null);
        o.addProperty("type", String.valueOf(num(v, "vTypeId", 0)));
        o.addProperty("url", str(v, "url"));
        // An unknown route gives an empty definition, so sourceType is then null.
        o.addProperty("sourceType", str(sourceDef(first), "sourceType"));
        o.addProperty("recommendName", listName(rt));
        o.addProperty("recommendRemark", str(v, "vBlurb"));
        o.addProperty("createTime", str(v, "vYear") + "-01-01"); // update time of the lists (SearchTagAdapter shows it)
        // Both spellings carry the same value.
        o.addProperty("creatTime", str(v, "vYear") + "-01-01");
        return o;
    }

    private List<JsonElement> infos(List<JsonObject> vs, int recommendType) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject v : vs) out.add(info(v, recommendType));
        return out;
    }

    private static JsonObject module(String name, String type, String moreType, boolean more, List<JsonElement> items,
                                     JsonArray tags, int recommendType) {
        JsonObject m = new JsonObject();
        m.addProperty("modelName", name);
        m.addProperty("type", type);
        m.addProperty("moreType", moreType);
        m.addProperty("more", more);
        m.add("dataInfoList", toArray(items));
        m.add("tagDataInfoList", tags);
        m.addProperty("recommendType", recommendType);
        return m;
    }

    /** banner (first videos), hori (channel's hot list), adv (empty), grid (page 1, tags by genre). */
    private JsonArray homeModules(JsonObject ch) {
        // rt labels the banner and the grid; hot labels the hori row.
        int rt = num(ch, "recommendType", 0), hot = num(ch, "hotType", 0);
        List<JsonObject> vs = channelVideos(ch);
        JsonArray out = new JsonArray();
        // Up to the first four videos; an empty channel still gets an empty banner module.
        out.add(module("", "banner", "video", false, infos(vs.subList(0, Math.min(4, vs.size())), rt), new JsonArray(), rt));
        List<JsonObject> hotVs = new ArrayList<>();
        for (JsonObject v : vs) if (hasRecommend(v, hot)) hotVs.add(v);
        // The hori row appears only when a channel video carries the hotType, so a channel yields
        // three or four modules.
        if (!hotVs.isEmpty()) out.add(module(listName(hot), "hori", "video", true, infos(hotVs, hot), new JsonArray(), hot));
        out.add(module("", "adv", "video", false, List.of(), new JsonArray(), 0));
        out.add(gridModule(str(ch, "name"), vs, rt));
        return out;
    }

    private JsonObject gridModule(String name, List<JsonObject> vs, int rt) {
        Map<String, List<JsonObject>> byGenre = new LinkedHashMap<>();
        // LinkedHashMap keeps genres in first-seen order, so the first tag is the first video's
        // genre; videos without vClass group under a null name.
        for (JsonObject v : vs) byGenre.computeIfAbsent(str(v, "vClass"), k -> new ArrayList<>()).add(v);
        JsonArray tags = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> g : byGenre.entrySet()) {
            JsonObject t = new JsonObject();
            t.addProperty("name", g.getKey());
            // Only the first tag starts checked.
            t.addProperty("checked", tags.size() == 0);
            t.add("dataInfoList", toArray(infos(g.getValue().subList(0, Math.min(GRID_SIZE, g.getValue().size())), rt)));
            t.addProperty("recommendType", rt);
            tags.add(t);
        }
        // e.g. 13 videos show 12 items with more true; exactly 12 show 12 with more false.
        return module(name, "grid", "video", vs.size() > GRID_SIZE, infos(vs.subList(0, Math.min(GRID_SIZE, vs.size())), rt), tags, rt);
    }

    /** All channels mixed: a banner with the first video of each base channel, then one grid per base channel. */
    private JsonArray homeListAll() {
        List<JsonElement> banner = new ArrayList<>();
        JsonArray grids = new JsonArray();
        for (JsonElement e : array("channels")) {
            JsonObject ch = e.getAsJsonObject();
            // Counts as a base channel only one with no areas and exactly one vTypeId; channels
            // without videos are skipped as well.
            if (ch.has("areas") || ch.getAsJsonArray("vTypeIds").size() != 1) continue;
            List<JsonObject> vs = channelVideos(ch);
            if (vs.isEmpty()) continue;
            banner.add(info(vs.get(0), num(ch, "recommendType", 0)));
            grids.add(gridModule(str(ch, "name"), vs, num(ch, "recommendType", 0)));
        }
        JsonArray out = new JsonArray();
        // The mixed banner is labelled with recommendType 0, while each grid keeps its channel's.
        out.add(module("", "banner", "video", false, banner, new JsonArray(), 0));
        out.addAll(grids);
        return out;
    }

    // ---------------------------------------------------------------- sources and episodes

    private JsonObject sourceDef(String vUrlType) {
        JsonObject def = find("sources", "vUrlType", vUrlType);
        // An empty object rather than null, so str and num on it give null or their defaults.
        return def == null ? new JsonObject() : def;
    }

    /**
     * Returns its argument when the video offers that route, else refuses; updateVideo calls it
     * only for the check.
     */
    private static String source(JsonObject v, String vUrlType) {
        for (JsonElement s : v.getAsJsonArray("sources")) if (s.getAsString().equals(vUrlType)) return vUrlType;
        throw new Refused(101, "线路不存在: " + vUrlType);
    }

    private JsonArray episodes(JsonObject v, String src) {
        // n is 1 when the video has no episodes field.
        int id = num(v, "id", 0), n = num(v, "episodes", 1), srcIndex = 0;
        JsonArray sources = v.getAsJsonArray("sources");
        while (srcIndex < sources.size() && !sources.get(srcIndex).getAsString().equals(src)) srcIndex++;
        JsonArray out = new JsonArray();
        for (int i = 1; i <= n; i++) {
            JsonObject e = new JsonObject();
            // e.g. video 7, second route, episode 3 gives 7*1000 + 2*100 + 3 = 7203; ids stay
            // distinct across routes while each has at most 99 episodes.
            e.addProperty("id", id * 1000 + (srcIndex + 1) * 100 + i);
            e.addProperty("vDetailId", id);
            e.addProperty("vTitle", "第" + i + "集");
            e.addProperty("vUrlType", src);
            e.addProperty("vRemake", remake(v));
            e.add("vTest1", null);
            e.add("vTest2", null);
            e.addProperty("vCreateTime", str(v, "vYear") + "-01-01 00:00:00");
            // Same path shape that Host.registerMedia registers for each episode of each route.
            e.addProperty("vUrl", "/media/" + id + "/" + src + "/" + i + ".mp4");
            e.addProperty("fag", false);
            e.addProperty("isSelect", false);
            e.addProperty("previousIsSelectIndex", 0);
            e.addProperty("gfUrl", officialPage(src, id, i));
            e.addProperty("itemType", 0);
            out.add(e);
        }
        return out;
    }

    /** The episode's page on its source's site (drives the danmaku fetchers); null for other sites. */
    String officialPage(String src, int id, int episode) {
        // e.g. site qq, id 7, episode 3 gives .../cover/c7/e7x3.html; mgtv gives
        // .../b/7/7003.html. Of these shapes only the qq one contains /e{id}x{n}.html as
        // updateVideo scans for it.
        switch (str(sourceDef(src), "site")) {
            case "qq": return "https://v.qq.com/x/cover/c" + id + "/e" + id + "x" + episode + ".html";
            case "mgtv": return "https://www.mgtv.com/b/" + id + "/" + (id * 1000 + episode) + ".html";
            case "iqiyi": return "https://www.iqiyi.com/v_e" + id + "x" + episode + ".html";
            case "bilibili": return "https://www.bilibili.com/bangumi/play/ep" + (id * 1000 + episode);
            case "youku": return "https://v.youku.com/v_show/id_e" + id + "x" + episode + ".html";
            default: return null;
        }
    }

    /** Number of episodes of video id (0 if there is none). */
    int episodeCount(int id) {
        JsonObject v = find("videos", "id", id);
        // 0 both for an unknown video and for one without an episodes field.
        return v == null ? 0 : num(v, "episodes", 0);
    }

    /** The route type (vUrlType) of the source on that site ("qq", "mgtv" ...). */
    String vUrlTypeOfSite(String site) {
        // The first source of that site; an empty string when no source matches.
        for (JsonElement e : array("sources")) if (site.equals(str(e.getAsJsonObject(), "site"))) return str(e.getAsJsonObject(), "vUrlType");
        return "";
    }

    boolean episodeExists(String vid, String src, String n) {
        try {
            // A non-numeric id or episode gives false, not a refusal. Example: video 7 with 12
            // episodes offering src: n 12 is true, 0 and 13 are false.
            JsonObject v = find("videos", "id", Integer.parseInt(vid));
            int i = Integer.parseInt(n);
            return v != null && v.getAsJsonArray("sources").contains(new JsonPrimitive(src)) && i >= 1 && i <= num(v, "episodes", 0);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Stores the episodes sent for the video's route (typeId = vUrlType): the episode pages
     * ".../e{id}x{n}.html" of this video among urls raise its episode count to the highest n.
     * Answers how many episodes were added.
     */
    private JsonElement updateVideo(Map<String, String> p) {
        // Either spelling is accepted, vDetailId first.
        String id = p.containsKey("vDetailId") ? p.get("vDetailId") : p.get("vdetailId");
        if (id == null) throw new Refused(101, "缺少参数: vDetailId");
        JsonObject v = video(toInt("vDetailId", id));
        source(v, need(p, "typeId"));
        // userId must name a stored user, including one added by registration.
        if (find("users", "id", intParam(p, "userId")) == null) throw new Refused(101, "用户不存在");
        int had = num(v, "episodes", 0), now = had;
        // The pattern carries this video's id, so pages of other videos in urls are ignored.
        // Example: 12 episodes and urls with /e7x13.html and /e7x15.html give 15 and the answer
        // 新增3集; smaller numbers never lower the count.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/e" + num(v, "id", 0) + "x(\\d+)\\.html").matcher(need(p, "urls"));
        while (m.find()) now = Math.max(now, Integer.parseInt(m.group(1)));
        // Stored in the shared data, so later episode lists, totalList and episodeCount see the
        // new count.
        v.addProperty("episodes", now);
        return new JsonPrimitive("新增" + (now - had) + "集");
    }

    private JsonElement totalList(Map<String, String> p) {
        JsonObject v = video(intParam(p, "vDetailId"));
        String wanted = p.get("vUrlType");
        // An absent or empty vUrlType selects the video's first route; a given one must be offered
        // or is refused.
        String selected = wanted == null || wanted.isEmpty() ? v.getAsJsonArray("sources").get(0).getAsString() : source(v, wanted);
        JsonArray names = new JsonArray();
        // One entry per route of the video, in its order; unknown routes take the defaults of an
        // empty definition.
        for (JsonElement s : v.getAsJsonArray("sources")) {
            JsonObject def = sourceDef(s.getAsString());
            JsonObject n = new JsonObject();
            n.addProperty("id", num(def, "id", 0));
            n.addProperty("typeUrlName", str(def, "typeUrlName"));
            n.addProperty("remark", str(def, "remark"));
            n.addProperty("vUrlType", s.getAsString());
            n.addProperty("weight", num(def, "weight", 0));
            // Both parse paths are fixed and the same for every route.
            n.addProperty("jxApi", "/jx/1/?url=");
            n.addProperty("jxApi2", "/jx/2/?url="); // the backup parse interface
            n.addProperty("status", 1);
            n.addProperty("ua", str(def, "ua"));
            n.addProperty("createTime", str(v, "vYear") + "-01-01T00:00:00Z"); // ISO 8601: the bean field is a Date
            // The video's episode count, the same for every route.
            n.addProperty("totalList", num(v, "episodes", 0));
            // Exactly the selected route is marked, since selected is always one of the video's
            // routes.
            n.addProperty("isSelect", s.getAsString().equals(selected));
            n.addProperty("player", num(def, "player", 0));
            names.add(n);
        }
        JsonObject o = new JsonObject();
        o.add("vipTypeUrlNames", names);
        o.add("videoUrlLists", episodes(v, selected));
        return o;
    }

    // ---------------------------------------------------------------- live rooms

    private JsonObject category(String typeUrl) {
        // null for an unknown typeUrl.
        return find("liveCategories", "typeUrl", typeUrl);
    }

    private JsonElement stream(String rid) {
        if (find("rooms", "rid", rid) == null) throw new Refused(101, "直播间不存在: " + rid);
        // The same /live/{rid}.m3u8 path that Host.registerMedia registers with LIVE_MS as its
        // duration.
        return new JsonPrimitive("/live/" + rid + ".m3u8");
    }

    private JsonObject roomInfo(JsonObject r, boolean banner) {
        JsonObject cat = category(str(r, "category"));
        JsonObject o = new JsonObject();
        o.addProperty("type", num(r, "type", 0));
        for (String k : new String[]{"roomName", "roomSrc", "rid", "avatar", "hn", "nickname"}) o.addProperty(k, str(r, k));
        // 0 when the room's category is unknown.
        o.addProperty("sourceId", cat == null ? 0 : num(cat, "sourceId", 0));
        // Read as a long, so each room needs a userId.
        o.addProperty("userId", r.get("userId").getAsLong());
        // Only banner entries carry a link; elsewhere it is JSON null.
        o.addProperty("linkUrl", banner ? str(r, "bannerLink") : null);
        return o;
    }

    private JsonElement liveHome() {
        JsonArray out = new JsonArray();
        List<JsonElement> banner = new ArrayList<>();
        // Every room with a bannerLink, unpaged, in layout 4.
        for (JsonObject r : select("rooms", r -> str(r, "bannerLink") != null)) banner.add(roomInfo(r, true));
        out.add(liveSection(null, 4, banner, false));
        for (JsonElement e : array("liveCategories")) {
            JsonObject cat = e.getAsJsonObject();
            List<JsonObject> rs = select("rooms", r -> str(cat, "typeUrl").equals(str(r, "category")));
            List<JsonElement> first = new ArrayList<>();
            // Each category section shows only its first LIVE_PAGE rooms.
            for (JsonObject r : rs.subList(0, Math.min(LIVE_PAGE, rs.size()))) first.add(roomInfo(r, false));
            // isMore is true whenever the category has any room, even when all of them fit.
            out.add(liveSection(cat, 1, first, rs.size() > 0));
            // The list holds two entries only right after the first category, so the order is
            // banner, first category, ad slot, the rest; with no categories no ad slot is added.
            if (out.size() == 2) out.add(liveSection(null, 2, List.of(), false)); // ad slot after the first grid
        }
        return out;
    }

    /**
     * A null category gives 0 ids, empty strings and a null icon, as the banner and ad sections
     * use.
     */
    private static JsonObject liveSection(JsonObject cat, int layout, List<JsonElement> rooms, boolean more) {
        JsonObject s = new JsonObject();
        s.addProperty("sourceId", cat == null ? 0 : num(cat, "sourceId", 0));
        s.addProperty("roomType", cat == null ? 0 : num(cat, "roomType", 0));
        s.addProperty("iconPic", cat == null ? null : str(cat, "iconPic"));
        s.addProperty("typeUrl", cat == null ? "" : str(cat, "typeUrl"));
        s.addProperty("homeName", cat == null ? "" : str(cat, "name"));
        s.addProperty("isMore", more);
        s.addProperty("videoSource", cat == null ? "" : str(cat, "videoSource"));
        s.addProperty("homeLayoutType", layout);
        s.add("dataInfoList", toArray(rooms));
        return s;
    }

    /**
     * The rooms that pass the test and are handed out as videos (roomVideo). The app opens and
     * records every room it gets as a video as platform 2, so only rooms of platform-2 categories
     * are; a room stays one room, whether it is opened from the live tab or from a video list.
     */
    private List<JsonObject> videoRooms(Predicate<JsonObject> keep) {
        // The platform check runs before the caller's test; rooms keep the order of the data.
        return select("rooms", r -> num(category(str(r, "category")), "sourceId", 0) == VIDEO_ROOM_SOURCE && keep.test(r));
    }

    /** A live room in the VideoInfo shape (isLive 1); recommendType is its game category id. */
    private JsonObject roomVideo(JsonObject r) {
        JsonObject game = find("games", "gid", str(r, "gameId"));
        JsonObject cat = category(str(r, "category"));
        // rid must be integer text or the whole request is refused; it becomes both id and
        // vDetailId.
        int id = toInt("rid", str(r, "rid"));
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("vDetailId", id);
        o.addProperty("name", str(r, "roomName"));
        o.addProperty("vName", str(r, "roomName"));
        o.addProperty("pic", str(r, "roomSrc"));
        o.addProperty("vPic", str(r, "roomSrc"));
        o.addProperty("vPicTow", str(r, "roomSrc"));
        o.addProperty("roomId", str(r, "rid"));
        o.addProperty("type", String.valueOf(num(r, "type", 0)));
        o.addProperty("isLive", 1);
        o.addProperty("vTypeId", 0); // not a film, series, variety show or anime
        o.addProperty("vTitle", str(r, "nickname"));
        o.addProperty("vRemake", remakeJson("热度 " + str(r, "hn")));
        o.addProperty("vClass", cat == null ? null : str(cat, "name"));
        // The game's gid as a number, or 0 when the room's game is not listed.
        o.addProperty("recommendType", game == null ? 0 : toInt("gid", str(game, "gid")));
        o.addProperty("recommendName", game == null ? null : str(game, "title"));
        o.addProperty("recommendRemark", str(r, "hn"));
        o.addProperty("sourceType", "1");
        o.add("url", null);
        o.addProperty("avatar", str(r, "avatar"));
        o.addProperty("nick", str(r, "nickname"));
        return o;
    }

    /** A banner of the first rooms, the hot videos (全网热播), then one grid per game category (recommendType = game id). */
    private JsonArray liveModules() {
        JsonArray out = new JsonArray();
        List<JsonElement> banner = new ArrayList<>();
        // Visits every platform-2 room but keeps only the first three.
        for (JsonObject r : videoRooms(r -> true)) if (banner.size() < 3) banner.add(roomVideo(r));
        out.add(module("", "banner", "live", false, banner, new JsonArray(), 0));
        // The hot row is fixed to recommend list 6 and has no more link.
        out.add(module(listName(6), "hori", "video", false, infos(select("videos", v -> hasRecommend(v, 6)), 6), new JsonArray(), 6));
        for (JsonElement e : array("games")) {
            JsonObject g = e.getAsJsonObject();
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject r : videoRooms(r -> str(g, "gid").equals(str(r, "gameId")))) items.add(roomVideo(r));
            // One grid per game, added even when it has no rooms, always with more set.
            out.add(module(str(g, "title"), "grid", "live", true, items, new JsonArray(), toInt("gid", str(g, "gid"))));
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    /** Objects of the data list under key that pass the test. */
    private List<JsonObject> select(String key, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        // Keeps the order of the data list.
        for (JsonElement e : array(key)) if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    /** First object of the data list under key whose field has the given value (compared as strings), or null. */
    JsonObject find(String key, String field, Object value) {
        // Compares string forms, so value 7 matches a stored 7 or "7"; an object missing the field
        // never matches.
        for (JsonObject o : select(key, o -> String.valueOf(value).equals(str(o, field)))) return o;
        return null;
    }

    /** The vRemake JSON string: [{"url_type":1,"remake":text}]. */
    private static String remakeJson(String text) {
        JsonObject remake = new JsonObject();
        remake.addProperty("url_type", 1);
        remake.addProperty("remake", text);
        JsonArray remakes = new JsonArray();
        remakes.add(remake);
        // The serialized array text, so the client must parse it again.
        return remakes.toString();
    }

    JsonArray array(String key) {
        // Creates or replaces a missing or non-array entry with an empty array held in data, so
        // lists absent from the data read as empty and additions persist.
        if (!data.has(key) || !data.get(key).isJsonArray()) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        // Missing or JSON null gives null; a number gives its text.
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String k, int def) {
        JsonElement e = o.get(k);
        // Missing or JSON null gives def; Gson's getAsInt also parses a numeric string such as
        // "7".
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    private static int nextId(JsonArray items) {
        int max = 0;
        // Items without id count as 0.
        for (JsonElement e : items) max = Math.max(max, num(e.getAsJsonObject(), "id", 0));
        return max + 1;
    }

    private static String need(Map<String, String> p, String name) {
        String v = p.get(name);
        // Only an absent parameter is refused; an empty string passes.
        if (v == null) throw new Refused(101, "缺少参数: " + name);
        return v;
    }

    private static int intParam(Map<String, String> p, String name) {
        // Required and integer; surrounding spaces are allowed because toInt trims.
        return toInt(name, need(p, name));
    }

    private static int intParam(Map<String, String> p, String name, int def) {
        String v = p.get(name);
        // Absent or empty gives def; anything else must parse, e.g. "abc" is refused.
        return v == null || v.isEmpty() ? def : toInt(name, v);
    }

    private static int toInt(String name, String v) {
        try {
            // A value out of int range, e.g. 3000000000, also throws NumberFormatException and is
            // refused.
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Refused(101, "参数错误: " + name + "=" + v);
        }
    }

    private static JsonArray toArray(List<JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** {list, navigatepageNums} for 1-based page of the given size; past the end the list is empty. */
    private static JsonObject page(List<JsonElement> all, int page, int size) {
        // A size of 0 or less is refused before any division by it.
        if (size <= 0) throw new Refused(101, "参数错误: pageSize=" + size);
        // Pages below 1 count as page 1. Example: 25 items at size 10, page 3, start at index 20
        // and hold 5 items; page 4 is empty.
        int from = (Math.max(page, 1) - 1) * size;
        JsonArray list = new JsonArray(), nums = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) list.add(all.get(i));
        // Ceiling division: 25 items at size 10 give pages 1 to 3, whatever page was asked; an
        // empty list gives none.
        for (int n = 1; n <= (all.size() + size - 1) / size; n++) nums.add(n);
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.add("navigatepageNums", nums);
        return o;
    }
}
