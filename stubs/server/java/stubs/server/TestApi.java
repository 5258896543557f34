package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.server.StandInServer.*;

/**
 * Stand-in for the test endpoints (plan and guru tests scored from the stored answers, reports)
 * and the practice module (dashboard, chapters, next question, leaderboard, bookmarks).
 */
final class TestApi {
    private final StandInServer s;

    private TestApi(StandInServer s) { this.s = s; }

    static void register(StandInServer s) {
        TestApi t = new TestApi(s);
        s.on("plans/quiz/", r -> t.exercise(r, s.user("" + r.i("stu_id") / 100)));
        s.on("guru-quiz/", r -> t.exercise(r, s.user(r)));
        s.on("plans/quiz/submit/", r -> t.submit(r, false));
        s.on("gurusubmit/", r -> t.submit(r, true));
        s.on("plans/quiz/report/", t::report);
        s.on("guru-report/", t::report);
        s.on("api/practice-test/dashboard/", t::dashboard);
        s.on("api/practice-test/chapter-list/", r -> body(obj("chapters", s.db.get("practice_chapters")), "Chapters"));
        s.on("api/practice-test/save/", t::save);
        s.on("api/practice-test/leadership/", t::leadership);
        s.on("gate/practice/bookmarkquestion/", t::bookmark);
    }

    // ---- plan and guru tests ----

    private JsonObject quiz(String id) {
        JsonObject all = s.db.getAsJsonObject("quizzes");
        return all.has(id.trim()) ? all.getAsJsonObject(id.trim()) : null;
    }

    private static double marks(JsonObject q) { return q.has("correct_marks") ? q.get("correct_marks").getAsDouble() : 2; }

    private static double penalty(JsonObject q) { return q.has("wrong_marks") ? q.get("wrong_marks").getAsDouble() : str(q, "ques_type").equals("mcq") ? 0.66 : 0; }

    private Object exercise(Req r, JsonObject u) {
        JsonObject q = quiz(r.s("quiz_id"));
        if (u == null || q == null) return fail(u == null ? "Please sign in" : "No such test");
        JsonArray questions = new JsonArray();
        int n = 0;
        for (JsonObject x : list(q.get("questions"))) {
            n++;
            questions.add(obj("ques_id", num(x, "ques_id"), "ques_text", str(x, "ques_text"), "ques_type", str(x, "ques_type"), "options", x.get("options"),
                    "correct_answer", str(x, "correct_answer"), "correct_marks", marks(x), "wrong_marks", penalty(x), "question_number", n, "ques_order", n, "is_inst", null));
        }
        return ok(obj("name", str(q, "name"), "total_questions", n, "file", q.has("file") ? str(q, "file") : null, "file_type", str(q, "file_type"),
                "duration", toInt(str(q, "duration")), "instructions", str(q, "instructions"), "quiz_type", str(q, "quiz_type"), "questions", questions), str(q, "name"));
    }

    /** Answers by question id, from TestSubmited's answers_array (JSON objects, or toString() texts when posted as form fields). */
    private static Map<String, String> answers(Req r) {
        Map<String, String> out = new HashMap<>();
        if (r.json != null && r.json.has("answers_array")) {
            for (JsonElement e : r.json.getAsJsonArray("answers_array")) {
                List<String> v = new ArrayList<>();
                e.getAsJsonObject().entrySet().forEach(x -> v.add(x.getValue().isJsonNull() ? "" : x.getValue().getAsString()));
                if (v.size() > 1) out.put(v.get(0), v.get(1));
            }
        }
        for (String text : r.all("answers_array")) {
            Matcher m = Pattern.compile("=([^,)]*)").matcher(text);
            List<String> v = new ArrayList<>();
            while (m.find()) v.add(m.group(1).trim());
            if (v.size() > 1) out.put(v.get(0), v.get(1));
        }
        return out;
    }

    private Object submit(Req r, boolean guru) {
        JsonObject u = guru ? s.user(r.s("user_id")) : s.user("" + r.i("stu_id") / 100);
        JsonObject q = quiz(r.s("quiz_id"));
        if (u == null || q == null) return fail(u == null ? "Please sign in" : "No such test");
        Map<String, String> given = answers(r);
        JsonArray details = new JsonArray();
        int n = 0, attempted = 0, right = 0, wrong = 0;
        double total = 0, got = 0;
        for (JsonObject x : list(q.get("questions"))) {
            n++;
            String id = str(x, "ques_id"), ans = given.getOrDefault(id, "").trim();
            boolean mcq = str(x, "ques_type").equals("mcq"), answered = !ans.isEmpty() && !ans.equals("null");
            Boolean correct = mcq && answered ? ans.equals(str(x, "correct_answer")) : null;
            double m = correct == null ? 0 : correct ? marks(x) : -penalty(x);
            total += marks(x);
            got += m;
            if (answered) attempted++;
            if (correct != null && correct) right++;
            if (correct != null && !correct) wrong++;
            details.add(obj("question_id", num(x, "ques_id"), "question_number", n, "question", str(x, "ques_text"), "question_type", str(x, "ques_type"),
                    "correct_ans", str(x, "correct_answer"), "stu_answer", answered ? ans : "", "marks", String.format("%.2f", m),
                    "document", mcq || !answered ? "" : ans, "correct", correct, "answer_exp", str(x, "explanation")));
        }
        String id = "" + s.nextId();
        JsonObject rep = obj("report_id", id, "quiz_id", r.s("quiz_id"), "owner", str(u, "id"), "name", str(q, "name"), "total_marks", (int) Math.round(total),
                "total_questions", n, "question_count", n, "total_attempt", attempted, "total_correct", right, "total_wrong", wrong,
                "correct_marks", (int) Math.round(got), "time_duration", r.s("time_duration"), "view_details", details);
        if (!s.db.has("reports")) s.db.add("reports", new JsonObject());
        s.db.getAsJsonObject("reports").add(id, rep);
        st(u, "reports").addProperty(r.s("quiz_id"), id);
        if (guru) GuruApi.of(s).quizResult(u, id, str(q, "name"));
        return ok(id, "Test submitted: " + right + " of " + n + " correct", "report_id", id);
    }

    private Object report(Req r) {
        JsonObject all = s.db.getAsJsonObject("reports");
        return all == null || !all.has(r.s("report_id")) ? fail("No such report") : ok(all.get(r.s("report_id")), "Report");
    }

    // ---- practice module ----

    /** Practice-module replies carry no ApiResponse envelope: {status, message, body}. */
    private static JsonObject body(Object body, String message) { return obj("status", "success", "message", message, "body", body); }

    private List<JsonObject> questions() { return list(s.db.get("practice_questions")); }

    private JsonObject practiceQuestion(String id) {
        for (JsonObject q : questions()) if (str(q, "id").equals(id.trim())) return q;
        return null;
    }

    private JsonObject chapter(int id) {
        for (JsonObject c : list(s.db.get("practice_chapters"))) if (num(c, "id") == id) return c;
        return obj("name", "", "subject", "");
    }

    /** One question as PracticeQuestionUpdated.Body.Data: an options list plus the flat option fields of the bookmark table. */
    private JsonObject data(JsonObject q) {
        JsonObject d = obj("ques_id", str(q, "id"), "is_approved", true, "ques_text", str(q, "text"), "image", "", "ques_type", "mcq",
                "explanation", str(q, "explanation"), "wrong_answer", "", "category_id", num(q, "chapter"), "category_name", str(chapter(num(q, "chapter")), "name"),
                "right_marks", "2");
        JsonArray options = new JsonArray();
        String[] words = {"one", "two", "three", "four"};
        for (int i = 0; i < 4; i++) {
            String text = i < q.getAsJsonArray("options").size() ? q.getAsJsonArray("options").get(i).getAsString() : "";
            options.add(obj("ans_text", text, "is_correct", i == num(q, "answer")));
            d.addProperty("question_" + words[i], text);
            d.addProperty("is_" + words[i] + "_correct", i == num(q, "answer"));
        }
        d.add("options", options);
        return d;
    }

    private Object save(Req r) {
        JsonObject u = s.user(r);
        if (u == null) return obj("status", "failure", "message", "Please sign in", "body", null);
        JsonObject q = practiceQuestion(r.s("ques_id"));
        Boolean right = null;
        String message = "Next question";
        if (q != null) {
            String ans = r.s("answer").trim(), correct = q.getAsJsonArray("options").get(num(q, "answer")).getAsString();
            if (ans.isEmpty()) st(u, "practice_skipped").addProperty(str(q, "id"), true);
            else {
                right = ans.equalsIgnoreCase(correct) || ans.equals("" + (num(q, "answer") + 1));
                st(u, "practice_answers").addProperty(str(q, "id"), right);
                message = right ? "Correct!" : "Wrong. The answer is " + correct;
            }
        }
        List<String> topics = new ArrayList<>();
        for (String t : r.s("topics").split(",")) if (!t.trim().isEmpty()) topics.add(t.trim());
        JsonObject next = null, fallback = null;
        for (JsonObject c : questions())
            if (topics.isEmpty() || topics.contains(str(c, "chapter"))) {
                if (fallback == null && c != q) fallback = c;
                if (next == null && !st(u, "practice_answers").has(str(c, "id")) && !st(u, "practice_skipped").has(str(c, "id")) && c != q) next = c;
            }
        next = next != null ? next : fallback;
        return obj("status", "success", "message", message, "body", obj("is_correct", right, "correct_answer", q == null ? null : q.getAsJsonArray("options").get(num(q, "answer")).getAsString(),
                "explanation", q == null ? "" : str(q, "explanation"), "score", GuruApi.score(u), "data", next == null ? null : data(next)));
    }

    private Object dashboard(Req r) {
        JsonObject u = s.user(r);
        if (u == null) return obj("status", "failure", "message", "Please sign in", "body", null);
        JsonObject answers = st(u, "practice_answers");
        Map<String, int[]> bySubject = new LinkedHashMap<>();
        int right = 0, wrong = 0;
        for (JsonObject q : questions()) {
            if (!answers.has(str(q, "id"))) continue;
            boolean ok = answers.get(str(q, "id")).getAsBoolean();
            int[] c = bySubject.computeIfAbsent(str(chapter(num(q, "chapter")), "subject"), k -> new int[2]);
            c[0]++;
            if (ok) { c[1]++; right++; } else wrong++;
        }
        List<String> strong = new ArrayList<>(), weak = new ArrayList<>();
        bySubject.forEach((k, c) -> (c[1] * 10 >= c[0] * 6 ? strong : weak).add(k));
        int rank = 1;
        for (JsonObject o : list(s.db.get("users"))) if (GuruApi.score(o) > GuruApi.score(u)) rank++;
        return body(obj("user_id", str(u, "id"), "user_score", GuruApi.score(u), "total", right + wrong + st(u, "practice_skipped").size(),
                "right", right, "wrong", wrong, "skipped", st(u, "practice_skipped").size(), "strong_topic", String.join(",", strong),
                "weak_topics", String.join(",", weak), "bookmarked", st(u, "practice_bookmarks").size(), "is_in_top_ten", rank <= 10), "Dashboard");
    }

    private Object leadership(Req r) {
        List<JsonObject> users = list(s.db.get("users"));
        users.sort((a, b) -> GuruApi.score(b) - GuruApi.score(a));
        JsonArray rows = new JsonArray();
        int rank = 0;
        for (JsonObject u : users)
            rows.add(obj("rank", ++rank, "student_name", str(u, "name"), "student_point", "" + GuruApi.score(u), "user_id", str(u, "id")));
        return body(obj("leadership", rows), "Leaderboard");
    }

    private Object bookmark(Req r) {
        JsonObject u = s.user(r), q = practiceQuestion(r.s("ques_id"));
        if (u == null || q == null) return obj("status", false, "message", u == null ? "Please sign in" : "No such question", "data", null);
        JsonObject b = st(u, "practice_bookmarks");
        b.add(str(q, "id"), obj("category", r.s("category"), "time_taken", r.s("time_taken")));
        return obj("status", true, "message", "Bookmarked", "data", body(obj("bookmarked", true, "data", data(q)), "Bookmarked"));
    }
}
