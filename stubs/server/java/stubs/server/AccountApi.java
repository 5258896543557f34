package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stubs.server.StandInServer.*;

/** Stand-in for the account and start endpoints: OTP sign-in, profile, home cards, version and FCM id. */
final class AccountApi {
    private AccountApi() { }

    static void register(StandInServer s) {
        s.on("check-number/", r -> {
            String value = r.s("value").trim();
            if (value.isEmpty()) return fail("Please enter a phone number or e-mail");
            String otp = String.format("%04d", s.random.nextInt(10000));
            s.otps.put(login(value), otp);
            // The code is only written to the log and never delivered, though the reply says it
            // was sent.
            s.log("OTP for " + value + " (" + r.s("type") + "): " + otp);
            return ok(null, "OTP sent to " + value, "is_new", s.userByLogin(value) == null);
        });
        s.on("verify-otp/", r -> {
            String value = r.s("value").trim(), type = r.s("type"), login = r.s("login_type");
            if (login.equals("phone") || login.equals("email") || login.isEmpty()) {
                if (!r.s("otp").equals(s.otps.get(login(value)))) return fail("Invalid OTP, please try again");
                s.otps.remove(login(value));
            } else if (r.s("access_token").isEmpty() && r.s("signature").isEmpty()) {
                return fail("Sign-in with " + login + " was not completed");
            }
            // Google and Facebook users are known by their provider's token, never by a number that was only typed in.
            if (value.isEmpty() || login.equals("google") || login.equals("facebook")) value = login + "-" + Integer.toHexString((r.s("access_token") + r.s("payload")).hashCode()) + "@example.com";
            JsonObject u = s.userByLogin(value);
            boolean isNew = u == null;
            if (isNew) {
                // A new user's fields are fixed defaults, among them one free class, no points and
                // the Free plan; only the login, inviter and device come from the request.
                u = obj("id", s.nextId(), "name", "None", "email", "None", "phone", "None", "dob", "", "language", "English", "target_year", "",
                        "is_admin", false, "plans", new JsonArray(), "points", 0, "free_classes", 1, "active_plan", "Free",
                        "quiz_wallet", 0, "paytm_number", "", "channel", "PayTm", "referrals", new JsonArray(), "wallet", new JsonArray(),
                        "invited_by", r.s("invited_by"), "device", r.s("device_name"));
                u.addProperty(value.contains("@") ? "email" : "phone", value);
                s.db.getAsJsonArray("users").add(u);
                credit(s, r.s("invited_by"), str(u, "name"));
            }
            u.addProperty("login_type", login);
            return ok(account(u), isNew ? "Welcome!" : "Welcome back!", "is_new", isNew, "is_email", type.equals("email") || value.contains("@"),
                    "is_admin", flag(u, "is_admin"));
        });
        s.on("login-email/", r -> {
            JsonObject u = s.userByLogin(r.s("email"));
            if (u == null || !str(u, "password").equals(r.s("password"))) return fail("Wrong e-mail or password");
            return ok(account(u), "Welcome back!", "is_new", false, "is_email", true, "is_admin", flag(u, "is_admin"));
        });
        s.on("forget-email/", r -> {
            JsonObject u = s.userByLogin(r.s("email"));
            if (u == null) return fail("No account uses this e-mail");
            // The reset link is only written to the log and never e-mailed, though the reply says
            // it was sent.
            s.log("password reset link for " + r.s("email") + ": " + s.rootUrl() + "web/reset/" + str(u, "id"));
            return ok(null, "A reset link has been sent to " + r.s("email"));
        });
        s.on("update_user_info/", r -> {
            JsonObject u = s.user(r);
            if (u == null) return obj("status", false, "message", "Please sign in again", "data", null);
            for (String k : new String[]{"email", "phone"}) {
                JsonObject other = s.userByLogin(r.s(k));
                if (other != null && other != u) return obj("status", false, "message", "This " + k + " is already registered", "data", null);
            }
            for (String k : new String[]{"name", "email", "phone"}) if (!r.s(k).trim().isEmpty()) u.addProperty(k, r.s(k).trim());
            return obj("status", true, "message", "Details updated", "data", str(u, "name"));
        });
        s.on("update-phone/", r -> update(s, r, "phone"));
        s.on("update-email/", r -> update(s, r, "email"));
        s.on("profile/data/", r -> {
            JsonObject u = s.user(r);
            if (u == null) return fail("No such user");
            JsonObject d = account(u);
            for (String k : new String[]{"language", "target_year", "fcm_id"}) d.addProperty(k, str(u, k));
            return ok(d, "Profile");
        });
        s.on("profile/update/", r -> {
            JsonObject u = s.user(r);
            if (u == null) return fail("No such user");
            if (r.s("name").trim().isEmpty()) return fail("Name cannot be empty");
            for (String k : new String[]{"name", "language", "target_year"}) u.addProperty(k, r.s(k).trim());
            return ok("updated", "Profile updated");
        });
        s.on("version-check/", r -> {
            JsonObject u = s.user(r);
            boolean admin = u != null && flag(u, "is_admin");
            if (r.s("version").compareTo(str(s.db, "min_version")) < 0)
                return fail("https://play.google.com/store/apps/details?id=com.tordaren.upscguru", "is_admin", admin);
            return ok(null, "Up to date", "is_admin", admin);
        });
        s.on("fcm_update/", r -> {
            JsonObject u = s.user(r);
            if (u == null) return fail("No such user");
            u.addProperty("fcm_id", r.s("fcm_id"));
            return ok(null, "FCM id saved");
        });
        s.on("homepage/", r -> {
            JsonObject u = s.user(r);
            if (u != null && !r.s("fcm_id").isEmpty()) u.addProperty("fcm_id", r.s("fcm_id"));
            JsonObject quiz = QuizApi.today(s);
            JsonArray cards = new JsonArray();
            for (JsonObject c : list(s.db.get("home"))) {
                JsonObject card = copy(c);
                card.addProperty("user_id", u == null ? 0 : num(u, "id"));
                card.addProperty("user_name", u == null ? "" : str(u, "name"));
                for (String k : new String[]{"current_time", "start_time", "start_date", "is_live", "time_diff", "winning_amt"}) card.add(k, quiz.get(k));
                // is_quiz_today is fixed at true on every card, whatever QuizApi.today returned.
                card.addProperty("is_quiz_today", true);
                cards.add(card);
            }
            return ok(cards, "Home");
        });
        s.on("live-quiz/menu/", r -> ok(QuizApi.today(s), "Current time"));
        s.on("time/", r -> QuizApi.today(s));
        s.on("free-demo/", r -> {
            if (r.s("name").trim().isEmpty() || r.s("phone").trim().isEmpty()) return fail("Name and phone are needed");
            JsonObject req = obj("id", s.nextId(), "at", now(STAMP));
            for (String k : new String[]{"user_id", "name", "email", "phone", "city", "target_year", "currently", "language", "time_slot"}) req.addProperty(k, r.s(k));
            if (!s.db.has("demo_requests")) s.db.add("demo_requests", new JsonArray());
            s.db.getAsJsonArray("demo_requests").add(req);
            return ok("requested", "Demo requested for " + r.s("time_slot"));
        });
    }

    /** The VerifyOtpResponseData fields of a user. */
    static JsonObject account(JsonObject u) {
        return obj("id", str(u, "id"), "name", str(u, "name"), "email", str(u, "email"), "phone", str(u, "phone"), "dob", str(u, "dob"));
    }

    private static JsonObject update(StandInServer s, StandInServer.Req r, String key) {
        JsonObject u = s.user(r);
        String value = r.s(key).trim();
        if (u == null) return fail("No such user");
        if (value.isEmpty() || (key.equals("email") ? !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : digits(value).length() < 10)) return fail("Please enter a valid " + key);
        JsonObject other = s.userByLogin(value);
        if (other != null && other != u) return fail("This " + key + " is already registered");
        u.addProperty(key, value);
        return ok(account(u), key.equals("email") ? "E-mail updated" : "Phone number updated");
    }

    /** A sign-up through a referral link adds the new user to the referrer's list. */
    private static void credit(StandInServer s, String referrer, String name) {
        JsonObject u = referrer.isEmpty() ? null : s.user(referrer);
        if (u != null) sa(u, "referrals").add(obj("name", name, "status", "Joined"));
    }
}
