package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubs.server.StandInServer.*;

/**
 * Stand-in for the masterclass endpoints: the 7-day listing, class details with slots and seats,
 * the user's bookings, checkout, booking and cancelling with points (seats and wallet move),
 * payment orders (never captured here), feedback, referrals and membership.
 */
final class MasterclassApi {
    private final StandInServer s;

    private MasterclassApi(StandInServer s) { this.s = s; }

    static void register(StandInServer s) {
        MasterclassApi m = new MasterclassApi(s);
        s.on("v3/masterclasses-list/", m::listing);
        s.on("v3/masterclasses/details/", m::details);
        s.on("v3/my-masterclasses/", m::bookings);
        s.on("v3/masterclasses/checkout/", m::checkout);
        s.on("v3/create-single-session-payment/", m::order);
        s.on("v3/fetch-single-session-payment/", m::paymentStatus);
        s.on("v3/my-masterclasses/direct-book/", m::directBook);
        s.on("v3/add-feedback/", m::addFeedback);
        s.on("v3/show-feedback/", r -> ok(s.db.get("masterclass_feedback"), "Feedback options"));
        s.on("v3/view-referrals/", r -> {
            JsonObject u = s.user(r);
            return u == null ? fail("No such user") : ok(sa(u, "referrals"), sa(u, "referrals").size() + " referrals");
        });
        s.on("v2/current-membership-details/", r -> {
            JsonObject u = s.user(r);
            return u == null ? fail("No such user")
                    : ok(obj("free_classes", num(u, "free_classes"), "wallet_balance", num(u, "points"), "active_plan", str(u, "active_plan")), "Membership");
        });
    }

    // ---- lookups and model shapes ----

    private List<JsonObject> classes() { return list(s.db.get("masterclasses")); }

    private JsonObject masterclassOf(JsonObject session) {
        for (JsonObject c : classes()) for (JsonObject x : list(c.get("sessions"))) if (x == session) return c;
        return null;
    }

    private JsonObject session(int id) {
        for (JsonObject c : classes()) for (JsonObject x : list(c.get("sessions"))) if (num(x, "id") == id) return x;
        return null;
    }

    private static long startOf(JsonObject session) { return at(num(session, "day"), str(session, "slot")); }

    private static boolean over(JsonObject c, JsonObject session) { return startOf(session) + num(c, "duration_of_class") * 60000L < System.currentTimeMillis(); }

    private List<JsonObject> bookingsOf(JsonObject u, boolean withCancelled) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : list(s.db.get("bookings"))) if (u != null && num(b, "user_id") == num(u, "id") && (withCancelled || !flag(b, "is_cancel"))) out.add(b);
        return out;
    }

    private JsonObject bookingFor(JsonObject u, JsonObject session) {
        for (JsonObject b : bookingsOf(u, false)) if (num(b, "session_id") == num(session, "id")) return b;
        return null;
    }

    private boolean newUser(JsonObject u) { return u == null || num(u, "free_classes") > 0 && bookingsOf(u, true).isEmpty(); }

    private static JsonObject data(JsonObject c) {
        // Apart from the fields copied from the stored class, every value here is fixed: status
        // active, two devices, every device marked yes, kids allowed, and empty skills, goals,
        // badges, assignments, ages and prequels.
        JsonObject d = obj("id", num(c, "id"), "title", str(c, "title"), "description", str(c, "description"), "subject", obj("title", str(c, "subject")),
                "status", "active", "duration_of_class", num(c, "duration_of_class"), "min_age", num(c, "min_age"), "max_age", num(c, "max_age"),
                "post_class_description", str(c, "post_class_description"), "devices", arr(java.util.Arrays.asList("Mobile", "Laptop")),
                "prequel_matser_classes", new JsonArray(), "questions", c.get("questions"), "age", new JsonArray(),
                "masterclass_devices", obj("Mobile", "yes", "Desktop", "yes", "Laptop", "yes", "Tab", "yes"), "post_class_thumbnail", str(c, "image"),
                "image", str(c, "image"), "teaser_video", str(c, "teaser_video"), "is_active", true, "price", str(c, "price"),
                "skills", new JsonArray(), "goals", new JsonArray(), "badges", new JsonArray(), "assignments", new JsonArray(), "kids_allowed", 1);
        for (int i = 1; i <= 4; i++) d.add("teaser_slideshow_" + i, c.has("teaser_slideshow_" + i) ? c.get("teaser_slideshow_" + i) : null);
        return d;
    }

    private static JsonObject seats(JsonObject c, JsonObject x) {
        return obj("id", num(x, "id"), "slot", str(x, "slot"), "price", toInt(str(c, "price")), "seats_occupied", num(x, "seats_occupied"), "total_seats", num(x, "total_seats"));
    }

    private static JsonObject teacher(JsonObject c, JsonObject x, JsonObject booking) {
        JsonObject t = c.getAsJsonObject("teacher");
        boolean done = over(c, x), started = startOf(x) <= System.currentTimeMillis();
        // The class is always marked a confirmed Zoom class, earning is always 0 and zoom_id is
        // just the session id; the recording fields stay empty until the class is over.
        return obj("id", num(t, "id"), "session", num(x, "id"), "teacher", num(t, "teacher"), "is_zoom_class", true, "is_class_started", started,
                "is_class_done", done, "earning", 0, "is_confirm", true, "status", booking == null ? "" : str(booking, "class_status"),
                "recording_link", done ? str(t, "recording_link") : "", "zoom_id", "" + num(x, "id"), "zoom_link", str(t, "zoom_link"),
                "zoom_download_url", done ? str(t, "recording_link") : "", "zoom_play_url", done ? str(t, "recording_link") : "",
                "zoom_start_time", date(STAMP, startOf(x)), "zoom_end_time", date(STAMP, startOf(x) + num(c, "duration_of_class") * 60000L));
    }

    // ---- listing and details ----

    private Object listing(Req r) {
        JsonObject u = s.user(r);
        JsonArray days = new JsonArray();
        for (int d = 0; d < 7; d++) {
            JsonArray items = new JsonArray();
            String date = date(DMY, day(d));
            for (JsonObject c : classes()) {
                JsonArray ids = new JsonArray(), slots = new JsonArray();
                boolean booked = false;
                for (JsonObject x : list(c.get("sessions")))
                    if (num(x, "day") == d) {
                        ids.add(seats(c, x));
                        slots.add(str(x, "slot"));
                        booked |= bookingFor(u, x) != null;
                    }
                if (ids.size() > 0)
                    items.add(obj("master_class_data", data(c), "ids_time_data", ids, "is_booked", booked, "session_value", slots, "date", date,
                            "max_age", num(c, "max_age"), "min_age", num(c, "min_age")));
            }
            if (items.size() > 0) days.add(obj("date", date, "masterclass_list", items));
        }
        // A signed-out caller is shown one free class and a wallet of 0.
        return ok(obj("free_classes", u == null ? 1 : num(u, "free_classes"), "wallet_balance", u == null ? 0 : num(u, "points"), "masterclasses", days), "Masterclasses");
    }

    private Object details(Req r) {
        JsonObject u = s.user(r), c = null;
        for (JsonObject x : classes()) if (num(x, "id") == r.i("masterclass_id")) c = x;
        if (c == null) return fail("No such masterclass");
        JsonArray ids = new JsonArray(), slots = new JsonArray(), booked = new JsonArray();
        JsonObject mine = null, mySession = null, any = null;
        for (JsonObject x : list(c.get("sessions")))
            if (date(DMY, day(num(x, "day"))).equals(r.s("date"))) {
                ids.add(seats(c, x));
                slots.add(str(x, "slot"));
                any = x;
                JsonObject b = bookingFor(u, x);
                if (b != null) {
                    mine = b;
                    mySession = x;
                    booked.add(obj("id", num(b, "id"), "session_id", num(x, "id"), "session__scheduled_date", date(DAY, day(num(x, "day"))), "session__slot", str(x, "slot")));
                }
            }
        if (any == null) return fail("No class on " + r.s("date"));
        JsonObject shown = mySession != null ? mySession : any;
        return ok(obj("booked_slot", booked, "is_booking", mine != null, "is_class_over", over(c, shown), "is_new_user", newUser(u),
                "master_class_data", data(c), "masterclass_teacher", teacher(c, shown, mine), "session_id_data", ids, "slots", slots,
                "testimonials", c.get("testimonials")), str(c, "title"));
    }

    private Object bookings(Req r) {
        JsonObject u = s.user(r);
        if (u == null) return fail("No such user");
        JsonArray past = new JsonArray(), today = new JsonArray(), upcoming = new JsonArray();
        for (JsonObject b : bookingsOf(u, false)) {
            JsonObject x = session(num(b, "session_id")), c = masterclassOf(x);
            JsonArray slot = new JsonArray();
            slot.add(str(x, "slot"));
            // child and is_waited are fixed, and is_cancel is false because bookingsOf already
            // left out cancelled bookings.
            JsonObject row = obj("id", num(b, "id"), "booking_amount", num(b, "booking_amount"), "child", 0, "class_status", str(b, "class_status"),
                    "date", date(DMY, day(num(x, "day"))), "has_paid", flag(b, "has_paid"), "is_cancel", false, "is_waited", false,
                    "masterclass_teacher", teacher(c, x, b), "session", obj("id", num(x, "id"), "date", date(DMY, day(num(x, "day"))),
                            "scheduled_date", date(DAY, day(num(x, "day"))), "masterclass", data(c), "capacity", num(x, "total_seats"),
                            "class_duration", "" + num(c, "duration_of_class"), "is_active", true, "is_confirm", true, "slot", slot));
            (over(c, x) ? past : num(x, "day") == 0 ? today : upcoming).add(row);
        }
        return ok(obj("past_masterclasses", past, "today_masterclass", today, "upcoming_masterclass", upcoming), "My classes");
    }

    // ---- booking ----

    private Object checkout(Req r) {
        JsonObject u = s.user(r), x = session(r.i("session_id"));
        if (u == null || x == null) return fail(u == null ? "Please sign in" : "Please select a time slot");
        JsonObject c = masterclassOf(x);
        // gst is fixed at 0, so total_payable is the price less the points, floored at 0: a price
        // of 199 with 50 points gives 149, and with 300 points gives 0.
        int price = newUser(u) ? 0 : toInt(str(c, "price")), points = num(u, "points");
        return ok(obj("error", false, "message", "", "data", obj("id", num(x, "id"), "masterclass", obj("title", str(c, "title"), "id", num(c, "id"), "image", str(c, "image")),
                "payment_data", obj("total_payable", Math.max(0, price - points), "total_price", price, "is_payment_needed", points < price,
                        "total_redeemable_point", Math.min(points, price), "total_wallet_balance", points, "gst", 0))), "Checkout");
    }

    private Object order(Req r) {
        JsonObject u = s.user(r), x = session(r.i("session_id"));
        if (u == null || x == null) return fail(u == null ? "Please sign in" : "No such session");
        String id = "order_" + s.nextId();
        st(u, "orders").add(id, obj("session_id", num(x, "id"), "amount", toInt(str(masterclassOf(x), "price")), "paid", false));
        return ok(id, "Order created");
    }

    /** No payment gateway answers here, so no order is ever captured: the booking is not made. */
    private Object paymentStatus(Req r) {
        JsonObject u = s.user(r);
        JsonObject o = u == null ? null : st(u, "orders").getAsJsonObject(r.s("trans_id"));
        if (o == null) return fail("No such order");
        JsonObject f = fail("Payment " + r.s("payment_id") + " was not captured");
        f.addProperty("status", "failed");
        return f;
    }

    private Object directBook(Req r) {
        JsonObject u = s.user(r), x = session(r.i("session_id"));
        if (u == null || x == null) return fail(u == null ? "Please sign in" : "Please select a time slot");
        JsonObject c = masterclassOf(x);
        if (r.b("is_cancelled")) {
            JsonObject b = null;
            for (JsonObject y : bookingsOf(u, false)) if (num(y, "id") == r.i("booking_id")) b = y;
            if (b == null) return fail("No such booking");
            if (startOf(x) - System.currentTimeMillis() < 3600000L) return fail("Bookings can only be cancelled more than an hour before the class");
            b.addProperty("is_cancel", true);
            x.addProperty("seats_occupied", Math.max(0, num(x, "seats_occupied") - 1));
            // The whole booking_amount returns as points, so a free booking gives back 0 points,
            // and free_classes is left as it is.
            u.addProperty("points", num(u, "points") + num(b, "booking_amount"));
            return ok(obj("booking_id", str(b, "id"), "remaining_balance", num(u, "points")), "Booking cancelled; " + num(b, "booking_amount") + " points returned");
        }
        if (bookingFor(u, x) != null) return fail("You have already booked this class");
        if (over(c, x) || startOf(x) < System.currentTimeMillis()) return fail("This class has already started");
        if (num(x, "seats_occupied") >= num(x, "total_seats")) return fail("No seats available");
        boolean free = r.b("is_new_user") && newUser(u);
        int price = free ? 0 : toInt(str(c, "price"));
        if (num(u, "points") < price) return fail("Insufficient balance: you need " + price + " points");
        u.addProperty("points", num(u, "points") - price);
        if (free) u.addProperty("free_classes", num(u, "free_classes") - 1);
        x.addProperty("seats_occupied", num(x, "seats_occupied") + 1);
        int id = s.nextId();
        s.db.getAsJsonArray("bookings").add(obj("id", id, "user_id", num(u, "id"), "session_id", num(x, "id"), "booking_amount", price,
                "has_paid", true, "is_cancel", false, "class_status", "booked"));
        return ok(obj("booking_id", "" + id, "remaining_balance", num(u, "points")), "Booking confirmed");
    }

    /**
     * Feedback is matched by booking id alone: no user is looked up, so sign-in is never checked,
     * and cancelled bookings take feedback too.
     */
    private Object addFeedback(Req r) {
        for (JsonObject b : list(s.db.get("bookings")))
            if (num(b, "id") == r.i("booking_id")) {
                if (r.s("heading").isEmpty()) return fail("Please choose a rating");
                JsonObject f = obj();
                for (String k : new String[]{"heading", "subheading", "improvements", "tell_us_more"}) f.addProperty(k, r.s(k));
                b.add("feedback", f);
                return ok(null, "Thank you for your feedback");
            }
        return fail("No such booking");
    }
}
