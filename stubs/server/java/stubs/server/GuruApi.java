/*
 * Plays the guru chat from fixed data. Every free-text reply is the same guru.reply text. Practice
 * questions come round in the order of practice_questions, and news comes in the order of news.
 * Seeded history gets made-up times in the past.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static stubs.server.StandInServer.*;

/**
 * Stand-in for the guru chat endpoints. Each user has one message list (seeded from guru.history on
 * first use) whose entries carry the UPSCGuruHistory fields and a chat_type (guru, practice_test,
 * current_affairs). Live replies are PracticeQuestion objects: the message fields plus a payload
 * holding the same fields.
 */
final class GuruApi {
    private final StandInServer s;

    private GuruApi(StandInServer s) { this.s = s; }

    static void register(StandInServer s) {
        GuruApi g = new GuruApi(s);
        s.on("guru/chathistory/", r -> g.history(r, "guru", false));
        s.on("practice-chathistory/", r -> g.history(r, "practice_test", true));
        s.on("ca-chathistory/", r -> g.history(r, "current_affairs", true));
        s.on("guru/onboardcheck/", g::onboardCheck);
        s.on("guru/userresponse/", g::userResponse);
        s.on("guru-response/", g::mcqAnswer);
        s.on("guru/practice/getquestion/", r -> g.practiceStart(r, "guru"));
        s.on("practice-getquestion/", r -> g.practiceStart(r, "practice_test"));
        s.on("guru/practice/savequestion/", r -> g.practiceAnswer(r, "guru"));
        s.on("practice-savequestion/", r -> g.practiceAnswer(r, "practice_test"));
        s.on("guru/practice/stop/", g::stop);
        s.on("news-getnews/", r -> g.news(r, true));
        s.on("news-savenews/", r -> g.news(r, false));
        s.on("guru/bookmark/", g::bookmark);
        s.on("guru/get-bookmarks/", g::bookmarks);
        s.on("guru/scoreboard/", g::scoreboard);
        s.on("guru/share/", r -> g.share(r, "guru/"));
        s.on("guru/news/sharenews/", r -> g.share(r, "news/"));
        s.on("guru/notificationseen/", g::seen);
        s.on("guru-likedislikeupdate/", g::like);
    }

    // ---- message store ----

    private JsonArray chat(JsonObject u) {
        if (!u.has("chat")) {
            JsonArray a = sa(u, "chat");
            int i = 0;
            for (JsonObject h : list(s.db.getAsJsonObject("guru").get("history"))) {
                // Seeded messages always lie in the past, so live ones sort after them.
                long at = Math.min(day(num(h, "day")) + 9 * 3600000L + 60000L * i, System.currentTimeMillis() - 60000L * (60 - i));
                i++;
                JsonObject m = add(u, "guru", "GURU", str(h, "sub_type"), at, copy(h));
                m.remove("day");
                m.addProperty("is_seen", num(h, "day") < 0);
            }
            return a;
        }
        return sa(u, "chat");
    }

    /** Stores a new message for the user and returns it. */
    private JsonObject add(JsonObject u, String chatType, String bubble, String subType, long time, JsonObject fields) {
        String at = date(STAMP, time);
        JsonObject m = obj("notify_id", s.nextId(), "bubble_type", bubble, "sub_type", subType, "title", "", "body", "", "banner_image", "",
                "user_id", num(u, "id"), "created_at", at, "modified_at", at, "is_reply", false, "reply_id", "", "is_replied", false,
                "is_seen", bubble.equals("USER"), "is_bookmarked", false, "bookmarked", false, "is_correct", null, "explanation", "",
                "chat_type", chatType);
        fields.entrySet().forEach(e -> m.add(e.getKey(), e.getValue()));
        sa(u, "chat").add(m);
        return m;
    }

    private JsonObject add(JsonObject u, String chatType, String bubble, String subType, JsonObject fields) {
        chat(u);
        return add(u, chatType, bubble, subType, System.currentTimeMillis(), fields);
    }

    private JsonObject say(JsonObject u, String chatType, String text) { return add(u, chatType, "GURU", "dialogue", obj("dialogue", text)); }

    private JsonObject find(JsonObject u, String id) {
        for (JsonObject m : list(chat(u))) if (str(m, "notify_id").equals(id.trim())) return m;
        return null;
    }

    /** A message as a PracticeQuestion: its fields plus a payload carrying the same fields. */
    private static JsonObject pq(JsonObject m) {
        JsonObject q = copy(m);
        q.add("payload", copy(m));
        return q;
    }

    private static JsonArray pqs(List<JsonObject> ms) {
        JsonArray a = new JsonArray();
        ms.forEach(m -> a.add(pq(m)));
        return a;
    }

    private static JsonObject state(JsonObject u) { return st(u, "guru_state"); }

    // ---- history ----

    private Object history(Req r, String type, boolean wrapped) {
        JsonObject u = s.user(r);
        if (u == null) return fail("Please sign in");
        List<JsonObject> all = new ArrayList<>(), out = new ArrayList<>();
        for (JsonObject m : list(chat(u))) if (str(m, "chat_type").equals(type)) all.add(m);
        int start = r.i("start_id"), last = r.i("last_id"), count = r.has("count") ? r.i("count") : 20;
        List<JsonObject> older = new ArrayList<>();
        for (JsonObject m : all) {
            int id = num(m, "notify_id");
            if (start <= 0 || id < start) older.add(m);
            else if (id > last) out.add(m);
        }
        out.addAll(0, older.subList(Math.max(0, older.size() - count), older.size()));
        JsonArray a = arr(out);
        JsonArray options = arr(type.equals("practice_test") ? Arrays.asList("Start practice", "Show report", "I'll resume later")
                : Arrays.asList("Start today's news", "I'll read later"));
        return ok(wrapped ? obj("history", a, "default_options", options, "score", "" + score(u)) : a, a.size() + " messages");
    }

    // ---- onboarding ----

    private Object onboardCheck(Req r) {
        JsonObject u = s.user(r);
        if (u == null) return fail("Please sign in");
        JsonObject gs = state(u), guru = s.db.getAsJsonObject("guru");
        List<JsonObject> qs = list(guru.get("onboarding"));
        int step = num(gs, "onboard_step");
        JsonObject m = gs.has("onboard_pending") ? find(u, str(gs, "onboard_pending")) : null;
        String type;
        if (m != null) type = str(m, "sub_type");
        else if (step < qs.size()) {
            JsonObject q = qs.get(step);
            type = str(q, "type");
            JsonArray options = new JsonArray();
            for (JsonElement o : q.getAsJsonArray("options")) options.add(obj("ans_text", o.getAsString(), "is_correct", false));
            m = add(u, "guru", "GURU", type, obj("dialogue", str(q, "question"), "question", str(q, "question"), "options", options));
            gs.addProperty("onboard_pending", num(m, "notify_id"));
        } else if (step == qs.size()) {
            type = "onboard_thankyou";
            m = say(u, "guru", str(guru, "onboard_thanks"));
            gs.addProperty("onboard_step", step + 1);
        } else {
            return ok(obj("onboard", false, "type", null, "sub_type", null, "options", new JsonArray()), "Onboarding complete");
        }
        JsonArray plain = new JsonArray();
        for (JsonObject o : list(m.get("options"))) plain.add(str(o, "ans_text"));
        JsonObject d = obj("onboard", !type.equals("onboard_thankyou"), "type", type, "sub_type", type.equals("onboard_thankyou") ? "dialogue" : type,
                "notify_id", str(m, "notify_id"), "question", str(m, "dialogue"), "options", plain, "title", "", "body", "", "banner_image", "",
                "payload", obj("dialogue", str(m, "dialogue"), "question", str(m, "dialogue"), "options", m.has("options") ? m.get("options") : new JsonArray()),
                "created_at", str(m, "created_at"), "modified_at", str(m, "modified_at"));
        return ok(d, "Onboarding", "notify_id", str(m, "notify_id"), "bubble_type", "GURU");
    }

    private Object userResponse(Req r) {
        JsonObject u = s.user(r);
        if (u == null) return fail("Please sign in");
        String answer = r.s("stu_answer").trim(), type = r.s("type");
        if (answer.isEmpty()) return fail("Please type a message");
        JsonObject target = find(u, r.s("his_id"));
        if (target != null) target.addProperty("is_replied", true);
        JsonObject mine = add(u, "guru", "USER", "dialogue", obj("dialogue", answer, "is_reply", r.b("is_reply"), "reply_id", r.b("is_reply") ? r.s("his_id") : ""));
        JsonObject res = obj("answer", answer, "question", target == null ? "" : str(target, "dialogue"), "his_id", num(mine, "notify_id"),
                "modified_at", str(mine, "modified_at"), "his_time", str(mine, "created_at"));
        if (type.startsWith("onboard")) {
            JsonObject gs = state(u);
            sa(u, "onboard_answers").add(obj("question", res.get("question"), "answer", answer));
            if (str(gs, "onboard_pending").equals(r.s("his_id"))) {
                gs.remove("onboard_pending");
                gs.addProperty("onboard_step", num(gs, "onboard_step") + 1);
            }
            return ok(res, "Answer saved");
        }
        JsonObject reply = say(u, "guru", str(s.db.getAsJsonObject("guru"), "reply"));
        return fail(str(reply, "dialogue"), "data", res, "notify_id", str(reply, "notify_id"));
    }

    // ---- MCQ answers and practice ----

    private static String correct(JsonObject q) {
        for (JsonObject o : list(q.get("options"))) if (flag(o, "is_correct")) return str(o, "ans_text");
        return "";
    }

    /** Marks the question answered, records the result and returns the verdict messages. */
    private List<JsonObject> verdict(JsonObject u, String chatType, JsonObject q, String answer) {
        String right = correct(q);
        boolean ok = right.equalsIgnoreCase(answer.trim());
        q.addProperty("is_replied", true);
        q.addProperty("is_correct", ok);
        st(u, "practice_answers").addProperty(str(q, q.has("question_id") ? "question_id" : "notify_id"), ok);
        List<JsonObject> out = new ArrayList<>();
        out.add(add(u, chatType, "USER", "dialogue", obj("dialogue", answer, "is_reply", true, "reply_id", str(q, "notify_id"), "is_correct", ok)));
        out.add(say(u, chatType, ok ? "Correct! Well done." : "Not quite. The right answer is: " + right));
        out.add(add(u, chatType, "GURU", "answer_explanation", obj("dialogue", str(q, "explanation"), "type", "TEXT", "explanation", str(q, "explanation"))));
        return out;
    }

    private Object mcqAnswer(Req r) {
        JsonObject u = s.user(r);
        JsonObject q = u == null ? null : find(u, r.s("his_id"));
        if (q == null || !q.has("options")) return fail("No such question");
        if (flag(q, "is_replied")) return fail("You have already answered this question");
        return ok(pqs(verdict(u, str(q, "chat_type"), q, r.s("response"))), "Answer saved");
    }

    private JsonObject question(JsonObject u, String chatType) {
        JsonObject gs = state(u);
        List<JsonObject> qs = list(s.db.get("practice_questions"));
        JsonObject q = qs.get(num(gs, "practice_pos") % qs.size());
        gs.addProperty("practice_pos", num(gs, "practice_pos") + 1);
        gs.addProperty("session_asked", num(gs, "session_asked") + 1);
        JsonArray options = new JsonArray();
        int i = 0;
        for (JsonElement o : q.getAsJsonArray("options")) options.add(obj("ans_text", o.getAsString(), "is_correct", i++ == num(q, "answer")));
        return add(u, chatType, "GURU", "practice_mcq", obj("question_id", str(q, "id"), "question_text", str(q, "text"), "question", str(q, "text"),
                "options", options, "type", "TEXT", "explanation", str(q, "explanation")));
    }

    private Object practiceStart(Req r, String chatType) {
        JsonObject u = s.user(r);
        if (u == null) return fail("Please sign in");
        state(u).addProperty("session_asked", 0);
        state(u).addProperty("session_right", 0);
        List<JsonObject> out = new ArrayList<>();
        out.add(say(u, chatType, "Let's practise! Answer " + session() + " questions."));
        out.add(question(u, chatType));
        return ok(pqs(out), "Practice started");
    }

    /** Reply choices offered under a bubble (the chat screen shows them as buttons). */
    private static JsonArray choices(String... texts) {
        JsonArray a = new JsonArray();
        for (String t : texts) a.add(obj("ans_text", t, "is_correct", false));
        return a;
    }

    private int session() { return Math.min(5, s.db.getAsJsonArray("practice_questions").size()); }

    private Object practiceAnswer(Req r, String chatType) {
        JsonObject u = s.user(r);
        if (u == null) return fail("Please sign in");
        JsonObject gs = state(u), q = find(u, r.s("his_id"));
        String answer = r.s("response").trim(), low = answer.toLowerCase();
        List<JsonObject> out = new ArrayList<>();
        boolean open = q != null && !flag(q, "is_replied");
        if (q != null) q.addProperty("is_replied", true);
        if (low.contains("later") || low.contains("quit")) {
            out.add(say(u, chatType, "Okay, we will continue later."));
            return ok(pqs(out), "Paused");
        }
        boolean again = q != null && str(q, "sub_type").equals("practice_again") && low.startsWith("yes");
        if (r.s("sub_type").equals("practice_again") || low.contains("again") || again) return practiceStart(r, chatType);
        if (open && str(q, "sub_type").equals("practice_mcq") && !low.contains("show report")) {
            // An answer gets its verdict and explanation; the next question waits for "Next".
            out.addAll(verdict(u, chatType, q, answer));
            if (flag(q, "is_correct")) gs.addProperty("session_right", num(gs, "session_right") + 1);
            out.get(out.size() - 1).add("options", choices("Next", "I'll resume later"));
            return ok(pqs(out), "Answer saved");
        }
        if (num(gs, "session_asked") < session() && !low.contains("show report")) out.add(question(u, chatType));
        else {
            out.add(add(u, chatType, "GURU", "practice_again", obj("dialogue", "Want to practise again?", "question_text", "Want to practise again?",
                    "options", arr(Arrays.asList(obj("ans_text", "Practise again", "is_correct", true), obj("ans_text", "I'll resume later", "is_correct", false))), "type", "TEXT")));
            out.add(add(u, chatType, "GURU", "scorecard", obj("dialogue", "You scored " + num(gs, "session_right") + " out of " + num(gs, "session_asked") + ".",
                    "options", choices("Practise again", "I'll resume later"))));
        }
        return ok(pqs(out), "Answer saved");
    }

    private Object stop(Req r) {
        JsonObject u = s.user(r);
        if (u == null) return fail("Please sign in");
        for (String id : r.s("his_ids").split(",")) {
            JsonObject m = find(u, id);
            if (m != null) m.addProperty("is_seen", true);
        }
        state(u).addProperty("session_asked", 0);
        return ok(pq(obj("sub_type", "dialogue", "bubble_type", "GURU", "dialogue", "Stopped. See you soon!")), "Stopped");
    }

    // ---- news ----

    private Object news(Req r, boolean first) {
        JsonObject u = s.user(r);
        if (u == null) return fail("Please sign in");
        JsonObject gs = state(u);
        List<JsonObject> items = list(s.db.get("news")), out = new ArrayList<>();
        JsonObject q = find(u, r.s("his_id"));
        if (q != null) q.addProperty("is_replied", true);
        // news_pos is the last headline shown: the news goes on from there, a first visit from the first one.
        int pos = gs.has("news_pos") ? num(gs, "news_pos") + 1 : 0;
        if (!first && !r.s("response").trim().isEmpty()) out.add(add(u, "current_affairs", "USER", "dialogue", obj("dialogue", r.s("response").trim())));
        if (r.s("response").toLowerCase().contains("later") || pos >= items.size()) {
            out.add(add(u, "current_affairs", "GURU", "news_end", obj("dialogue", "That's all the news for today.")));
        } else {
            JsonObject n = copy(items.get(pos));
            n.addProperty("news_date", date(DAY, day(num(n, "day"))));
            n.remove("day");
            n.add("options", choices("Next", "I'll read later"));
            out.add(add(u, "current_affairs", "GURU", "news", n));
            gs.addProperty("news_pos", pos);
        }
        return ok(pqs(out), "News");
    }

    // ---- bookmarks, score, share, seen, likes ----

    private Object bookmark(Req r) {
        JsonObject u = s.user(r);
        JsonObject m = u == null ? null : find(u, r.s("his_id"));
        if (m == null) return fail("No such message");
        m.addProperty("is_bookmarked", r.b("is_bookmarked"));
        m.addProperty("bookmarked", r.b("is_bookmarked"));
        return ok(null, r.b("is_bookmarked") ? "Bookmarked" : "Bookmark removed");
    }

    private Object bookmarks(Req r) {
        JsonObject u = s.user(r);
        if (u == null) return fail("Please sign in");
        JsonObject last = null;
        for (JsonObject m : list(chat(u))) if (flag(m, "is_bookmarked")) last = m;
        return ok(last == null ? null : pq(last), last == null ? "No bookmarks" : "Bookmarks");
    }

    private Object scoreboard(Req r) {
        JsonObject me = s.user(r);
        if (me == null) return fail("Please sign in");
        List<JsonObject> users = list(s.db.get("users"));
        users.sort((a, b) -> score(b) - score(a));
        JsonArray rankers = new JsonArray();
        int rank = 0, mine = 0;
        for (JsonObject u : users) {
            rankers.add(obj("name", str(u, "name"), "rank", ++rank, "user_id", str(u, "id")));
            if (u == me) mine = rank;
        }
        int right = 0, wrong = 0, open = 0;
        for (String k : st(me, "practice_answers").keySet()) if (st(me, "practice_answers").get(k).getAsBoolean()) right++; else wrong++;
        for (JsonObject m : list(chat(me))) if (str(m, "sub_type").endsWith("mcq") && str(m, "bubble_type").equals("GURU") && !flag(m, "is_replied") && !str(m, "sub_type").startsWith("onboard")) open++;
        return ok(obj("total_questions", right + wrong + open, "total_correct", right, "total_wrong", wrong, "not_answered", open,
                "total_score", score(me), "your_rank", mine, "rankers", rankers), "Scoreboard");
    }

    static int score(JsonObject u) {
        int n = 0;
        for (String k : st(u, "practice_answers").keySet()) if (st(u, "practice_answers").get(k).getAsBoolean()) n += 2;
        return n;
    }

    private Object share(Req r, String kind) {
        JsonObject u = s.user(r);
        if (u == null || find(u, r.s("his_id")) == null) return fail("No such message");
        return ok(null, str(s.db, "share_base") + kind + r.s("his_id") + "?by=" + str(u, "id"));
    }

    private Object seen(Req r) {
        JsonObject u = s.user(r);
        if (u == null) return fail("Please sign in");
        int n = 0;
        for (String id : r.s("his_ids").split(",")) {
            JsonObject m = find(u, id);
            if (m != null) {
                m.addProperty("is_seen", true);
                n++;
            }
        }
        return ok("" + n, n + " messages seen");
    }

    private Object like(Req r) {
        JsonObject u = s.user(r);
        JsonObject m = u == null ? null : find(u, r.s("his_id"));
        String v = r.s("value");
        if (m == null || !(v.equals("like") || v.equals("dislike"))) return fail("No such message");
        boolean like = v.equals("like");
        if (flag(m, like ? "is_liked" : "is_disliked")) return ok(v, "Already saved");
        if (flag(m, like ? "is_disliked" : "is_liked")) m.addProperty(like ? "disliked_count" : "liked_count", Math.max(0, num(m, like ? "disliked_count" : "liked_count") - 1));
        m.addProperty(like ? "liked_count" : "disliked_count", num(m, like ? "liked_count" : "disliked_count") + 1);
        m.addProperty("is_liked", like);
        m.addProperty("is_disliked", !like);
        return ok(v, like ? "Liked" : "Disliked");
    }

    /** Adds a quiz result bubble to the user's guru chat (after a guru test). */
    void quizResult(JsonObject u, String reportId, String quizName) {
        add(u, "guru", "GURU", "quiz_result", obj("report_id", reportId, "quiz_name", quizName, "dialogue", "Your result for " + quizName + " is ready."));
    }

    static GuruApi of(StandInServer s) { return new GuruApi(s); }
}
