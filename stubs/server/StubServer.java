/*
 * Stand-in for the My Future Me app's server, which can't be had: a small working replacement on the JDK
 * HTTP server, with its state in memory and real rules, no canned answers. Facebook is stood in for too:
 * every other registered user counts as a friend, and GET /picture/{id} serves a profile picture.
 * Data files (promocodes.txt, content.properties, smoothies.html) are read from a folder, default stubs/server.
 */
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    private static final List<String> PLACES = List.of("LEFT", "RIGHT");
    private static final int MAX_FRIENDS = 4;
    private static final String JSON = "application/json; charset=UTF-8", NO_QUESTION = "Er is nog geen vraag gesteld in deze groep.";

    static final class User {
        int id; String fbId, name = "", first = "", last = "", avatar; boolean promo; final int[] ach = new int[5];
    }
    /** A friend in a group. place: LEFT/RIGHT in the friend's own view; null while queued or declined. */
    static final class Member {
        final int userId; String status = "Pending", place; int poked;
        Member(int userId, String place) { this.userId = userId; this.place = place; }
    }
    record Msg(int userId, String text) {}
    static final class Group {
        final int id, owner; final String resolution; final List<Member> members = new ArrayList<>();
        Msg question; final List<Msg> replies = new ArrayList<>(); int repliesSeen;
        Group(int id, int owner, String resolution) { this.id = id; this.owner = owner; this.resolution = resolution; }
    }
    record Seat(Group g, Member m) { boolean joined() { return m.status.equals("Accepted"); } }
    record Part(String filename, String type, byte[] data) {}
    record Upload(int userId, String type, byte[] data) {}
    /** A broken rule: replied as status false with a Dutch description (HTTP 200). */
    static final class Fail extends RuntimeException { Fail(String m) { super(m, null, false, false); } }

    private final int requestedPort;
    private final Path dataDir;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    private final List<Upload> uploads = new ArrayList<>();
    private int nextUser = 1, nextGroup = 1;
    private HttpServer http;

    public StubServer(int port) { this(port, Paths.get("stubs", "server")); }
    public StubServer(int port, Path dataDir) { this.requestedPort = port; this.dataDir = dataDir; }

    public synchronized void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
        http.createContext("/", this::handle);
        http.start();
    }
    public synchronized void stop() { if (http != null) http.stop(0); }
    public int getPort() { return http.getAddress().getPort(); }
    public String getBaseUrl() { return "http://127.0.0.1:" + getPort(); }

    /** Test helpers: the user id of a Facebook id (-1 if none); a user's five achievements (0/1), null if none. */
    public synchronized int userIdOf(String facebookId) {
        return users.values().stream().filter(u -> u.fbId.equals(facebookId)).mapToInt(u -> u.id).findFirst().orElse(-1);
    }
    public synchronized int[] achievementsOf(int userId) { User u = users.get(userId); return u == null ? null : u.ach.clone(); }
    /** Test helper: the bytes of the user's last uploaded picture, null if none. */
    public synchronized byte[] lastUploadOf(int userId) {
        return uploads.stream().filter(up -> up.userId() == userId).reduce((a, b) -> b).map(Upload::data).orElse(null);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, Paths.get(args.length > 1 ? args[1] : "stubs/server"));
        s.start();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.getBaseUrl());
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            if (method.equals("GET")) { serveGet(ex, path); return; }
            byte[] body = ex.getRequestBody().readAllBytes();
            Object reply;
            int code = 200;
            synchronized (this) {
                try {
                    reply = path.equals("/user/image_upload") ? upload(ex.getRequestHeaders().getFirst("Content-Type"), body) : post(path, parse(body));
                    if (reply == null) { code = 404; reply = fail("Onbekende dienst: " + path); }
                } catch (Fail f) { reply = fail(f.getMessage()); }
            }
            send(ex, code, JSON, gson.toJson(reply).getBytes(UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, JSON, gson.toJson(fail("Serverfout: " + e)).getBytes(UTF_8));
        } finally { ex.close(); }
    }

    private Object post(String path, JsonObject q) {
        return switch (path) {
            case "/user" -> login(q);
            case "/user/invitation" -> invitation(q);
            case "/user/my_group" -> myGroup(user(q), "Je groepen");
            case "/user/changestatus" -> changeStatus(q);
            case "/achievements/invitedgroup2" -> invitedGroup(q);
            case "/achievements/help" -> help(q);
            case "/achievements/help_list" -> helpList(q);
            case "/achievements/poke" -> poke(q);
            case "/achievements/get_question" -> getQuestion(q);
            case "/achievements/reply_help" -> replyHelp(q);
            case "/user/promotioncode" -> promotionCode(q);
            case "/user/set_hash_tag" -> hashTag(q);
            case "/user/getcontentbykey" -> content(q);
            default -> null;
        };
    }

    private void serveGet(HttpExchange ex, String path) throws IOException {
        Upload up = null;
        if (path.startsWith("/uploads/")) synchronized (this) {
            int i = toInt(path.substring(9));
            up = i >= 1 && i <= uploads.size() ? uploads.get(i - 1) : null;
        }
        if (path.startsWith("/picture/")) send(ex, 200, "image/png", png(0x404040 | (path.hashCode() & 0xBFBFBF), 64));
        else if (up != null) send(ex, 200, up.type(), up.data());
        else if (path.equals("/smoothies")) send(ex, 200, "text/html; charset=UTF-8", Files.readAllBytes(dataDir.resolve("smoothies.html")));
        else send(ex, 404, "text/plain; charset=UTF-8", "Niet gevonden".getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) ex.getResponseBody().write(data);
    }

    private static JsonObject parse(byte[] body) {
        String s = new String(body, UTF_8).trim();
        try { return s.isEmpty() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject(); }
        catch (RuntimeException e) { throw new Fail("Ongeldig verzoek: geen JSON-object."); }
    }

    // ---- endpoints

    /** Registers (earning the apple) or finds the user by facebook_id; given profile fields are updated. */
    private Object login(JsonObject q) {
        String fb = str(q, "facebook_id");
        need(!fb.isEmpty(), "Inloggen mislukt: Facebook-gegevens ontbreken.");
        User u = users.get(userIdOf(fb));
        boolean isNew = u == null;
        if (isNew) { u = new User(); u.id = nextUser++; u.fbId = fb; u.ach[0] = 1; users.put(u.id, u); }
        u.name = or(q, "name", u.name); u.first = or(q, "first_name", u.first); u.last = or(q, "last_name", u.last);
        u.avatar = or(q, "avtar_large", u.avatar != null ? u.avatar : getBaseUrl() + "/picture/" + fb);
        u.promo = Boolean.parseBoolean(or(q, "isPromotion", String.valueOf(u.promo)));
        Group g = ownGroup(u);
        return ok((isNew ? "Welkom bij My Future Me, " : "Welkom terug, ") + u.first + "!",
                "UserDetails", m("user_id", u.id, "name", u.name, "first_name", u.first, "last_name", u.last),
                "hasGroup", g != null, "isPromotion", u.promo, "GroupInfo", g == null ? m() : groupJson(g), "Achievements", ach(u));
    }

    /** With a resolution: creates the own group (kept if it exists) and invites friends up to four. Without: reports it. */
    private Object invitation(JsonObject q) {
        User u = user(q);
        String res = str(q, "resolution");
        Group g = ownGroup(u);
        if (res.isEmpty()) return ok(g == null ? "Je hebt nog geen groep." : "Je groep: " + g.resolution, "centerGroup", groupJson(g));
        String desc = g == null ? "Je groep is aangemaakt. " : "Je had al een groep. ";
        if (g == null) { g = new Group(nextGroup++, u.id, res); groups.put(g.id, g); }
        int invited = 0;
        for (User f : users.values()) {
            if (g.members.size() >= MAX_FRIENDS) break;
            if (f.id == u.id || member(g, f.id) != null) continue;
            g.members.add(new Member(f.id, PLACES.stream().filter(p -> seatAt(f, p) == null).findFirst().orElse(null)));
            invited++;
        }
        return ok(desc + invited + (invited == 1 ? " vriend" : " vrienden") + " uitgenodigd.", "centerGroup", groupJson(g));
    }

    private Map<String, Object> myGroup(User u, String desc) {
        Group g = ownGroup(u);
        return ok(desc, "isHelp", g != null && g.question != null, "isHelpNotification", g != null && newReplies(g),
                "isFilledLeft", filled(u, "LEFT"), "isFilledRight", filled(u, "RIGHT"), "isFilledCenter", g != null,
                "notification_details", notes(u), "centerGroup", groupJson(g), "Achievements", ach(u));
    }

    private Object invitedGroup(JsonObject q) {
        User u = user(q);
        String p = place(q);
        Seat s = seatAt(u, p);
        return placeView(u, p, s == null ? "Er zijn geen verzoeken voor deze plaats."
                : s.joined() ? "Je steunt " + ownerName(s.g()) + "." : "Je hebt een verzoek van " + ownerName(s.g()) + ".");
    }

    /** "1" accepts (carrot), "2" declines the pending request of group_id (one already answered is refused), else the one shown in that place. */
    private Object changeStatus(JsonObject q) {
        User u = user(q);
        String p = place(q), st = str(q, "invitation_status");
        need(st.equals("1") || st.equals("2"), "Ongeldige keuze: kies accepteren of afwijzen.");
        Group g = groups.get(toInt(str(q, "group_id")));
        Member m = g == null ? null : member(g, u.id);
        Seat s = m != null ? new Seat(g, m) : seatAt(u, p);
        need(s != null && s.m().status.equals("Pending"), "Er is geen openstaand verzoek voor deze groep.");
        if (s.m().place == null) { need(seatAt(u, p) == null, "Deze plaats is al bezet."); s.m().place = p; }
        String place = s.m().place;
        if (st.equals("1")) {
            s.m().status = "Accepted";
            u.ach[1] = 1;
            return placeView(u, place, "Je steunt nu " + ownerName(s.g()) + ".");
        }
        s.m().status = "Declined";
        s.m().place = null;
        groups.values().stream().flatMap(x -> x.members.stream()) // the next queued request takes the freed place
                .filter(x -> x.userId == u.id && x.place == null && x.status.equals("Pending")).findFirst().ifPresent(x -> x.place = place);
        return placeView(u, place, "Je hebt het verzoek van " + ownerName(s.g()) + " afgewezen.");
    }

    private Object help(JsonObject q) {
        User u = user(q);
        Group g = group(q);
        String msg = str(q, "message_txt");
        need(g.owner == u.id, "Alleen de eigenaar van de groep kan een vraag stellen.");
        need(g.question == null, "Je hebt je groep al een vraag gesteld.");
        need(!msg.isEmpty(), "Stel eerst een vraag.");
        g.question = new Msg(u.id, msg);
        return myGroup(u, "Je vraag is naar je groep gestuurd.");
    }

    /** The question first, then the replies; the owner reading it clears the CENTER notification. */
    private Object helpList(JsonObject q) {
        Group g = group(q);
        User u = user(q);
        need(g.owner == u.id || accepted(g, u.id), "Je bent geen lid van deze groep.");
        need(g.question != null, NO_QUESTION);
        List<Object> list = new ArrayList<>(List.of(entry(g.question, 1)));
        for (Msg r : g.replies) list.add(entry(r, 0));
        if (g.owner == u.id) g.repliesSeen = g.replies.size();
        int n = g.replies.size();
        return ok(n + (n == 1 ? " antwoord" : " antwoorden"), "help_list", list, "centerGroup", groupJson(g));
    }

    /** user_id is the friend being poked. */
    private Object poke(JsonObject q) {
        User f = user(q);
        Member m = member(group(q), f.id);
        need(m != null, f.first + " is niet uitgenodigd voor deze groep.");
        need(m.status.equals("Pending"), "Je kunt alleen vrienden porren die nog niet gereageerd hebben.");
        need(m.poked == 0, "Je hebt " + f.first + " al gepord.");
        m.poked = 1;
        return ok("Je hebt " + f.first + " gepord.");
    }

    private Object getQuestion(JsonObject q) {
        Group g = group(q);
        need(g.question != null, NO_QUESTION);
        User asker = users.get(g.question.userId());
        return ok("Vraag van " + asker.name, "message_txt", g.question.text(), "avtar_large", asker.avatar, "user_id", asker.id);
    }

    private Object replyHelp(JsonObject q) {
        User u = user(q);
        Group g = group(q);
        String msg = str(q, "message_txt");
        need(g.owner != u.id, "Je kunt je eigen vraag niet beantwoorden.");
        need(accepted(g, u.id), "Je bent geen lid van deze groep.");
        need(g.question != null, NO_QUESTION);
        need(!replied(g, u.id), "Je hebt deze vraag al beantwoord.");
        need(!msg.isEmpty(), "Schrijf eerst een antwoord.");
        g.replies.add(new Msg(u.id, msg));
        return ok("Je antwoord is verstuurd naar " + ownerName(g) + ".");
    }

    private Object promotionCode(JsonObject q) {
        User u = user(q);
        String code = str(q, "promocode");
        List<String> codes;
        try { codes = Files.readAllLines(dataDir.resolve("promocodes.txt"), UTF_8); } catch (IOException e) { codes = List.of(); }
        need(!code.isEmpty() && codes.stream().map(String::trim).anyMatch(code::equalsIgnoreCase), "Deze promotiecode is niet geldig.");
        u.ach[2] = 1; // the moon
        return ok("Je promotiecode is geaccepteerd!", "Achievements", ach(u));
    }

    private Object hashTag(JsonObject q) {
        User u = user(q);
        need(str(q, "description").toLowerCase(Locale.ROOT).contains("#myfutureme"), "Je bericht moet #myfutureme bevatten.");
        u.ach[3] = 1; // the star
        return ok("Je bericht is gedeeld.", "Achievements", ach(u));
    }

    /** multipart/form-data: parts user_id and image (else the first file part); served back at /uploads/{n}. */
    private Object upload(String contentType, byte[] body) {
        Map<String, Part> parts = multipart(contentType, body);
        Part id = parts.get("user_id");
        User u = id == null ? null : users.get(toInt(new String(id.data(), UTF_8)));
        need(u != null, "Onbekende gebruiker.");
        Part img = parts.getOrDefault("image", parts.values().stream().filter(p -> p.filename() != null).findFirst().orElse(null));
        need(img != null && img.data().length > 0, "Er is geen foto ontvangen.");
        uploads.add(new Upload(u.id, img.type() != null ? img.type() : "image/jpeg", img.data()));
        u.ach[4] = 1; // the ufo
        return ok("Je foto is ontvangen.", "Achievements", ach(u), "image_url", getBaseUrl() + "/uploads/" + uploads.size());
    }

    private Object content(JsonObject q) {
        String key = str(q, "key");
        Properties props = new Properties();
        try (Reader r = Files.newBufferedReader(dataDir.resolve("content.properties"), UTF_8)) { props.load(r); }
        catch (IOException e) { throw new Fail("De inhoud is niet beschikbaar."); }
        String v = props.getProperty(key);
        need(v != null, "Geen inhoud gevonden voor '" + key + "'.");
        return ok(v.replace("{base}", getBaseUrl()));
    }

    // ---- state rules

    private Group ownGroup(User u) { return groups.values().stream().filter(g -> g.owner == u.id).findFirst().orElse(null); }
    private static Member member(Group g, int userId) { return g.members.stream().filter(m -> m.userId == userId).findFirst().orElse(null); }
    private static boolean accepted(Group g, int userId) { Member m = member(g, userId); return m != null && m.status.equals("Accepted"); }
    private static boolean replied(Group g, int userId) { return g.replies.stream().anyMatch(r -> r.userId() == userId); }
    private static boolean newReplies(Group g) { return g.replies.size() > g.repliesSeen; }
    private String ownerName(Group g) { return users.get(g.owner).name; }
    private boolean filled(User u, String p) { Seat s = seatAt(u, p); return s != null && s.joined(); }

    /** The pending request or joined group in the user's LEFT/RIGHT place. */
    private Seat seatAt(User u, String place) {
        for (Group g : groups.values())
            for (Member m : g.members) if (m.userId == u.id && place.equals(m.place)) return new Seat(g, m);
        return null;
    }

    /** 1: a pending request in that place; 2: that group's owner asked a question the user hasn't answered. */
    private int noteType(User u, String p) {
        Seat s = seatAt(u, p);
        return s == null ? 0 : !s.joined() ? 1 : s.g().question != null && !replied(s.g(), u.id) ? 2 : 0;
    }
    /** CENTER, type 3: replies the owner hasn't read yet. */
    private Map<String, Object> notes(User u) {
        Group g = ownGroup(u);
        int l = noteType(u, "LEFT"), r = noteType(u, "RIGHT"), c = g != null && newReplies(g) ? 3 : 0;
        return m("LEFT", m("isNotification", l > 0, "typeOfNotification", l), "RIGHT", m("isNotification", r > 0, "typeOfNotification", r),
                "CENTER", m("isNotification", c > 0, "typeOfNotification", c));
    }

    /** LeftRightGroupInformation / AcceptDeclineResponse for one place: a request, a joined group, or neither. */
    private Map<String, Object> placeView(User u, String p, String desc) {
        Seat s = seatAt(u, p);
        boolean joined = s != null && s.joined();
        Group g = s == null ? null : s.g();
        boolean asked = joined && g.question != null, answered = asked && replied(g, u.id);
        return ok(desc, "is_lefthomedfilled", filled(u, "LEFT"), "is_righthomefilled", filled(u, "RIGHT"), "is_Myhomefilled", ownGroup(u) != null,
                "group_request", s != null && !joined ? m("Groupid", g.id, "GroupAdminname", ownerName(g), "GroupResolutionname", g.resolution) : m("Groupid", 0),
                "is_filled", joined, "group_id", joined ? g.id : 0, "resolution", joined ? g.resolution : "", "groupMembers", joined ? membersJson(g) : List.of(),
                "is_Help", answered, "is_helpNotification", asked && !answered, "is_NotificationType", noteType(u, p),
                "notification_details", notes(u), "Achievements", ach(u));
    }

    // ---- JSON shapes

    /** GroupDetails; without a group: group_id 0, group_status false, no members. */
    private Map<String, Object> groupJson(Group g) {
        return g == null ? m("group_id", 0, "resolution", "", "group_status", false, "groupMembers", List.of())
                : m("group_id", g.id, "resolution", g.resolution, "group_status", true, "groupMembers", membersJson(g));
    }
    private List<Object> membersJson(Group g) {
        List<Object> list = new ArrayList<>(List.of(memberJson(g.owner, "Accepted", 0, true)));
        for (Member x : g.members) list.add(memberJson(x.userId, x.status, x.poked, false));
        return list;
    }
    private Map<String, Object> memberJson(int id, String status, int poked, boolean owner) {
        return m("friend_id", String.valueOf(id), "avtar_large", users.get(id).avatar, "status", status, "is_poked", poked, "isOwner", owner);
    }
    private Map<String, Object> entry(Msg msg, int isQuestion) {
        return m("message_txt", msg.text(), "user_id", msg.userId(), "is_question", isQuestion, "avtar_large", users.get(msg.userId()).avatar);
    }
    private static Map<String, Object> ach(User u) {
        Map<String, Object> a = new LinkedHashMap<>();
        for (int i = 0; i < 5; i++) a.put("achivement_" + (i + 1), u.ach[i]);
        return a;
    }
    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return map;
    }
    private static Map<String, Object> ok(String desc, Object... kv) {
        Map<String, Object> map = m("status", true, "description", desc);
        map.putAll(m(kv));
        return map;
    }
    private static Map<String, Object> fail(String desc) { return m("status", false, "description", desc); }

    // ---- request reading

    private static void need(boolean rule, String description) { if (!rule) throw new Fail(description); }
    /** A value as trimmed text, whether sent as a string or a number; "" when absent. */
    private static String str(JsonObject q, String key) {
        JsonElement e = q.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }
    private static String or(JsonObject q, String key, String old) { String v = str(q, key); return v.isEmpty() ? old : v; }
    private static int toInt(String s) { try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return -1; } }
    private User user(JsonObject q) {
        User u = users.get(toInt(str(q, "user_id")));
        need(u != null, "Onbekende gebruiker.");
        return u;
    }
    private Group group(JsonObject q) {
        Group g = groups.get(toInt(str(q, "group_id")));
        need(g != null, "Deze groep bestaat niet.");
        return g;
    }
    private static String place(JsonObject q) {
        String p = str(q, "group_position").toUpperCase(Locale.ROOT);
        need(PLACES.contains(p), "Onbekende plaats: kies LEFT of RIGHT.");
        return p;
    }

    /** Parses multipart/form-data (as Spring's FormHttpMessageConverter writes it) into parts by name. */
    private static Map<String, Part> multipart(String contentType, byte[] body) {
        Matcher b = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        need(b.find(), "Ongeldig verzoek: geen multipart/form-data.");
        Pattern name = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\""), file = Pattern.compile("(?i)filename=\"([^\"]*)\""),
                type = Pattern.compile("(?im)^content-type:\\s*(.+?)\\s*$");
        Map<String, Part> parts = new LinkedHashMap<>();
        for (String chunk : new String(body, ISO_8859_1).split(Pattern.quote("--" + b.group(1).trim()))) { // bytes kept 1:1
            int h = chunk.indexOf("\r\n\r\n");
            if (h < 0) continue; // preamble and the closing "--"
            String head = chunk.substring(0, h), data = chunk.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Matcher n = name.matcher(head), f = file.matcher(head), t = type.matcher(head);
            if (n.find()) parts.put(n.group(1), new Part(f.find() ? f.group(1) : null, t.find() ? t.group(1) : null, data.getBytes(ISO_8859_1)));
        }
        return parts;
    }

    /** A solid-colour square PNG. */
    static byte[] png(int rgb, int size) {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) for (int x = 0; x < size; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new UncheckedIOException(e); }
        return out.toByteArray();
    }
}
