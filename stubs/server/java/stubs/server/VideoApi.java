package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import static stubs.server.StandInServer.*;

/** Stand-in for the free-video endpoints: lists by category, paging, filter, like/dislike and share links. */
final class VideoApi {
    private VideoApi() { }

    static void register(StandInServer s) {
        s.on("upsc/free-videos-1/", r -> {
            JsonObject u = s.user(r);
            JsonArray out = new JsonArray();
            for (JsonElement c : s.db.getAsJsonArray("free_video_categories")) {
                JsonArray videos = new JsonArray();
                for (JsonObject v : list(s.db.get("free_videos")))
                    if (str(v, "category").equals(c.getAsString())) {
                        JsonObject f = flat(s, v, u);
                        videos.add(obj("id", num(v, "id"), "name", str(v, "name"), "desc", str(v, "desc"), "category", str(v, "category"),
                                "iframe", "", "image", f.get("thumbnail"), "taught", str(v, "taught_by"), "vimeo_play_url", f.get("url"),
                                "views", num(v, "views"), "liked", num(v, "liked_count"), "disliked", num(v, "disliked_count"),
                                "duration", toInt(str(v, "duration").split(":")[0]), "is_approved", true, "stream_url", f.get("url"), "stream_id", str(v, "id")));
                    }
                if (videos.size() > 0) out.add(obj("category", c.getAsString(), "video_list", videos));
            }
            return ok(out, out.size() + " categories");
        });
        s.on("free-videos/", r -> page(s, r, null));
        s.on("free-videos/filter/", r -> page(s, r, r.s("category").trim().isEmpty() ? null : Arrays.asList(r.s("category").split("\\s*,\\s*"))));
        s.on("freevideos_likedislike/", r -> {
            JsonObject u = s.user(r), v = video(s, r.s("video_id"));
            String value = r.s("value");
            if (u == null || v == null || !(value.equals("like") || value.equals("dislike"))) return fail(u == null ? "Please sign in" : "No such video");
            JsonObject likes = st(u, "free_likes");
            String prev = str(likes, r.s("video_id"));
            if (!prev.equals(value)) {
                if (!prev.isEmpty()) v.addProperty(prev + "d_count", Math.max(0, num(v, prev + "d_count") - 1));
                v.addProperty(value + "d_count", num(v, value + "d_count") + 1);
                likes.addProperty(r.s("video_id"), value);
            }
            return ok(value, value.equals("like") ? "Liked" : "Disliked");
        });
        s.on("freevideos_share/", r -> video(s, r.s("video_id")) == null ? fail("No such video")
                : ok(null, str(s.db, "share_base") + "video/" + r.s("video_id") + "?by=" + r.s("user_id")));
    }

    static JsonObject video(StandInServer s, String id) {
        for (JsonObject v : list(s.db.get("free_videos"))) if (str(v, "id").equals(id.trim())) return v;
        return null;
    }

    /** The FreeVideoResponseData fields of a video as this user sees it. */
    static JsonObject flat(StandInServer s, JsonObject v, JsonObject u) {
        JsonObject f = copy(v);
        f.addProperty("id", str(v, "id"));
        if (!v.has("url")) f.addProperty("url", s.rootUrl() + "files/sample.mp4");
        if (!v.has("thumbnail")) f.addProperty("thumbnail", s.rootUrl() + "files/thumb.png");
        String like = u == null ? "" : str(st(u, "free_likes"), str(v, "id"));
        f.add("like_dislike", like.isEmpty() ? null : p(like.equals("like")));
        return f;
    }

    /** count videos after vid_id, optionally only those of the given categories. */
    private static Object page(StandInServer s, Req r, List<String> categories) {
        JsonObject u = s.user(r);
        int count = r.has("count") ? r.i("count") : 50, after = r.i("vid_id");
        JsonArray out = new JsonArray();
        for (JsonObject v : list(s.db.get("free_videos")))
            if (out.size() < count && num(v, "id") > after && (categories == null || categories.contains(str(v, "category")))) out.add(flat(s, v, u));
        return ok(out, out.size() + " videos");
    }
}
