package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static stubs.server.StandInServer.*;

/**
 * Stand-in for the daily live quiz and its wallet: today's quiz (live for five minutes from its
 * start), past quizzes to practise, submission with winnings paid into the wallet, the result
 * summary, redeem and payout number.
 */
final class QuizApi {
    private QuizApi() { }

    static void register(StandInServer s) {
        s.on("live-quiz/dashboard/", r -> dashboard(s, r));
        s.on("live-quiz/single/", r -> {
            JsonObject q = quiz(s, r.i("quiz_id"));
            if (q == null) return fail("No such quiz");
            return ok(obj("quiz_id", num(q, "quiz_id"), "question_duration", str(live(s).getAsJsonObject("today"), "question_duration"),
                    "questions", questions(q)), "Quiz " + num(q, "quiz_id"));
        });
        s.on("live-quiz/submit/", r -> submit(s, r));
        s.on("live-quiz/result/", r -> result(s, r));
        s.on("live-quiz/wallet/", r -> {
            JsonObject u = s.user(r);
            if (u == null) return fail("Please sign in");
            JsonArray out = new JsonArray();
            for (JsonObject w : list(sa(u, "wallet"))) {
                JsonObject e = copy(w);
                if (w.has("day")) e.addProperty("date", date(DAY, day(num(w, "day"))));
                e.addProperty("wallet_amt", num(w, "closing_amt"));
                e.remove("day");
                out.add(e);
            }
            boolean allowed = num(u, "quiz_wallet") > 0;
            return ok(out, allowed ? "Redeem your winnings to " + str(u, "channel") : "Win a quiz to redeem money",
                    "paytm_number", str(u, "paytm_number"), "is_redeem_allowed", allowed);
        });
        s.on("live-quiz/redeem/", r -> {
            JsonObject u = s.user(r);
            int amount = r.i("redeem_amt"), balance = u == null ? 0 : num(u, "quiz_wallet");
            if (u == null) return fail("Please sign in");
            if (amount <= 0) return fail("Please enter a valid amount");
            if (amount > balance) return fail("Amount should be less than your wallet balance");
            if (str(u, "paytm_number").isEmpty()) return fail("Please add your " + r.s("channel") + " number first");
            pay(u, 0, -amount, false);
            return ok(null, "Redeem of " + amount + " to " + r.s("channel") + " " + str(u, "paytm_number") + " requested");
        });
        s.on("live-quiz/paytm-update/", r -> {
            JsonObject u = s.user(r);
            if (u == null) return fail("Please sign in");
            if (!r.s("number").matches("\\d{10}")) return fail("Please enter a 10-digit number");
            u.addProperty("paytm_number", r.s("number"));
            return ok(null, "Payout number updated");
        });
    }

    static JsonObject live(StandInServer s) { return s.db.getAsJsonObject("live_quiz"); }

    /** Today's quiz timing: start_time (or server start + start_offset_seconds), live for five minutes. */
    static JsonObject today(StandInServer s) {
        JsonObject t = live(s).getAsJsonObject("today");
        long now = System.currentTimeMillis(), start = t.has("start_time") ? t.get("start_time").getAsLong() : s.started + num(t, "start_offset_seconds") * 1000L;
        return obj("quiz_id", num(t, "quiz_id"), "current_time", now, "start_time", start, "start_date", date(DAY, start),
                "is_live", now >= start && now < start + 300000, "time_diff", "" + (start - now) / 1000, "winning_amt", num(t, "winning_amt"), "is_quiz_today", true);
    }

    private static JsonObject quiz(StandInServer s, int id) {
        JsonObject t = live(s).getAsJsonObject("today");
        if (num(t, "quiz_id") == id) return t;
        for (JsonObject q : list(live(s).get("past"))) if (num(q, "quiz_id") == id) return q;
        return null;
    }

    private static JsonArray questions(JsonObject q) {
        JsonArray out = new JsonArray();
        for (JsonObject x : list(q.get("questions"))) {
            JsonArray options = new JsonArray();
            JsonObject right = null;
            int i = 0;
            for (JsonElement o : x.getAsJsonArray("options")) {
                JsonObject opt = obj("opt_id", num(x, "ques_id") * 10 + i, "opt_text", o.getAsString(), "is_correct", i++ == num(x, "answer"));
                if (flag(opt, "is_correct")) right = opt;
                options.add(opt);
            }
            out.add(obj("ques_id", str(x, "ques_id"), "ques_text", str(x, "ques_text"), "ques_type", "mcq", "ques_explanation", str(x, "explanation"),
                    "options", options, "correct_answer", right, "user_answer", ""));
        }
        return out;
    }

    private static JsonObject resultOf(JsonObject q, String userId) {
        for (JsonObject r : list(q.get("results"))) if (str(r, "user_id").equals(userId)) return r;
        return null;
    }

    private static Object dashboard(StandInServer s, Req r) {
        JsonObject u = s.user(r), t = live(s).getAsJsonObject("today"), d = today(s);
        String uid = u == null ? "0" : str(u, "id");
        d.addProperty("question_duration", str(t, "question_duration"));
        d.addProperty("channel", u == null ? str(t, "channel") : str(u, "channel"));
        d.addProperty("is_test_given", resultOf(t, uid) != null);
        d.addProperty("user_id", toInt(uid));
        d.addProperty("user_name", u == null ? "" : str(u, "name"));
        d.addProperty("wallet_amt", u == null ? 0 : num(u, "quiz_wallet"));
        d.addProperty("currently_playing_count", 100 + list(t.get("results")).size());
        d.add("questions", questions(t));
        JsonArray prepared = new JsonArray();
        int i = 0;
        for (JsonObject p : list(t.get("prepared"))) {
            JsonObject m = obj("notify_id", 700000 + i++, "bubble_type", "GURU", "title", "Get prepared", "body", "", "banner_image", "",
                    "created_at", now(STAMP), "modified_at", now(STAMP), "is_reply", false, "reply_id", "", "is_replied", false, "is_seen", true,
                    "is_bookmarked", false, "bookmarked", false, "is_correct", null, "explanation", "");
            p.entrySet().forEach(e -> m.add(e.getKey(), e.getValue()));
            prepared.add(m);
        }
        d.add("notifications_of_quiz", prepared);
        JsonArray past = new JsonArray();
        String today = date(DMY, System.currentTimeMillis());
        for (JsonObject q : list(live(s).get("past")))
            past.add(obj("quiz_id", num(q, "quiz_id"), "date", date(DMY, day(num(q, "day"))), "current_date", today,
                    "people", "" + list(q.get("results")).size(), "is_given", resultOf(q, uid) != null));
        d.add("summary_quiz", past);
        return ok(d, "Quiz dashboard");
    }

    /** Adds a wallet entry and moves the balance. */
    private static void pay(JsonObject u, int quizId, int amount, boolean winner) {
        int balance = num(u, "quiz_wallet") + amount;
        u.addProperty("quiz_wallet", balance);
        JsonArray w = sa(u, "wallet");
        w.add(obj("id", w.size() + 1, "quiz_id", quizId, "is_winner", winner, "amount", amount, "closing_amt", balance,
                "time", now("hh:mm a"), "date", now(DAY)));
    }

    private static Object submit(StandInServer s, Req r) {
        JsonObject u = s.user(r), q = quiz(s, r.i("quiz_id"));
        if (u == null || q == null) return fail(u == null ? "Please sign in" : "No such quiz");
        if (resultOf(q, str(u, "id")) != null) return fail("You have already played this quiz");
        int total = list(q.get("questions")).size(), right = r.i("corr_ques");
        boolean live = q == live(s).getAsJsonObject("today") && flag(today(s), "is_live");
        boolean winner = live && right == total && r.i("wrong_ques") == 0 && r.b("is_winner");
        if (!q.has("results")) q.add("results", new JsonArray());
        q.getAsJsonArray("results").add(obj("user_id", num(u, "id"), "corr", right, "tot", total, "wrong", r.i("wrong_ques"),
                "is_winner", winner, "eliminated_at", r.i("eliminated_at")));
        if (winner) {
            int winners = 0;
            for (JsonObject x : list(q.get("results"))) if (flag(x, "is_winner")) winners++;
            pay(u, num(q, "quiz_id"), num(q, "winning_amt") / winners, true);
        }
        return ok(null, winner ? "You won!" : "Submitted: " + right + " of " + total + " correct");
    }

    private static Object result(StandInServer s, Req r) {
        // The live quiz's summary asks without a quiz_id: that is today's quiz.
        JsonObject u = s.user(r), q = r.s("quiz_id").isEmpty() ? live(s).getAsJsonObject("today") : quiz(s, r.i("quiz_id"));
        if (q == null) return fail("No such quiz");
        List<JsonObject> results = list(q.get("results"));
        JsonObject me = u == null ? null : resultOf(q, str(u, "id"));
        int winners = 0;
        int[] buckets = new int[11];
        for (JsonObject x : results) {
            if (flag(x, "is_winner")) winners++;
            int pct = num(x, "tot") == 0 ? 0 : num(x, "corr") * 100 / num(x, "tot");
            buckets[pct / 10]++;
        }
        int won = 0;
        if (u != null) for (JsonObject w : list(sa(u, "wallet"))) if (num(w, "quiz_id") == num(q, "quiz_id") && flag(w, "is_winner")) won += num(w, "amount");
        String topics = q.has("topics") ? String.join(",", GSON.fromJson(q.get("topics"), String[].class)) : "General";
        boolean allRight = me != null && num(me, "corr") == num(me, "tot");
        JsonObject d = obj("id", str(q, "quiz_id"), "total_winners", "" + winners, "is_winner", me != null && flag(me, "is_winner"),
                "currently_playing_count", results.size(), "amount", "" + won, "avg_total_amount", "" + num(q, "winning_amt") / Math.max(1, winners),
                "you_are_at", me == null ? null : "" + num(me, "corr") * 10 / Math.max(1, num(me, "tot")), "values_in", "%",
                "strong_topic", allRight ? topics : "", "wrong_topic", allRight ? "" : topics, "wallet_amt", "" + (u == null ? 0 : num(u, "quiz_wallet")));
        for (int b = 0; b <= 10; b++) d.addProperty("" + b * 10, "" + buckets[b] * 100 / Math.max(1, results.size()));
        return ok(d, "Quiz result");
    }
}
