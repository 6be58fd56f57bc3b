/*
 * Stand-in for the app's web backend (the PHP API behind the nine .example hosts), which can't be
 * had. One HTTPS server on 127.0.0.1 answers every endpoint ApiServices declares, for all hosts
 * alike, at the root (admin API) and under /user/ (user API), from one set of data kept in memory
 * for the life of the process. Every answer is computed from what was sent and what is held.
 * Seeded with one admin account (mobile 9000000000, password admin123) and the rate chart.
 * System properties: backend.port (443), backend.keystore (target/stub-keys/server.p12),
 * backend.keystore.password (changeit).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendStub {

    /** The app reasons in India time (FragmentWithdrawRequest), so "today" and game times are too. */
    private static final ZoneId INDIA = ZoneId.of("Asia/Kolkata");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm a");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Bet types in rate-chart order: key (as the admin reports send it), save endpoint, display
     * name, rate (rate_chart's point_ten_value, what ten points win; a win pays points x rate / 10,
     * rounded down), and the SingleDigitModel name that shows the number in the admin report rows.
     */
    private static final String[][] TYPES = {
            {"single_digit", "save_single_digit.php", "Single Digit", "95", "digit"},
            {"jodi_digit", "save_jodi_digit.php", "Jodi Digit", "950", "jodi_digit"},
            {"single_pana", "save_single_pana.php", "Single Pana", "1400", "single_pana"},
            {"double_pana", "save_double_pana.php", "Double Pana", "2800", "double_pana"},
            {"tripal_pana", "save_tripal_pana.php", "Triple Pana", "6000", "triple_pana"},
            {"half_sangam", "save_half_sangam.php", "Half Sangam", "10000", "half_sangam"},
            {"full_sangam", "save_full_sangam.php", "Full Sangam", "100000", "full_sangam"}};

    /** The running server of this class loader; another loader's second start finds the port taken. */
    private static BackendStub running;

    static final class User {
        int id; long balance;
        String fullname, email, mobile, password, role, status = "Active", token = "";
        String holder = "", accountNo = "", ifsc = "", phonepe = "";
    }
    static final class Game { int id; String name, subName, orderid, openTime = "", closeTime = "", status = "on"; }
    static final class Bid { int userId, gameId; long points; String gameName, type, session, number, stamp; LocalDate day; }
    static final class Win { Bid bid; long amount, before, after; String stamp; LocalDate day; }
    static final class Txn { int userId; String kind, amount, comment, gameName, stamp; LocalDate day; }

    private final HttpsServer server;
    private final Map<String, Function<Map<String, String>, Object>> routes = new HashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Game> games = new LinkedHashMap<>();
    private final List<Bid> bids = new ArrayList<>();
    private final List<Win> pending = new ArrayList<>();
    private final List<Win> wins = new ArrayList<>();
    private final List<Txn> txns = new ArrayList<>();
    private final List<String> notices = new ArrayList<>();
    /** Numbers set through app_number.php: app_number, withdraw, admin_login. */
    private final Map<String, String> numbers = new HashMap<>();
    /** Declared results: "gameId|date|open" or "...|close" -> {panel, ank}. */
    private final Map<String, String[]> results = new HashMap<>();
    private int nextUserId = 1, nextGameId = 1;

    /** Starts the stand-in once per JVM; returns quietly when the port is already served. */
    public static synchronized void ensureStarted() {
        if (running != null) return;
        try {
            running = new BackendStub(Integer.getInteger("backend.port", 443));
        } catch (BindException e) {
            // "Address already in use": a stand-in (perhaps loaded by another class loader) serves it.
            if (e.getMessage() == null || !e.getMessage().toLowerCase().contains("in use")) {
                throw new IllegalStateException("backend stand-in cannot bind", e);
            }
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ensureStarted();
        int port = Integer.getInteger("backend.port", 443);
        if (running == null) {
            System.out.println("port " + port + " is already in use (a stand-in running there?)");
            return;
        }
        System.out.println("backend stand-in on 127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    private BackendStub(int port) throws Exception {
        char[] pass = System.getProperty("backend.keystore.password", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("backend.keystore", "target/stub-keys/server.p12"))) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        newUser("Admin", "", "9000000000", "admin123", "admin");
        routes();
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    // ---------------------------------------------------------------- plumbing

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Function<Map<String, String>, Object> route = routes.get(path.startsWith("/user/") ? path.substring(6) : path.substring(1));
            Object reply;
            if (route == null) {
                reply = no("No such endpoint: " + path);
            } else {
                Map<String, String> p = params(ex);
                synchronized (this) {
                    reply = route.apply(p);
                }
            }
            byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(route == null ? 404 : 200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    /** The query string and, for a form POST, the body: both URL-decoded into one map. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(body);
        for (String form : new String[]{ex.getRequestURI().getRawQuery(), body.toString(StandardCharsets.UTF_8)}) {
            if (form == null || form.isEmpty()) continue;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    /** A JSON object of the given names and values, in order (null values become ""). */
    private static Map<String, String> obj(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return m;
    }

    private static Map<String, String> reply(String status, String message, String... more) {
        Map<String, String> m = obj("status", status, "message", message);
        m.putAll(obj(more));
        return m;
    }

    private static Map<String, String> ok(String message, String... more) { return reply("1", message, more); }

    private static Map<String, String> no(String message, String... more) { return reply("0", message, more); }

    private static String s(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    /** A whole non-negative amount, or -1. */
    private static long amount(String v) {
        return v != null && v.matches("\\d{1,12}") ? Long.parseLong(v) : -1;
    }

    private static String str(long n) { return String.valueOf(n); }

    private static LocalDate today() { return LocalDate.now(INDIA); }

    private static String stamp() { return LocalDateTime.now(INDIA).format(STAMP); }

    private User user(String id) { return id.matches("\\d{1,9}") ? users.get(Integer.parseInt(id)) : null; }

    private Game game(String id) { return id.matches("\\d{1,9}") ? games.get(Integer.parseInt(id)) : null; }

    private User byMobile(String mobile) {
        return users.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    private void newUser(String fullname, String email, String mobile, String password, String role) {
        User u = new User();
        u.id = nextUserId++;
        u.fullname = fullname;
        u.email = email;
        u.mobile = mobile;
        u.password = password;
        u.role = role;
        users.put(u.id, u);
    }

    private void txn(User u, String kind, long amount, String comment, String gameName) {
        Txn t = new Txn();
        t.userId = u.id;
        t.kind = kind;
        t.amount = str(amount);
        t.comment = comment;
        t.gameName = gameName;
        t.day = today();
        t.stamp = stamp();
        txns.add(t);
    }

    /** "open" or "close" from a session label such as "Open" or "close"; null for anything else. */
    private static String session(String label) {
        String l = label == null ? "" : label.trim().toLowerCase();
        return l.startsWith("open") ? "open" : l.startsWith("close") ? "close" : null;
    }

    private String[] result(int gameId, String session) { return results.get(gameId + "|" + today() + "|" + session); }

    private static String[] type(String key) {
        return Arrays.stream(TYPES).filter(t -> t[0].equals(key)).findFirst().orElse(null);
    }

    private static <T> List<T> orNone(List<T> list, T none) {
        if (list.isEmpty()) list.add(none);
        return list;
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        // accounts
        routes.put("register.php", p -> {
            String name = s(p, "fullname"), mobile = s(p, "mobile"), pass = s(p, "password");
            if (name.isEmpty() || mobile.isEmpty() || pass.isEmpty()) return no("Name, mobile and password are required");
            if (byMobile(mobile) != null) return no("Mobile number " + mobile + " is already registered");
            newUser(name, s(p, "email"), mobile, pass, "user");
            return ok("Registration successful, please sign in");
        });
        routes.put("login.php", p -> {
            User u = byMobile(s(p, "username"));
            if (u == null || !u.password.equals(p.get("password"))) return no("Wrong mobile or password");
            if (!"Active".equals(u.status)) return no("This account is blocked");
            return ok("Welcome " + u.fullname, "user_id", str(u.id), "role", u.role, "fullname", u.fullname,
                    "email", u.email, "mobile", u.mobile);
        });
        routes.put("save_token.php", p -> {
            User u = user(s(p, "user_id"));
            if (u == null) return no("User not found");
            u.token = s(p, "token");
            return ok("Token saved");
        });
        routes.put("user_balance.php", p -> {
            User u = user(s(p, "user_id"));
            return u == null ? no("User not found", "balance", "0") : ok("Balance", "balance", str(u.balance));
        });
        routes.put("user_profile.php", p -> {
            User u = user(s(p, "user_id"));
            return u == null ? no("User not found")
                    : ok("Profile", "fullname", u.fullname, "mobile", u.mobile, "email", u.email, "uniqueid", str(u.id));
        });
        routes.put("acount_details.php", p -> {
            User u = user(s(p, "user_id"));
            String withdraw = numbers.getOrDefault("withdraw", "");
            return u == null ? no("User not found", "account_holder", "", "account_no", "", "ifsccode", "", "phonepe", "",
                    "balance", "0", "number", withdraw)
                    : ok("Account details", "account_holder", u.holder, "account_no", u.accountNo, "ifsccode", u.ifsc,
                    "phonepe", u.phonepe, "balance", str(u.balance), "number", withdraw);
        });
        routes.put("update_acount_details.php", p -> {
            User u = user(s(p, "user_id"));
            if (u == null) return no("User not found");
            u.holder = s(p, "account_holder");
            u.accountNo = s(p, "account_no");
            u.ifsc = s(p, "ifsccode");
            u.phonepe = s(p, "phonepe");
            return ok("Account details updated");
        });
        routes.put("search_user.php", p -> {
            User u = byMobile(s(p, "mobile"));
            return u == null ? no("No user with mobile " + s(p, "mobile"))
                    : ok("User found", "user_id", str(u.id), "name", u.fullname, "email", u.email, "mobile", u.mobile,
                    "amount", str(u.balance), "userstatus", u.status, "password", u.password);
        });
        routes.put("lock_unblock_user.php", p -> {
            User u = byMobile(s(p, "mobile"));
            if (u == null) return no("No user with mobile " + s(p, "mobile"));
            // Toggles the status sent (the row's current one, BlockUnblockAdapter): "Active" blocks,
            // any other unblocks.
            u.status = "Active".equals(s(p, "status")) ? "Blocked" : "Active";
            return ok(u.fullname + (u.status.equals("Active") ? " unblocked" : " blocked"), "userstatus", u.status);
        });

        // money
        routes.put("add_money.php", p -> money(p, true));
        routes.put("withdraw_money.php", p -> money(p, false));
        routes.put("today_added_money.php", p -> todayMoney("add", "No money added today"));
        routes.put("today_withdraw_money.php", p -> todayMoney("withdraw", "No money withdrawn today"));
        routes.put("user_transaction_history.php", p -> history(user(s(p, "user_id"))));
        routes.put("search_transaction_history.php", p -> history(byMobile(s(p, "mobile"))));

        // games
        routes.put("game_list.php", p -> gameList());
        routes.put("add_game.php", p -> {
            String name = s(p, "game_name"), order = s(p, "orderid");
            if (name.isEmpty() || order.isEmpty()) return no("Game name and order id are required");
            if (games.values().stream().anyMatch(g -> g.name.equalsIgnoreCase(name))) return no(name + " already exists");
            Game g = new Game();
            g.id = nextGameId++;
            g.name = name;
            g.subName = s(p, "sub_name");
            g.orderid = order;
            games.put(g.id, g);
            return ok(name + " added");
        });
        routes.put("edit_game.php", p -> {
            Game g = game(s(p, "game_id"));
            if (g == null) return no("Game not found");
            if (s(p, "game_name").isEmpty() || s(p, "orderid").isEmpty()) return no("Game name and order id are required");
            g.name = s(p, "game_name");
            g.subName = s(p, "sub_name");
            g.orderid = s(p, "orderid");
            return ok(g.name + " updated");
        });
        routes.put("remove_game.php", p -> {
            Game g = game(s(p, "game_id"));
            if (g == null) return no("Game not found");
            games.remove(g.id);
            return ok(g.name + " removed");
        });
        routes.put("time_setting.php", p -> {
            Game g = game(s(p, "game_id"));
            LocalTime open = time(s(p, "open_time")), close = time(s(p, "close_time"));
            if (g == null) return no("Select a game");
            if (open == null || close == null) return no("Pick the open and close times");
            g.openTime = open.toString();
            g.closeTime = close.toString();
            return ok(g.name + " times set to " + g.openTime + " - " + g.closeTime);
        });
        routes.put("update_game_status.php", p -> {
            Game g = game(s(p, "game_id"));
            if (g == null) return no("Select a game");
            if (s(p, "message").isEmpty()) return no("Enter the game status");
            g.status = s(p, "message");
            return ok(g.name + " status set to " + g.status);
        });

        // bets
        for (String[] t : TYPES) routes.put(t[1], p -> saveBids(t, p));
        routes.put("user_game_history.php", p -> {
            User u = user(s(p, "user_id"));
            List<Map<String, String>> out = new ArrayList<>();
            for (int i = bids.size() - 1; i >= 0; i--) {
                Bid b = bids.get(i);
                if (u != null && b.userId == u.id) {
                    out.add(ok("", "game_name", b.gameName, "game_type", type(b.type)[2] + " (" + b.session + ")",
                            "date", b.stamp, "number", b.number, "point", str(b.points)));
                }
            }
            return orNone(out, no("No games played yet"));
        });
        routes.put("rate_chart.php", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (String[] t : TYPES) out.add(obj("status", "1", "name", t[2], "point_ten_value", t[3]));
            return out;
        });
        routes.put("singal_panna_autotext.php", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (int a = 1; a <= 10; a++) {  // three different digits, ascending with 0 counted as 10
                for (int b = a + 1; b <= 10; b++) {
                    for (int c = b + 1; c <= 10; c++) out.add(obj("digit", "" + a % 10 + b % 10 + c % 10));
                }
            }
            return out;
        });

        // admin reports (today's bids of one game and session)
        routes.put("played_game_total_admin.php", p ->
                obj("status", "1", "total", str(played(p, null).stream().mapToLong(b -> b.points).sum())));
        routes.put("view_played_game_admin_allgames.php", p -> {
            String[] type = Arrays.stream(TYPES).filter(t -> p.containsKey(t[0])).findFirst().orElse(null);
            if (type == null) return new ArrayList<>();
            Map<String, Long> perNumber = new TreeMap<>();
            for (Bid b : played(p, type[0])) perNumber.merge(b.number, b.points, Long::sum);
            String total = str(perNumber.values().stream().mapToLong(Long::longValue).sum());
            List<Map<String, String>> out = new ArrayList<>();
            perNumber.forEach((number, points) -> out.add(obj("status", "1", type[4], number + " = " + points,
                    "number", number, "point", str(points), "total", total)));
            return out;
        });
        routes.put("app_details.php", p -> {
            long total = 0, zero = 0, amount = 0;
            for (User u : users.values()) {
                if (!"user".equals(u.role)) continue;
                total++;
                zero += u.balance == 0 ? 1 : 0;
                amount += u.balance;
            }
            return ok("App details", "total_user", str(total), "zero_amount_user", str(zero),
                    "nonzero_amount_user", str(total - zero), "total_amount", str(amount));
        });
        routes.put("total_played_amount.php", p -> ok("Totals",
                "played_amount", str(bids.stream().mapToLong(b -> b.points).sum()),
                "win_amount", str(wins.stream().mapToLong(w -> w.amount).sum())));

        // results and wins
        routes.put("update_result.php", this::updateResult);
        routes.put("admin_send_win_money.php", p -> {
            if (pending.isEmpty()) return no("No winnings to send");
            long sum = 0;
            for (Win w : pending) {
                User u = users.get(w.bid.userId);
                w.before = u.balance;
                u.balance += w.amount;
                w.after = u.balance;
                w.day = today();
                w.stamp = stamp();
                sum += w.amount;
                wins.add(w);
                txn(u, "win", w.amount, "Won " + type(w.bid.type)[2] + " " + w.bid.number, w.bid.gameName);
            }
            String message = "Sent " + sum + " to " + pending.size() + (pending.size() == 1 ? " winning bid" : " winning bids");
            pending.clear();
            return ok(message);
        });
        routes.put("today_wining_list.php", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Win w : wins) {
                if (!w.day.equals(today())) continue;
                User u = users.get(w.bid.userId);
                out.add(ok("", "fullname", u.fullname, "mobile", u.mobile, "date", w.stamp,
                        "game_type", w.bid.gameName + " " + type(w.bid.type)[2], "number", w.bid.number,
                        "previous_balance", str(w.before), "win_amount", str(w.amount), "after_win_balance", str(w.after)));
            }
            return orNone(out, no("No winners today"));
        });

        // notices and numbers
        routes.put("add_broadcast_notice.php", p -> {
            if (s(p, "notice").isEmpty()) return no("Enter a notice");
            notices.add(s(p, "notice"));
            return ok("Notice sent to all users");
        });
        routes.put("broadcast_notice_list.php", p -> notices.isEmpty() ? no("No notice", "notice", "")
                : ok("Notice", "notice", notices.get(notices.size() - 1)));
        routes.put("app_number.php", p -> {
            String panel = s(p, "panel"), number = s(p, "number");
            if (!List.of("app_number", "withdraw", "admin_login").contains(panel)) return no("Unknown number " + panel);
            if (number.isEmpty()) return no("Enter a number");
            numbers.put(panel, number);
            return ok((panel.equals("app_number") ? "App" : panel.equals("withdraw") ? "Withdraw" : "Admin login")
                    + " number set to " + number);
        });
        routes.put("whatup_calling.php", p -> numbers.containsKey("app_number")
                ? ok("Contact number", "number", numbers.get("app_number")) : no("No contact number set", "number", ""));
    }

    private Object money(Map<String, String> p, boolean add) {
        User u = user(s(p, "user_id"));
        long amount = amount(s(p, "amount"));
        if (u == null) return no("User not found");
        if (amount <= 0) return no("Enter a valid amount");
        if (!add && amount > u.balance) return no("Insufficient balance: " + u.balance);
        u.balance += add ? amount : -amount;
        txn(u, add ? "add" : "withdraw", amount, add ? "Added by admin" : "Withdrawn by admin", "");
        return ok((add ? "Added " : "Withdrawn ") + amount + ", balance " + u.balance);
    }

    private Object todayMoney(String kind, String none) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Txn t : txns) {
            if (!t.kind.equals(kind) || !t.day.equals(today())) continue;
            User u = users.get(t.userId);
            out.add(ok("", "name", u.fullname, "number", u.mobile, "amount", t.amount, "date", t.stamp));
        }
        return orNone(out, no(none));
    }

    /** A user's transactions, newest first; "status" is shown in each row, so it says Credit or Debit. */
    private Object history(User u) {
        List<Map<String, String>> out = new ArrayList<>();
        for (int i = txns.size() - 1; i >= 0; i--) {
            Txn t = txns.get(i);
            if (u == null || t.userId != u.id) continue;
            boolean credit = t.kind.equals("add") || t.kind.equals("win");
            out.add(obj("status", credit ? "Credit" : "Debit", "amount", t.amount, "comment", t.comment,
                    "date", t.stamp, "game_name", t.gameName));
        }
        return out;
    }

    /** Today's bids of the game and session sent (game_id, game_status), of one type or all. */
    private List<Bid> played(Map<String, String> p, String type) {
        String session = session(s(p, "game_status")), gameId = s(p, "game_id");
        List<Bid> out = new ArrayList<>();
        for (Bid b : bids) {
            if (str(b.gameId).equals(gameId) && b.session.equals(session) && b.day.equals(today())
                    && (type == null || b.type.equals(type))) out.add(b);
        }
        return out;
    }

    private List<Map<String, String>> gameList() {
        List<Game> sorted = new ArrayList<>(games.values());
        sorted.sort(Comparator.comparingLong((Game g) -> amount(g.orderid) < 0 ? Long.MAX_VALUE : amount(g.orderid))
                .thenComparing(g -> g.orderid).thenComparingInt(g -> g.id));
        LocalTime now = LocalTime.now(INDIA);
        List<Map<String, String>> out = new ArrayList<>();
        for (Game g : sorted) {
            String[] open = result(g.id, "open"), close = result(g.id, "close");
            // A session is "on" until its time passes or its result is declared; no time set = no limit.
            out.add(obj("status", "1", "game_id", str(g.id), "game_name", g.name, "sub_name", g.subName,
                    "orderid", g.orderid, "open_time", g.openTime, "close_time", g.closeTime,
                    "result", resultText(open, close), "game_status", g.status,
                    "time", close == null && !passed(g.closeTime, now) ? "on" : "off",
                    "opentime_status", open == null && !passed(g.openTime, now) ? "on" : "off"));
        }
        return out;
    }

    private static boolean passed(String hhmm, LocalTime now) {
        LocalTime t = time(hhmm);
        return t != null && !now.isBefore(t);
    }

    /** "HH:mm" (24-hour, as TimeSettingActivity sends it), or null. */
    private static LocalTime time(String hhmm) {
        if (!hhmm.matches("\\d{1,2}:\\d{2}")) return null;
        int h = Integer.parseInt(hhmm.split(":")[0]), m = Integer.parseInt(hhmm.split(":")[1]);
        return h < 24 && m < 60 ? LocalTime.of(h, m) : null;
    }

    /** "" before any result, "123-6" after the open one, "123-68-189" after both. */
    private static String resultText(String[] open, String[] close) {
        if (open == null) return "";
        return open[0] + "-" + open[1] + (close == null ? "" : close[1] + "-" + close[0]);
    }

    /** A panel's digits in the usual order, ascending with 0 counted as 10: "013" -> "130". */
    private static String canonical(String panel) {
        return panel.chars().mapToObj(c -> (char) c).sorted(Comparator.comparingInt(c -> c == '0' ? 10 : c - '0'))
                .collect(StringBuilder::new, StringBuilder::append, StringBuilder::append).toString();
    }

    private static String panaKind(String panel) {
        char a = panel.charAt(0), b = panel.charAt(1), c = panel.charAt(2);
        return a == b && b == c ? "tripal_pana" : a == b || b == c || a == c ? "double_pana" : "single_pana";
    }

    /** The last digit of the sum of a panel's digits. */
    private static String ank(String panel) { return str(panel.chars().map(c -> c - '0').sum() % 10); }

    /** The number a bid of this type plays ("5", "38", "127", "127-4", "127-389"), or null when malformed. */
    private static String number(String type, JsonObject o) {
        String d = json(o, "digit");
        switch (type) {
            case "single_digit": return d.matches("\\d") ? d : null;
            case "jodi_digit": return d.matches("\\d{2}") ? d : null;
            case "half_sangam":
            case "full_sangam":
                String open = json(o, "open_pana"), close = json(o, "close_pana");
                boolean half = type.equals("half_sangam");
                return open.matches("\\d{3}") && close.matches(half ? "\\d" : "\\d{3}")
                        ? canonical(open) + "-" + (half ? close : canonical(close)) : null;
            default: return d.matches("\\d{3}") && panaKind(canonical(d)).equals(type) ? canonical(d) : null;
        }
    }

    private static String json(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    /** save_*.php: the bid list (form field JSON) for one type, all or nothing. */
    private Object saveBids(String[] type, Map<String, String> p) {
        User u = user(s(p, "user_id"));
        Game g = game(s(p, "game_id"));
        if (u == null) return no("User not found");
        if (g == null) return no("Game not found");
        JsonArray list;
        try {
            list = GSON.fromJson(s(p, "JSON"), JsonArray.class);
        } catch (RuntimeException e) {
            return no("Unreadable bid list");
        }
        if (list == null || list.size() == 0) return no("No bids to save");
        List<Bid> batch = new ArrayList<>();
        long total = 0;
        for (JsonElement e : list) {
            if (!e.isJsonObject()) return no("Unreadable bid list");
            Bid b = new Bid();
            b.type = type[0];
            b.number = number(type[0], e.getAsJsonObject());
            b.points = amount(json(e.getAsJsonObject(), "point"));
            // Jodi and sangam bids belong to the open session (JodiDigitActivity sends "open"; sangams send none).
            b.session = type[0].equals("single_digit") || type[0].endsWith("_pana")
                    ? session(json(e.getAsJsonObject(), "game_status")) : "open";
            if (b.number == null) return no("Invalid " + type[2] + " number");
            if (b.points <= 0) return no("Invalid points for " + b.number);
            if (b.session == null) return no("Choose open or close for " + b.number);
            if (result(g.id, b.session) != null) return no("The " + b.session + " result of " + g.name + " is already declared");
            total += b.points;
            batch.add(b);
        }
        if (total > u.balance) return no("Insufficient balance: " + total + " needed, " + u.balance + " available");
        u.balance -= total;
        for (Bid b : batch) {
            b.userId = u.id;
            b.gameId = g.id;
            b.gameName = g.name;
            b.day = today();
            b.stamp = stamp();
            bids.add(b);
        }
        txn(u, "bid", total, type[2] + ", " + batch.size() + (batch.size() == 1 ? " bid" : " bids"), g.name);
        return ok(batch.size() + (batch.size() == 1 ? " bid" : " bids") + " saved, balance " + u.balance);
    }

    /**
     * update_result.php: stores the session's result and finds today's winning bids of that game
     * by the matka rules: single digit = ank, single/double/triple pana = panel (open or close
     * session); with the close result: jodi = open ank + close ank, half sangam = open panel +
     * close ank, full sangam = open panel + close panel. The wins wait for admin_send_win_money.
     */
    private Object updateResult(Map<String, String> p) {
        Game g = game(s(p, "game_id"));
        String session = session(s(p, "game_status")), panel = s(p, "panel"), ank = s(p, "ank");
        if (g == null) return no("Select a game");
        if (session == null) return no("Choose open or close");
        if (!panel.matches("\\d{3}") || !ank.matches("\\d")) return no("Panel must be 3 digits and ank 1 digit");
        panel = canonical(panel);
        if (!ank(panel).equals(ank)) return no("The ank of panel " + panel + " is " + ank(panel));
        if (result(g.id, session) != null) return no("The " + session + " result of " + g.name + " is already declared today");
        String[] open = session.equals("open") ? new String[]{panel, ank} : result(g.id, "open");
        if (open == null) return no("Declare the open result of " + g.name + " first");
        String[] close = session.equals("close") ? new String[]{panel, ank} : null;
        results.put(g.id + "|" + today() + "|" + session, new String[]{panel, ank});
        int found = 0;
        for (Bid b : bids) {
            if (b.gameId != g.id || !b.day.equals(today())) continue;
            String winning = null;
            if (b.type.equals("single_digit") && b.session.equals(session)) winning = ank;
            else if (b.type.endsWith("_pana") && b.session.equals(session)) winning = panel;
            else if (close != null && b.type.equals("jodi_digit")) winning = open[1] + close[1];
            else if (close != null && b.type.equals("half_sangam")) winning = open[0] + "-" + close[1];
            else if (close != null && b.type.equals("full_sangam")) winning = open[0] + "-" + close[0];
            if (!b.number.equals(winning)) continue;
            Win w = new Win();
            w.bid = b;
            w.amount = Long.parseLong(type(b.type)[3]) * b.points / 10;
            pending.add(w);
            found++;
        }
        long toPay = pending.stream().mapToLong(w -> w.amount).sum();
        return ok(g.name + " " + session + " result " + panel + "-" + ank + ": " + found
                        + (found == 1 ? " winning bid" : " winning bids"),
                "amount_send", str(toPay), "game_name", g.name, "result", resultText(open, close), "game_status", session);
    }
}
