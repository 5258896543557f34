package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static stubs.server.StandInServer.*;

/**
 * Stand-in for the preparation-plan endpoints: plan list, content and mock trees, search,
 * bookmarks, video/article feedback, comments, the class schedule with its mentor calls and the
 * plan dashboard. A student id (stu_id) is user id * 100 + plan id.
 */
final class PlanApi {
    /** Where a content node sits: its plan, tree ("content" or "mock"), ancestors and order. */
    private static final class Meta {
        JsonObject plan;
        String main, ids, names;
        int order, parent;
    }

    private final StandInServer s;
    private final Map<Integer, JsonObject> nodes = new HashMap<>();
    private final Map<Integer, Meta> meta = new HashMap<>();

    private PlanApi(StandInServer s) {
        this.s = s;
        for (JsonObject p : list(s.db.get("plans"))) {
            index(p, "content", p.get("content"), 0, "", "");
            index(p, "mock", p.get("mock"), 0, "", "");
        }
    }

    private void index(JsonObject plan, String main, JsonElement children, int parent, String ids, String names) {
        int order = 0;
        for (JsonObject n : list(children)) {
            Meta m = new Meta();
            m.plan = plan;
            m.main = main;
            m.ids = ids;
            m.names = names;
            m.order = ++order;
            m.parent = parent;
            int id = num(n, "id");
            nodes.put(id, n);
            meta.put(id, m);
            index(plan, main, n.get("children"), id, ids.isEmpty() ? "" + id : ids + "," + id, names.isEmpty() ? str(n, "name") : names + "," + str(n, "name"));
        }
    }

    static void register(StandInServer s) {
        PlanApi a = new PlanApi(s);
        s.on("plans/", a::plans);
        s.on("plans/content/subjects/", r -> a.tree(r, "content"));
        s.on("plans/mock/subjects/", r -> a.tree(r, "mock"));
        s.on("plans/search/", a::search);
        s.on("getbookmarks/", a::bookmarks);
        s.on("updatebookmark/", a::setBookmark);
        for (String kind : new String[]{"videos", "articles"}) {
            s.on("plans/" + kind + "/likedislikeupdate/", a::like);
            s.on("plans/" + kind + "/feedbackupdate/", r -> a.note(r, "feedback", "Thanks for the feedback"));
            s.on("plans/" + kind + "/notesupdate/", r -> a.note(r, "notes", "Notes saved"));
        }
        s.on("plans/videos/complete/", a::complete);
        s.on("plans/videos/getcomment/", a::comments);
        s.on("plans/videos/addcomment/", a::addComment);
        s.on("plans/videos/deletecomment/", a::deleteComment);
        s.on("plans/classes/", a::classes);
        s.on("plans/classes/requestmentor/", a::requestMentor);
        s.on("plans/classes/changementor/", a::changeMentor);
        s.on("plans/classes/bulkleave/", a::bulkLeave);
        s.on("plans/classes/classtimingsavail/", r -> a.timings(r, false));
        s.on("plans/classes/classtimings/", r -> a.timings(r, true));
        s.on("plans/classes/mentordetails/", a::mentorDetails);
        s.on("plans/classes/mentor_feedback/", a::mentorFeedback);
        s.on("plans/dashboard/", a::dashboard);
    }

    // ---- plans and content ----

    private Object plans(Req r) {
        JsonObject u = s.user(r);
        JsonArray out = new JsonArray();
        for (JsonObject p : list(s.db.get("plans"))) {
            boolean enrolled = enrolled(u, num(p, "id"));
            JsonObject row = obj("id", str(p, "id"), "is_enrolled", enrolled, "stu_id", enrolled ? num(u, "id") * 100 + num(p, "id") : null);
            for (String k : new String[]{"name", "pack_id", "lms_id", "start_date", "thumbnail", "email", "web_url", "pack_name", "lms_name", "description", "target_year", "order"})
                row.add(k, p.get(k));
            row.add("enroll_date", enrolled ? p.get("enroll_date") : null);
            out.add(row);
        }
        return ok(out, out.size() + " plans");
    }

    private static boolean enrolled(JsonObject u, int planId) {
        if (u == null) return false;
        for (JsonElement e : sa(u, "plans")) if (e.getAsInt() == planId) return true;
        return false;
    }

    /** The user behind a stu_id, when that student is enrolled in the plan. */
    private JsonObject student(String stuId, JsonObject plan) {
        int stu = toInt(stuId);
        JsonObject u = s.user("" + stu / 100);
        return u != null && plan != null && stu % 100 == num(plan, "id") && enrolled(u, stu % 100) ? u : null;
    }

    private JsonObject plan(String key, String value) {
        for (JsonObject p : list(s.db.get("plans"))) if (str(p, key).equals(value)) return p;
        return null;
    }

    private Object tree(Req r, String main) {
        JsonObject p = plan("lms_id", r.s("lms_id"));
        if (p == null) return fail("No such plan");
        JsonObject u = student(r.s("stu_id"), p);
        if (u == null) return fail("You are not enrolled in this plan");
        String[] path = r.s("id").split(",");
        String last = path[path.length - 1].trim();
        JsonElement children = last.isEmpty() ? p.get(main) : nodes.containsKey(Integer.parseInt(last)) ? nodes.get(Integer.parseInt(last)).get("children") : null;
        JsonArray out = new JsonArray();
        for (JsonObject n : list(children)) out.add(row(n, u));
        return ok(out, out.size() + " items");
    }

    /** One PlanContent row as the user sees it. */
    JsonObject row(JsonObject n, JsonObject u) {
        int id = num(n, "id");
        Meta m = meta.get(id);
        String key = "" + id, type = str(n, "type");
        JsonObject likes = st(u, "likes");
        int[] tasks = tasks(n, u);
        boolean file = type.equals("video") || type.equals("document");
        return obj("id", id, "lms_id", num(m.plan, "lms_id"), "name", str(n, "name"), "thumbnail", str(m.plan, "thumbnail"), "type", type,
                "main_type", m.main, "bookmarked", st(u, "bookmarks").has(key), "link", str(n, "link"), "encrypt_link", file ? str(n, "link") : "",
                "like_dislike", likes.has(key) ? (Object) likes.get(key).getAsString().equals("like") : null,
                "notes", str(st(u, "notes"), key), "feedback", str(st(u, "feedback"), key), "report_id", st(u, "reports").has(str(n, "link")) ? str(st(u, "reports"), str(n, "link")) : null,
                "is_completed", done(n, u) ? "Completed" : "Pending", "duration", n.has("duration") ? str(n, "duration") : "0",
                "liked_count", num(n, "liked_count"), "disliked_count", num(n, "disliked_count"), "ids", m.ids, "path_names", m.names,
                "completed_tasks", tasks[1], "total_tasks", tasks[0], "order_id", m.order);
    }

    private static boolean done(JsonObject n, JsonObject u) {
        String type = str(n, "type");
        if (type.equals("exercise") || type.equals("mock")) return st(u, "reports").has(str(n, "link"));
        return st(u, "done").has(str(n, "id"));
    }

    private static int[] tasks(JsonObject n, JsonObject u) {
        if (!n.has("children")) return new int[]{1, done(n, u) ? 1 : 0};
        int[] t = {0, 0};
        for (JsonObject c : list(n.get("children"))) {
            int[] x = tasks(c, u);
            t[0] += x[0];
            t[1] += x[1];
        }
        return t;
    }

    private Object search(Req r) {
        JsonObject p = plan("lms_id", r.s("lms_id"));
        JsonObject u = student(r.s("stu_id"), p);
        if (u == null) return fail("You are not enrolled in this plan");
        String text = r.s("text").trim().toLowerCase();
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, JsonObject> e : nodes.entrySet())
            if (meta.get(e.getKey()).plan == p && !str(e.getValue(), "type").equals("subject") && str(e.getValue(), "name").toLowerCase().contains(text))
                out.add(row(e.getValue(), u));
        return ok(out, out.size() + " results");
    }

    // ---- bookmarks, likes, notes ----

    private Object bookmarks(Req r) {
        JsonObject u = s.user(r);
        if (u == null) return fail("Please sign in");
        JsonArray out = new JsonArray();
        for (String id : st(u, "bookmarks").keySet()) if (nodes.containsKey(Integer.parseInt(id))) out.add(row(nodes.get(Integer.parseInt(id)), u));
        return ok(out, out.size() + " bookmarks");
    }

    private Object setBookmark(Req r) {
        JsonObject u = s.user(r);
        if (u == null || !nodes.containsKey(r.i("video_id"))) return fail("No such item");
        JsonObject b = st(u, "bookmarks");
        String id = r.s("video_id");
        boolean on = r.has("is_bookmarked") ? r.b("is_bookmarked") : !b.has(id);
        if (on) b.add(id, obj("stu_id", r.s("stu_id"), "path_names", r.s("path_names"), "ids", r.s("ids")));
        else b.remove(id);
        return ok(on ? "bookmarked" : "removed", on ? "Bookmarked" : "Bookmark removed");
    }

    /** The content node a video_id/stu_id pair names, with the user it belongs to. */
    private Object[] item(Req r) {
        JsonObject n = nodes.get(r.i("video_id"));
        JsonObject u = n == null ? null : student(r.s("stu_id"), meta.get(r.i("video_id")).plan);
        return u == null ? null : new Object[]{n, u};
    }

    private Object like(Req r) {
        Object[] it = item(r);
        String value = r.s("value");
        if (it == null || !(value.equals("like") || value.equals("dislike"))) return fail("No such item");
        JsonObject n = (JsonObject) it[0], likes = st((JsonObject) it[1], "likes");
        String prev = str(likes, r.s("video_id"));
        if (!prev.equals(value)) {
            if (!prev.isEmpty()) n.addProperty(prev + "d_count", Math.max(0, num(n, prev + "d_count") - 1));
            n.addProperty(value + "d_count", num(n, value + "d_count") + 1);
            likes.addProperty(r.s("video_id"), value);
        }
        return ok(value, value.equals("like") ? "Liked" : "Disliked");
    }

    private Object note(Req r, String key, String message) {
        Object[] it = item(r);
        if (it == null) return fail("No such item");
        st((JsonObject) it[1], key).addProperty(r.s("video_id"), r.s(key));
        return ok(r.s(key), message);
    }

    private Object complete(Req r) {
        Object[] it = item(r);
        if (it == null) return fail("No such item");
        JsonObject d = st((JsonObject) it[1], "done");
        boolean on = !r.s("value").equalsIgnoreCase("false") && !r.s("value").equals("0");
        if (on) d.addProperty(r.s("video_id"), true);
        else d.remove(r.s("video_id"));
        return ok(on ? "Completed" : "Pending", on ? "Marked as completed" : "Marked as pending");
    }

    // ---- comments ----

    private JsonArray allComments() {
        if (!s.db.has("comments")) s.db.add("comments", new JsonArray());
        return s.db.getAsJsonArray("comments");
    }

    private Object comments(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject c : list(allComments()))
            if (str(c, "video_id").equals(r.s("video_id"))) {
                JsonObject row = copy(c);
                row.addProperty("is_edit", str(c, "comment_by_id").equals(r.s("user_id")));
                out.add(row);
            }
        return ok(out, out.size() + " comments");
    }

    private Object addComment(Req r) {
        JsonObject u = s.user(r);
        if (u == null || r.s("comment").trim().isEmpty()) return fail(u == null ? "Please sign in" : "Comment cannot be empty");
        String at = now(STAMP);
        if (!r.s("edit_id").isEmpty()) {
            for (JsonObject c : list(allComments()))
                if (str(c, "comment_id").equals(r.s("edit_id")) && str(c, "comment_by_id").equals(str(u, "id"))) {
                    c.addProperty("comment", r.s("comment"));
                    c.addProperty("modified_at", at);
                    return ok("edited", "Comment edited", "comment_id", r.s("edit_id"), "created_at", str(c, "created_at"), "modified_at", at);
                }
            return fail("No such comment of yours");
        }
        String id = "" + s.nextId();
        allComments().add(obj("comment_id", id, "video_id", r.s("video_id"), "stu_id", r.s("stu_id"), "comment", r.s("comment"),
                "comment_by", "student", "comment_by_id", str(u, "id"), "comment_by_name", str(u, "name"), "is_reply", false, "reply", "",
                "replied_by", "", "reply_edit", false, "created_at", at, "modified_at", at));
        return ok("added", "Comment added", "comment_id", id, "created_at", at, "modified_at", at);
    }

    private Object deleteComment(Req r) {
        JsonArray all = allComments();
        for (int i = 0; i < all.size(); i++) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (str(c, "comment_id").equals(r.s("comment_id")) && str(c, "comment_by_id").equals(r.s("user_id"))) {
                all.remove(i);
                return ok("deleted", "Comment deleted");
            }
        }
        return fail("No such comment of yours");
    }

    // ---- schedule and mentor ----

    /** The plan a pack_id names and the enrolled user behind stu_id, or null. */
    private Object[] enrolment(Req r) {
        JsonObject p = plan("pack_id", r.s("pack_id"));
        if (p == null) p = plan("id", "" + r.i("stu_id") % 100);
        JsonObject u = student(r.s("stu_id"), p);
        return u == null ? null : new Object[]{p, u};
    }

    private static JsonArray schedule(JsonObject p, JsonObject u) {
        JsonObject all = st(u, "schedules");
        String key = str(p, "id");
        if (!all.has(key)) {
            JsonArray a = new JsonArray();
            for (JsonObject c : list(p.get("schedule"))) {
                JsonObject row = copy(c);
                row.addProperty("date", date(DAY, day(num(c, "day"))));
                row.remove("day");
                a.add(row);
            }
            all.add(key, a);
        }
        return all.getAsJsonArray(key);
    }

    private Object classes(Req r) {
        Object[] e = enrolment(r);
        if (e == null) return fail("You are not enrolled in this plan");
        JsonObject p = (JsonObject) e[0], u = (JsonObject) e[1];
        String state = str(st(u, "mentor"), str(p, "id"));
        JsonObject teacher = state.equals("assigned") ? copy(p.getAsJsonObject("mentor")) : state.equals("requested") ? obj("id", null) : null;
        return ok(schedule(p, u), "Schedule", "teacher_details", teacher);
    }

    private static boolean slotFree(JsonObject p, String slot) {
        for (JsonElement t : p.getAsJsonArray("timeslots")) if (t.getAsString().equalsIgnoreCase(slot.trim())) return true;
        return false;
    }

    private Object requestMentor(Req r) {
        Object[] e = enrolment(r);
        if (e == null) return fail("You are not enrolled in this plan");
        JsonObject p = (JsonObject) e[0], u = (JsonObject) e[1];
        if (r.s("start_date").isEmpty() || r.s("days").isEmpty()) return fail("Please choose a start date and days");
        if (!slotFree(p, r.s("time_slot"))) return fail("No mentor is free at " + r.s("time_slot") + "; try " + p.get("timeslots"));
        st(u, "mentor").addProperty(str(p, "id"), "requested");
        st(u, "mentor_request").add(str(p, "id"), obj("start_date", r.s("start_date"), "days", r.s("days"), "time_slot", r.s("time_slot")));
        return ok("requested", "Mentor requested from " + r.s("start_date") + " on " + r.s("days") + " at " + r.s("time_slot"));
    }

    private Object changeMentor(Req r) {
        Object[] e = enrolment(r);
        if (e == null) return fail("You are not enrolled in this plan");
        if (r.s("reason").trim().isEmpty()) return fail("Please tell us why");
        st((JsonObject) e[1], "mentor").addProperty(str((JsonObject) e[0], "id"), "requested");
        return ok("requested", "We will assign you a new mentor");
    }

    private Object bulkLeave(Req r) {
        Object[] e = enrolment(r);
        if (e == null) return fail("You are not enrolled in this plan");
        String from = r.s("start_date"), to = r.s("end_date");
        if (from.isEmpty() || to.isEmpty() || from.compareTo(to) > 0) return fail("The end date must not be before the start date");
        int n = 0;
        for (JsonObject c : list(schedule((JsonObject) e[0], (JsonObject) e[1])))
            if (str(c, "date").compareTo(from) >= 0 && str(c, "date").compareTo(to) <= 0) {
                c.addProperty("status", "Leave");
                n++;
            }
        return ok("leave", "Leave marked for " + n + " classes");
    }

    private Object timings(Req r, boolean apply) {
        Object[] e = enrolment(r);
        if (e == null) return fail("You are not enrolled in this plan");
        JsonObject p = (JsonObject) e[0];
        String slot = r.s("time_slot");
        if (!slotFree(p, slot)) return fail("No mentor is free at " + slot + "; try " + p.get("timeslots"));
        if (!apply) return ok("available", "Classes on " + r.s("days") + " at " + slot + " are available. Confirm to change.");
        String today = now(DAY);
        for (JsonObject c : list(schedule(p, (JsonObject) e[1]))) if (str(c, "date").compareTo(today) >= 0) c.addProperty("slot", slot);
        st((JsonObject) e[1], "mentor").addProperty(str(p, "id"), "requested");
        return ok("changed", "Your classes now run on " + r.s("days") + " at " + slot);
    }

    private Object mentorDetails(Req r) {
        for (JsonObject p : list(s.db.get("plans"))) {
            JsonObject m = p.getAsJsonObject("mentor");
            if (str(m, "id").equals(r.s("teacher_id"))) return ok(str(m, "description"), str(m, "name"));
        }
        return fail("No such mentor");
    }

    private Object mentorFeedback(Req r) {
        JsonObject p = plan("id", "" + r.i("stu_id") % 100);
        JsonObject u = student(r.s("stu_id"), p);
        if (u == null || r.s("feedback").trim().isEmpty()) return fail(u == null ? "You are not enrolled in this plan" : "Feedback cannot be empty");
        sa(u, "mentor_feedback").add(obj("plan", str(p, "id"), "feedback", r.s("feedback"), "at", now(STAMP)));
        return ok("saved", "Thanks for your feedback");
    }

    private Object dashboard(Req r) {
        Object[] e = enrolment(r);
        if (e == null) return fail("You are not enrolled in this plan");
        JsonArray out = new JsonArray();
        for (JsonObject d : list(((JsonObject) e[0]).get("dashboard")))
            out.add(obj("id", num(d, "id"), "date", date(DAY, day(num(d, "day"))), "text", str(d, "text"), "is_assigned", flag(d, "is_assigned"),
                    "deadline", date(DAY, day(num(d, "deadline_day"))), "is_completed", flag(d, "is_completed")));
        return ok(out, out.size() + " notifications");
    }
}
