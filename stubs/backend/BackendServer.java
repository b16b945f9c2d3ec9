/*
 * Stand-in for the app's REST backend, which can't be had here. It serves every endpoint of
 * org.quavivik.remote.api.ApiService under <base>/api/ and the uploaded, seeded and exported files
 * under <base>/public, from in-memory state (Store) seeded with a demo account. The app is pointed
 * at it through the system properties "app.api.base.url" and "app.img.base.url" (see AppConstants).
 *
 * Kotlin: val server = BackendServer.start(0); server.apiBaseUrl; server.imgBaseUrl; server.stop()
 * Run:    java -cp <classes>:gson.jar backend.BackendServer [port]   (default 8080)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import backend.Store.Ad;
import backend.Store.Branch;
import backend.Store.Change;
import backend.Store.Good;
import backend.Store.GoodType;
import backend.Store.Inventory;
import backend.Store.Item;
import backend.Store.User;

public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final int PAGE_SIZE = 10;

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store = Store.seeded();
    private final List<Route> routes = new ArrayList<>();
    private boolean log;

    public static BackendServer start() {
        return start(0);
    }

    /** Starts on 127.0.0.1 at the given port (0 picks a free one). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start on port " + port, e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.log = true;
        System.out.println("Backend stand-in: API " + server.getApiBaseUrl() + "  images " + server.getImgBaseUrl());
        System.out.println("Login: demo@bar.example / demo1234");
        Thread.currentThread().join();
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        routes();
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getApiBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/api/";
    }

    public String getImgBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/public";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- plumbing

    private interface Handler {
        Object handle(Req r);
    }

    private record Route(String method, Pattern path, boolean auth, Handler handler) {
    }

    /** An answer other than 200 with a JSON body {message, code}. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Req {
        Matcher path;
        Map<String, String> query = new HashMap<>();
        byte[] body;
        String contentType, host, lang;
        User user;
        private JsonObject json;

        long id(int group) {
            return Long.parseLong(path.group(group));
        }

        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (!e.isJsonObject()) throw new ApiError(400, "The request body must be a JSON object.");
                    json = e.getAsJsonObject();
                } catch (JsonParseException e) {
                    throw new ApiError(400, "The request body is not valid JSON.");
                }
            }
            return json;
        }
    }

    private void route(String method, String path, boolean auth, Handler h) {
        routes.add(new Route(method, Pattern.compile(path), auth, h));
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("/public/")) {
                Store.StoredFile f;
                synchronized (store) {
                    f = store.files.get(URLDecoder.decode(path.substring("/public".length()), StandardCharsets.UTF_8));
                }
                if (f == null) throw new ApiError(404, "File not found.");
                out = f.bytes;
                type = f.contentType;
            } else {
                Object result = dispatch(ex, method, path);
                out = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.code;
            out = error(e.code, e.getMessage());
        } catch (NumberFormatException | IllegalStateException | UnsupportedOperationException | ClassCastException e) {
            status = 422;
            out = error(422, "The given data was invalid.");
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = error(500, "Server error: " + e);
        }
        if (log) System.out.println(method + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(method) || out.length == 0) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private static byte[] error(int code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("message", message);
        body.put("code", code);
        return GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
    }

    private Object dispatch(HttpExchange ex, String method, String path) throws IOException {
        if (!path.startsWith("/api/")) throw new ApiError(404, "Not found.");
        String rel = path.substring("/api/".length());
        Route found = null;
        Matcher m = null;
        boolean otherMethod = false;
        for (Route r : routes) {
            Matcher candidate = r.path.matcher(rel);
            if (!candidate.matches()) continue;
            if (r.method.equals(method)) {
                found = r;
                m = candidate;
                break;
            }
            otherMethod = true;
        }
        if (found == null) {
            throw otherMethod ? new ApiError(405, "The " + method + " method is not supported for this route.")
                    : new ApiError(404, "Not found.");
        }
        Req req = new Req();
        req.path = m;
        req.query = query(ex.getRequestURI().getRawQuery());
        try (InputStream in = ex.getRequestBody()) {
            req.body = in.readAllBytes();
        }
        req.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        req.host = ex.getRequestHeaders().getFirst("Host");
        String lang = ex.getRequestHeaders().getFirst("Accept-Language");
        req.lang = lang == null ? "en" : lang.trim().toLowerCase(Locale.ROOT);
        synchronized (store) {
            if (found.auth) req.user = authorise(ex.getRequestHeaders().getFirst("Authorization"));
            return found.handler.handle(req);
        }
    }

    private User authorise(String header) {
        String token = header == null ? "" : header.trim();
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        Long userId = store.tokens.get(token);
        User u = userId == null ? null : store.user(userId);
        if (u == null) throw new ApiError(401, "Unauthenticated.");
        return u;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.put(k, v);
        }
        return q;
    }

    // ---------------------------------------------------------------- JSON helpers

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(String message) {
        return obj("success", true, "message", message);
    }

    private static JsonElement field(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = field(o, k);
        return e == null ? null : e.getAsString();
    }

    private static Double dbl(JsonObject o, String k) {
        JsonElement e = field(o, k);
        if (e == null || e.isJsonPrimitive() && e.getAsString().isBlank()) return null;
        return e.getAsDouble();
    }

    private static Long lng(JsonObject o, String k) {
        Double d = dbl(o, k);
        return d == null ? null : d.longValue();
    }

    private static boolean bool(JsonObject o, String k) {
        JsonElement e = field(o, k);
        if (e == null) return false;
        String s = e.getAsString();
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    private static String required(JsonObject o, String k) {
        String s = str(o, k);
        if (s == null || s.isBlank()) throw new ApiError(422, "The " + k.replace("_en", "").replace('_', ' ') + " field is required.");
        return s.trim();
    }

    private static int intQuery(Req r, String k, int def) {
        String v = r.query.get(k);
        return v == null || v.isBlank() ? def : Integer.parseInt(v.trim());
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    private static String name(String lang, String en, String ru, String hy) {
        return lang.startsWith("ru") ? ru : lang.startsWith("hy") ? hy : en;
    }

    private static boolean contains(String haystack, String needle) {
        return haystack != null && haystack.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT));
    }

    // ---------------------------------------------------------------- JSON of the models

    private Map<String, Object> userJson(User u) {
        return obj("id", u.id, "email", u.email, "phone", u.phone, "role", u.role, "customer_type", u.customerType,
                "name", u.name, "surname", u.surname, "image", u.image);
    }

    private Map<String, Object> branchJson(Branch b) {
        return obj("id", b.id, "user_id", b.userId, "name", b.name, "phone", b.phone, "address", b.address,
                "coordinates", b.coordinates, "longitude", b.longitude, "latitude", b.latitude, "status", b.status,
                "country_id", b.countryId);
    }

    private Map<String, Object> inventoryJson(Inventory i) {
        return obj("row_number", store.rowNumber(i), "id", i.id, "user_id", i.userId, "client_id", i.clientId,
                "restaurant_branch_id", i.branchId, "status", i.status, "created_at", i.createdAt,
                "updated_at", i.updatedAt, "closed_at", i.closedAt, "user", userJson(store.user(i.userId)),
                "branch", branchJson(store.branch(i.branchId)));
    }

    private Map<String, Object> goodTypeJson(GoodType t) {
        return obj("id", t.id, "client_id", t.clientId, "average_density", t.averageDensity, "name_en", t.nameEn,
                "name_ru", t.nameRu, "name_hy", t.nameHy, "related_good_type_id", t.relatedId,
                "updated_at", t.updatedAt, "created_at", t.createdAt);
    }

    /** A good; in an inventory's contents (inv not null) with its totals, status and colour flag there. */
    private Map<String, Object> goodJson(Good g, String lang, Inventory inv) {
        GoodType t = store.goodType(g.typeId);
        Integer totalLeftover = null;
        Double totalLiters = null;
        String status = null;
        int afterCompleted = 0;
        if (inv != null) {
            List<Item> all = itemsOf(inv, g);
            List<Item> live = all.stream().filter(i -> i.deletedAt == null).collect(Collectors.toList());
            if (g.unit == Store.UNIT_ML) {
                totalLiters = Store.round(live.stream().map(store::millilitres).filter(Objects::nonNull)
                        .mapToDouble(Double::doubleValue).sum());
            } else {
                totalLeftover = live.stream().map(store::leftover).filter(Objects::nonNull).mapToInt(Integer::intValue).sum();
            }
            boolean allDeleted = !all.isEmpty() && live.isEmpty();
            boolean changed = all.stream().anyMatch(i -> !Store.UNMODIFIED.equals(i.status));
            status = allDeleted ? Store.DELETED : changed ? Store.EDITED : Store.UNMODIFIED;
            afterCompleted = live.stream().anyMatch(i -> i.addedAfterCompleted) ? 1 : 0;
        }
        return obj("id", g.id, "client_id", g.clientId, "name_en", g.nameEn, "name_ru", g.nameRu, "name_hy", g.nameHy,
                "image", g.image, "density", g.density, "weight_full", g.weightFull, "weight_empty", g.weightEmpty,
                "total_leftover", totalLeftover, "barcode", g.barcode, "goods_type_id", (double) g.typeId,
                "litrage", g.litrage, "total_liters", totalLiters, "created_at", g.createdAt,
                "good_type_name", t == null ? null : name(lang, t.nameEn, t.nameRu, t.nameHy),
                "added_after_completed", afterCompleted, "measurement_unit", g.unit, "status", status);
    }

    private Map<String, Object> scalingJson(Item i) {
        return obj("id", i.id, "user_id", i.userId, "client_id", i.clientId, "inventory_id", i.inventoryId,
                "count", i.isFull ? String.valueOf(i.count) : "1", "barcode", i.barcode, "is_full", i.isFull,
                "weight", i.weight, "created_at", i.createdAt, "updated_at", i.updatedAt, "deleted_at", i.deletedAt,
                "total_liters", store.millilitres(i), "status", i.status, "added_after_completed", i.addedAfterCompleted,
                "measurement_unit", i.unit, "leftover", store.leftover(i));
    }

    private Map<String, Object> changeDataJson(Item i) {
        return obj("id", i.id, "user_id", i.userId, "client_id", i.clientId, "inventory_id", i.inventoryId,
                "count", i.isFull ? i.count : Integer.valueOf(1), "client_good_id", i.goodId, "barcode", i.barcode,
                "measurement_unit", i.unit, "leftover", store.leftover(i), "is_full", i.isFull, "weight", i.weight,
                "status", i.status, "added_after_completed", i.addedAfterCompleted, "withoutBarcodeItem", blank(i.barcode),
                "unitItem", i.unit == Store.UNIT_ML ? null : i.value, "countItem", i.isFull ? i.count : null,
                "created_at", i.createdAt, "updated_at", i.updatedAt, "deleted_at", i.deletedAt,
                "millilitres", store.millilitres(i));
    }

    private Map<String, Object> changeJson(Change c) {
        return obj("id", c.id, "user", c.userId, "object", c.itemId, "barcode", c.barcode,
                "before", obj("deleted", c.before.deletedAt != null, "data", changeDataJson(c.before)),
                "after", obj("deleted", c.after.deletedAt != null, "data", changeDataJson(c.after)),
                "created_at", c.createdAt, "updated_at", c.createdAt, "client_good_id", c.goodId);
    }

    private Map<String, Object> adJson(Ad a) {
        return obj("advertisement_list", a.advertisementList, "created_at", a.createdAt, "end_time", a.endTime,
                "goods_list_3rd", a.goodsList3rd, "goods_list_5th", a.goodsList5th, "id", a.id, "image_en", a.imageEn,
                "image_hy", a.imageHy, "image_ru", a.imageRu, "inventory_list_3rd", a.inventoryList3rd,
                "inventory_list_5th", a.inventoryList5th, "link", a.link, "short_description_en", a.descriptionEn,
                "short_description_hy", null, "short_description_ru", null, "start_time", a.startTime,
                "status", a.status, "title_en", a.titleEn, "title_hy", a.titleHy, "title_ru", a.titleRu,
                "updated_at", a.updatedAt);
    }

    // ---------------------------------------------------------------- look-ups scoped to the caller

    private Inventory inventoryOf(User u, long id) {
        return store.inventories.stream().filter(i -> i.id == id && i.userId == u.id).findFirst()
                .orElseThrow(() -> new ApiError(404, "Inventory not found."));
    }

    private Good goodOf(User u, long id) {
        Good g = store.good(id);
        if (g == null || g.clientId != u.clientId) throw new ApiError(404, "Good not found.");
        return g;
    }

    private GoodType goodTypeOf(User u, long id) {
        GoodType t = store.goodType(id);
        if (t == null || t.clientId != u.clientId) throw new ApiError(404, "Good type not found.");
        return t;
    }

    private Item itemOf(User u, long id) {
        return store.items.stream().filter(i -> i.id == id && i.clientId == u.clientId).findFirst()
                .orElseThrow(() -> new ApiError(404, "Scaling not found."));
    }

    private List<Item> itemsOf(Inventory inv, Good g) {
        return store.items.stream().filter(i -> i.inventoryId == inv.id && (g == null || i.goodId == g.id))
                .collect(Collectors.toList());
    }

    private void requireActiveBranch(Inventory inv) {
        Branch b = store.branch(inv.branchId);
        if (b == null || b.status == 0) throw new ApiError(403, "This branch is deactivated.");
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        // account
        route("POST", "client/login", false, this::login);
        route("POST", "client/forgot", false, this::forgot);
        route("GET", "client/get-user", true, r -> userJson(r.user));
        route("PUT", "client/user/profile", true, this::editProfile);
        route("PUT", "client/user/change-password", true, this::changePassword);
        route("POST", "files/upload", true, this::upload);
        route("GET", "client/settings", true, this::settings);
        route("PUT", "client/settings", true, this::updateSetting);
        // branches and inventories
        route("GET", "client/branches/my", true, r -> obj("success", true,
                "data", store.branches.stream().filter(b -> b.userId == r.user.id).map(this::branchJson).collect(Collectors.toList())));
        route("POST", "client/inventories/create", true, this::createInventory);
        route("GET", "v2/client/inventories", true, this::inventories);
        route("GET", "client/inventories/(\\d+)/close", true, this::closeInventory);
        route("GET", "v2/client/inventories/(\\d+)/items/list", true, this::inventoryItems);
        route("GET", "v2/client/inventories/(\\d+)/items/list/(\\d+)", true, this::scalings);
        // scalings
        route("POST", "v2/client/inventories/items/create", true, this::addScaling);
        route("PUT", "v2/client/inventories/items/(\\d+)/edit", true, this::editScaling);
        route("DELETE", "v2/client/inventories/items/(\\d+)", true, this::deleteScaling);
        route("GET", "v2/client/inventories/inventory/item/changelog/(\\d+)", true, this::changelog);
        route("POST", "v2/client/inventories/items/check-existence", true, this::checkExistence);
        route("GET", "v2/client/inventories/bottle-information", true, this::bottleInformation);
        // goods and good types
        route("GET", "v2/client/goods/user", true, this::goods);
        route("GET", "v2/client/goods/find/good", true, this::findGoods);
        route("POST", "v2/client/goods", true, r -> saveGood(r, false));
        route("PUT", "v2/client/goods", true, r -> saveGood(r, true));
        route("GET", "client/goods-type/user", true, this::goodTypes);
        route("GET", "client/goods-type/(\\d+)", true, r -> goodTypeJson(goodTypeOf(r.user, r.id(1))));
        route("POST", "client/goods-type", true, r -> saveGoodType(r, false));
        route("PUT", "client/goods-type", true, r -> saveGoodType(r, true));
        // ads
        route("GET", "v2/client/advertisement/placement", true, this::adsForPlacement);
        route("GET", "v2/client/advertisement/check/has-unseen", true, r -> obj("success", true,
                "unseen", store.ads.stream().anyMatch(a -> a.advertisementList && !r.user.seenAds.contains(a.id))));
        route("PUT", "v2/client/advertisement/seen", true, this::adsSeen);
        // exports
        route("GET", "v2/export/excel/(\\d+)", true, r -> export(r, false));
        route("GET", "v2/export/pdf/(\\d+)", true, r -> export(r, true));
    }

    private Object login(Req r) {
        String email = required(r.json(), "email");
        String password = required(r.json(), "password");
        User u = store.users.stream().filter(x -> x.email.equalsIgnoreCase(email) && x.password.equals(password))
                .findFirst().orElseThrow(() -> new ApiError(422, "These credentials do not match our records."));
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, u.id);
        return obj("token", token, "user", userJson(u));
    }

    private Object forgot(Req r) {
        String email = required(r.json(), "email");
        if (store.users.stream().noneMatch(u -> u.email.equalsIgnoreCase(email))) {
            throw new ApiError(404, "We can't find a user with that email address.");
        }
        return ok("We have emailed your password reset link.");
    }

    private Object editProfile(Req r) {
        JsonObject o = r.json();
        String name = required(o, "name");
        String surname = required(o, "surname");
        String image = str(o, "image");
        r.user.name = name;
        r.user.surname = surname;
        if (!blank(image)) r.user.image = image;
        return ok("Profile updated.");
    }

    private Object changePassword(Req r) {
        JsonObject o = r.json();
        String old = required(o, "old_password");
        String password = required(o, "password");
        String confirmation = str(o, "password_confirmation");
        if (!r.user.password.equals(old)) throw new ApiError(422, "The old password is incorrect.");
        if (!password.equals(confirmation)) throw new ApiError(422, "The password confirmation does not match.");
        r.user.password = password;
        return ok("Password changed.");
    }

    /** multipart/form-data with a part "file": stored, and served back at the image base + filePath. */
    private Object upload(Req r) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(r.contentType == null ? "" : r.contentType);
        if (!b.find()) throw new ApiError(422, "The file field is required.");
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.body;
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int headersStart = at + delimiter.length + 2;   // skips CRLF, or "--" after the last delimiter
            if (headersStart > body.length || body[at + delimiter.length] == '-') break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0) break;
            int next = indexOf(body, ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1), headersEnd + 4);
            if (next < 0) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("(?i)content-disposition:[^\\r\\n]*[; ]name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
            if (name.find() && name.group(1).equals("file")) {
                byte[] bytes = Arrays.copyOfRange(body, headersEnd + 4, next);
                if (bytes.length == 0) break;
                String original = file.find() ? file.group(1) : "upload";
                String safe = original.replaceAll("[^A-Za-z0-9._-]", "_");
                String path = "/uploads/" + store.nextId() + "_" + (safe.isEmpty() ? "upload" : safe);
                String type = URLConnection.guessContentTypeFromName(safe);
                store.files.put(path, new Store.StoredFile(bytes, type == null ? "application/octet-stream" : type));
                return obj("success", true, "filePath", path, "message", "File uploaded.");
            }
            at = next + 2;
        }
        throw new ApiError(422, "The file field is required.");
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private Object settings(Req r) {
        List<Map<String, Object>> data = new ArrayList<>();
        r.user.settings.forEach((k, v) -> data.add(obj("key", k, "value", v)));
        return obj("success", true, "data", data, "message", "");
    }

    private static final Map<String, List<String>> SETTING_VALUES = Map.of(
            "language", List.of("en", "hy", "ru"),
            "volume", List.of("milliliter", "liter"),
            "weight", List.of("gram", "kilogram"),
            "autosave", List.of("true", "false"));

    private Object updateSetting(Req r) {
        String key = required(r.json(), "key");
        String value = required(r.json(), "value");
        List<String> allowed = SETTING_VALUES.get(key);
        if (allowed == null) throw new ApiError(422, "Unknown setting: " + key + ".");
        if (!allowed.contains(value)) throw new ApiError(422, "The " + key + " must be one of " + allowed + ".");
        r.user.settings.put(key, value);
        return ok("Setting saved.");
    }

    private Object createInventory(Req r) {
        Long branchId = lng(r.json(), "restaurant_branch_id");
        if (branchId == null) throw new ApiError(422, "The restaurant branch id field is required.");
        Branch b = store.branch(branchId);
        if (b == null || b.userId != r.user.id) throw new ApiError(404, "Branch not found.");
        if (b.status == 0) throw new ApiError(403, "This branch is deactivated.");
        Inventory inv = new Inventory();
        inv.id = store.nextId();
        inv.userId = r.user.id;
        inv.clientId = r.user.clientId;
        inv.branchId = b.id;
        inv.status = "open";
        inv.createdAt = inv.updatedAt = Store.now();
        store.inventories.add(inv);
        return obj("success", true, "item", inventoryJson(inv));
    }

    private Object inventories(Req r) {
        int limit = intQuery(r, "limit", 100);
        boolean ascending = "asc".equalsIgnoreCase(r.query.get("order"));
        Comparator<Inventory> byCreation = Comparator.comparing((Inventory i) -> i.createdAt).thenComparingLong(i -> i.id);
        List<Inventory> mine = store.inventories.stream().filter(i -> i.userId == r.user.id)
                .sorted(ascending ? byCreation : byCreation.reversed()).collect(Collectors.toList());
        List<Map<String, Object>> data = mine.stream().limit(Math.max(0, limit)).map(this::inventoryJson)
                .collect(Collectors.toList());
        return obj("success", true, "total", mine.size(), "limit", limit, "page", 1, "data", data);
    }

    private Object closeInventory(Req r) {
        Inventory inv = inventoryOf(r.user, r.id(1));
        if (!inv.isOpen()) throw new ApiError(422, "This inventory is already completed.");
        inv.status = "closed";
        inv.closedAt = inv.updatedAt = Store.now();
        return ok("Inventory completed.");
    }

    /** The goods counted in an inventory, grouped under their good types; "search" filters by name or barcode. */
    private Object inventoryItems(Req r) {
        Inventory inv = inventoryOf(r.user, r.id(1));
        String search = r.query.getOrDefault("search", "").trim();
        List<Good> counted = store.goods.stream()
                .filter(g -> store.items.stream().anyMatch(i -> i.inventoryId == inv.id && i.goodId == g.id))
                .filter(g -> search.isEmpty() || contains(g.nameEn, search) || contains(g.nameRu, search)
                        || contains(g.nameHy, search) || contains(g.barcode, search))
                .collect(Collectors.toList());
        Map<Long, List<Good>> byType = new LinkedHashMap<>();
        counted.stream().sorted(Comparator.comparing((Good g) -> g.typeId).thenComparing(g -> g.nameEn))
                .forEach(g -> byType.computeIfAbsent(g.typeId, k -> new ArrayList<>()).add(g));
        List<Map<String, Object>> data = new ArrayList<>();
        byType.forEach((typeId, list) -> {
            GoodType t = store.goodType(typeId);
            data.add(obj("id", typeId, "client_id", inv.clientId,
                    "name", t == null ? "" : name(r.lang, t.nameEn, t.nameRu, t.nameHy),
                    "goods", list.stream().map(g -> goodJson(g, r.lang, inv)).collect(Collectors.toList())));
        });
        return obj("success", true, "data", data);
    }

    /**
     * A good's scalings in an inventory, newest first, 10 a page (page from 0). totalLeftover and
     * totalLiters are the sums over the page's scalings that are not deleted, so the sums over all
     * pages (which the app adds up) are the good's totals.
     */
    private Object scalings(Req r) {
        Inventory inv = inventoryOf(r.user, r.id(1));
        Good g = goodOf(r.user, r.id(2));
        int page = Math.max(0, intQuery(r, "page", 0));
        List<Item> all = itemsOf(inv, g).stream()
                .sorted(Comparator.comparing((Item i) -> i.createdAt).thenComparingLong(i -> i.id).reversed())
                .collect(Collectors.toList());
        List<Item> onPage = all.subList(Math.min(all.size(), page * PAGE_SIZE), Math.min(all.size(), (page + 1) * PAGE_SIZE));
        List<Item> live = onPage.stream().filter(i -> i.deletedAt == null).collect(Collectors.toList());
        double leftover = live.stream().map(store::leftover).filter(Objects::nonNull).mapToDouble(Integer::doubleValue).sum();
        double liters = Store.round(live.stream().map(store::millilitres).filter(Objects::nonNull).mapToDouble(Double::doubleValue).sum());
        return obj("total", all.size(), "limit", PAGE_SIZE, "page", page, "totalLeftover", leftover, "totalLiters", liters,
                "data", onPage.stream().map(this::scalingJson).collect(Collectors.toList()));
    }

    /** Checks and applies the amount fields of AddScalingParams / EditScalingParams to a scaling. */
    private static void applyAmount(Item it, JsonObject o) {
        if (it.unit == Store.UNIT_ML) {
            boolean full = bool(o, "is_full");
            if (full) {
                Long count = lng(o, "count");
                if (count == null || count <= 0) throw new ApiError(422, "The count of full bottles must be greater than 0.");
                it.isFull = true;
                it.count = count.intValue();
                it.weight = null;
            } else {
                Double weight = dbl(o, "weight");
                if (weight == null || weight <= 0) throw new ApiError(422, "The weight must be greater than 0.");
                it.isFull = false;
                it.weight = weight;
                it.count = null;
            }
            it.value = null;
        } else {
            Double value = dbl(o, "value");
            if (value == null || value <= 0) throw new ApiError(422, "The quantity must be greater than 0.");
            it.isFull = false;
            it.value = value;
            it.weight = null;
            it.count = null;
        }
        if (o.has("byScaling")) it.byScaling = bool(o, "byScaling");
    }

    private Object addScaling(Req r) {
        JsonObject o = r.json();
        Long inventoryId = lng(o, "inventory_id");
        Long goodId = lng(o, "clientGoodId");
        if (inventoryId == null) throw new ApiError(422, "The inventory id field is required.");
        if (goodId == null) throw new ApiError(422, "The good field is required.");
        Inventory inv = inventoryOf(r.user, inventoryId);
        Good g = goodOf(r.user, goodId);
        requireActiveBranch(inv);
        Item it = new Item();
        it.unit = g.unit;
        applyAmount(it, o);
        it.id = store.nextId();
        it.userId = r.user.id;
        it.clientId = r.user.clientId;
        it.inventoryId = inv.id;
        it.goodId = g.id;
        it.barcode = blank(str(o, "barcode")) ? g.barcode : str(o, "barcode");
        it.createdAt = it.updatedAt = Store.now();
        it.addedAfterCompleted = !inv.isOpen();
        store.items.add(it);
        return ok("Scaling saved.");
    }

    private Object editScaling(Req r) {
        Item it = itemOf(r.user, r.id(1));
        if (it.deletedAt != null) throw new ApiError(422, "A deleted scaling can't be edited.");
        requireActiveBranch(inventoryOf(r.user, it.inventoryId));
        Item checked = it.copy();
        applyAmount(checked, r.json());
        store.recordChange(it, x -> {
            x.isFull = checked.isFull;
            x.count = checked.count;
            x.weight = checked.weight;
            x.value = checked.value;
            x.byScaling = checked.byScaling;
            x.status = Store.EDITED;
        }, -1);
        return ok("Scaling updated.");
    }

    private Object deleteScaling(Req r) {
        Item it = itemOf(r.user, r.id(1));
        if (it.deletedAt != null) throw new ApiError(422, "This scaling is already deleted.");
        requireActiveBranch(inventoryOf(r.user, it.inventoryId));
        store.recordChange(it, x -> {
            x.status = Store.DELETED;
            x.deletedAt = Store.now();
        }, -1);
        return ok("Scaling deleted.");
    }

    private Object changelog(Req r) {
        Item it = itemOf(r.user, r.id(1));
        return store.changes.stream().filter(c -> c.itemId == it.id).sorted(Comparator.comparingLong(c -> c.id))
                .map(this::changeJson).collect(Collectors.toList());
    }

    private Object checkExistence(Req r) {
        JsonObject o = r.json();
        Long inventoryId = lng(o, "inventory_id");
        Long goodId = lng(o, "clientGoodId");
        if (inventoryId == null || goodId == null) throw new ApiError(422, "The inventory id and good fields are required.");
        Inventory inv = inventoryOf(r.user, inventoryId);
        Good g = goodOf(r.user, goodId);
        Double bottleWeight = dbl(o, "bottleWeight");
        Long bottleCount = lng(o, "bottleCount");
        Double goodWeight = dbl(o, "goodWeight");
        Long goodCount = lng(o, "goodCount");
        boolean exists = itemsOf(inv, g).stream().filter(i -> i.deletedAt == null).anyMatch(i ->
                bottleWeight != null && !i.isFull && i.weight != null && i.weight.doubleValue() == bottleWeight
                        || bottleCount != null && i.isFull && i.count != null && i.count.longValue() == bottleCount
                        || goodWeight != null && i.unit == Store.UNIT_GRAM && i.value != null && i.value.doubleValue() == goodWeight
                        || goodCount != null && i.unit == Store.UNIT_PIECE && i.value != null && i.value.doubleValue() == goodCount);
        return obj("success", true, "exists", exists);
    }

    private Object bottleInformation(Req r) {
        String barcode = r.query.getOrDefault("barcode", "").trim();
        if (barcode.isEmpty()) throw new ApiError(422, "The barcode field is required.");
        List<Map<String, Object>> data = store.goods.stream()
                .filter(g -> g.clientId == r.user.clientId && barcode.equals(g.barcode))
                .map(g -> goodJson(g, r.lang, null)).collect(Collectors.toList());
        if (data.isEmpty()) throw new ApiError(404, "No good with the barcode " + barcode + " was found.");
        return obj("success", true, "data", data);
    }

    private List<Good> goodsMatching(User u, String search) {
        return store.goods.stream().filter(g -> g.clientId == u.clientId)
                .filter(g -> blank(search) || contains(g.nameEn, search) || contains(g.nameRu, search)
                        || contains(g.nameHy, search) || contains(g.barcode, search))
                .sorted(Comparator.comparing((Good g) -> g.nameEn.toLowerCase(Locale.ROOT)))
                .collect(Collectors.toList());
    }

    private Object goods(Req r) {
        int page = Math.max(0, intQuery(r, "page", 0));
        int limit = Math.max(1, intQuery(r, "limit", 200));
        List<Good> all = goodsMatching(r.user, r.query.get("search"));
        List<Map<String, Object>> data = all.stream().skip((long) page * limit).limit(limit)
                .map(g -> goodJson(g, r.lang, null)).collect(Collectors.toList());
        return obj("success", true, "total", all.size(), "limit", limit, "page", page, "data", data);
    }

    private Object findGoods(Req r) {
        return obj("success", true, "data", goodsMatching(r.user, r.query.getOrDefault("name", "").trim()).stream()
                .map(g -> goodJson(g, r.lang, null)).collect(Collectors.toList()));
    }

    /** POST creates and PUT (with "id") edits a good from GoodParams, after the bottle rules. */
    private Object saveGood(Req r, boolean edit) {
        JsonObject o = r.json();
        Good g;
        if (edit) {
            Long id = lng(o, "id");
            if (id == null) throw new ApiError(422, "The id field is required.");
            g = goodOf(r.user, id);
        } else {
            g = new Good();
        }
        String nameEn = required(o, "name_en");
        Long typeId = lng(o, "goods_type_id");
        if (typeId == null) throw new ApiError(422, "The goods type id field is required.");
        GoodType t = store.goodType(typeId);
        if (t == null || t.clientId != r.user.clientId) throw new ApiError(422, "The selected good type is invalid.");
        Long unit = lng(o, "measurement_unit");
        if (unit == null || unit != Store.UNIT_ML && unit != Store.UNIT_PIECE && unit != Store.UNIT_GRAM) {
            throw new ApiError(422, "The measurement unit must be 1 (millilitre), 3 (piece) or 4 (gram).");
        }
        Double litrage = dbl(o, "litrage");
        Double empty = dbl(o, "weight_empty");
        Double full = dbl(o, "weight_full");
        if (unit == Store.UNIT_ML) {
            if (litrage == null || litrage <= 0) throw new ApiError(422, "The bottle volume must be greater than 0.");
            if (empty == null || empty <= 0) throw new ApiError(422, "The empty bottle weight must be greater than 0.");
            if (full == null || full <= 0) throw new ApiError(422, "The full bottle weight must be greater than 0.");
            if (empty >= full) throw new ApiError(422, "The empty bottle weight must be less than the full bottle weight.");
        }
        g.nameEn = nameEn;
        g.nameRu = blank(str(o, "name_ru")) ? nameEn : str(o, "name_ru").trim();
        g.nameHy = blank(str(o, "name_hy")) ? nameEn : str(o, "name_hy").trim();
        g.typeId = typeId;
        g.unit = unit.intValue();
        g.barcode = blank(str(o, "barcode")) ? null : str(o, "barcode").trim();
        g.density = dbl(o, "density");
        g.litrage = unit == Store.UNIT_ML ? litrage : dbl(o, "litrage");
        g.weightEmpty = empty;
        g.weightFull = full;
        String image = str(o, "image");
        if (!blank(image)) g.image = image;
        g.updatedAt = Store.now();
        if (!edit) {
            g.id = store.nextId();
            g.clientId = r.user.clientId;
            g.createdAt = g.updatedAt;
            store.goods.add(g);
        }
        return obj("success", true, "message", edit ? "Good updated." : "Good created.", "data", goodJson(g, r.lang, null));
    }

    private Object goodTypes(Req r) {
        String search = r.query.getOrDefault("search", "").trim();
        int limit = Math.max(1, intQuery(r, "limit", 100));
        int page = Math.max(1, intQuery(r, "page", 1));
        List<GoodType> all = store.goodTypes.stream().filter(t -> t.clientId == r.user.clientId)
                .filter(t -> search.isEmpty() || contains(t.nameEn, search) || contains(t.nameRu, search) || contains(t.nameHy, search))
                .collect(Collectors.toList());
        return obj("total", all.size(), "limit", limit, "page", page, "data", all.stream().skip((long) (page - 1) * limit)
                .limit(limit).map(this::goodTypeJson).collect(Collectors.toList()));
    }

    /** POST creates and PUT (with "id") renames a good type; types related to a shared one can't be edited. */
    private Object saveGoodType(Req r, boolean edit) {
        JsonObject o = r.json();
        GoodType t;
        if (edit) {
            Long id = lng(o, "id");
            if (id == null) throw new ApiError(422, "The id field is required.");
            t = goodTypeOf(r.user, id);
            if (t.relatedId != null) throw new ApiError(403, "This good type is shared and can't be edited.");
        } else {
            t = new GoodType();
        }
        String en = required(o, "name_en");
        t.nameEn = en;
        t.nameRu = blank(str(o, "name_ru")) ? en : str(o, "name_ru").trim();
        t.nameHy = blank(str(o, "name_hy")) ? en : str(o, "name_hy").trim();
        t.updatedAt = Store.now();
        if (!edit) {
            t.id = store.nextId();
            t.clientId = r.user.clientId;
            t.averageDensity = 1.0;
            t.createdAt = t.updatedAt;
            store.goodTypes.add(t);
        }
        return obj("success", true, "message", edit ? "Good type updated." : "Good type created.", "data", goodTypeJson(t));
    }

    private Object adsForPlacement(Req r) {
        String placement = r.query.getOrDefault("placement", "");
        java.util.function.Predicate<Ad> in = switch (placement) {
            case "GL3" -> a -> a.goodsList3rd;
            case "GL5" -> a -> a.goodsList5th;
            case "IL3" -> a -> a.inventoryList3rd;
            case "IL5" -> a -> a.inventoryList5th;
            case "AL" -> a -> a.advertisementList;
            default -> throw new ApiError(422, "Unknown placement: " + placement + ".");
        };
        return obj("success", true, "data", store.ads.stream().filter(a -> "active".equals(a.status)).filter(in)
                .map(this::adJson).collect(Collectors.toList()));
    }

    private Object adsSeen(Req r) {
        JsonElement ids = field(r.json(), "advertisementIds");
        if (ids == null || !ids.isJsonArray()) throw new ApiError(422, "The advertisement ids field is required.");
        for (JsonElement e : (JsonArray) ids) r.user.seenAds.add(e.getAsLong());
        return ok("Advertisements marked as seen.");
    }

    // ---------------------------------------------------------------- exports

    /** Builds the inventory's PDF or Excel file, stores it under /exports and answers its absolute URL. */
    private Object export(Req r, boolean pdf) {
        Inventory inv = inventoryOf(r.user, r.id(1));
        boolean extended = "true".equalsIgnoreCase(r.query.get("extended"));
        int sort = intQuery(r, "sort", 1);
        if (sort != 1 && sort != 2) throw new ApiError(422, "The sort must be 1 (date) or 2 (name).");
        List<Good> counted = store.goods.stream()
                .filter(g -> store.items.stream().anyMatch(i -> i.inventoryId == inv.id && i.goodId == g.id))
                .collect(Collectors.toList());
        Comparator<Good> order = sort == 2
                ? Comparator.comparing((Good g) -> g.nameEn.toLowerCase(Locale.ROOT))
                : Comparator.comparing((Good g) -> itemsOf(inv, g).stream().map(i -> i.createdAt).min(String::compareTo).orElse(""));
        counted.sort(order.thenComparingLong(g -> g.id));

        Branch b = store.branch(inv.branchId);
        String title = "Inventory " + store.rowNumber(inv) + " - " + (b == null ? "" : b.name);
        List<String> head = List.of(title,
                "Created " + inv.createdAt.substring(0, 16).replace('T', ' ')
                        + (inv.closedAt == null ? "   Ongoing" : "   Completed " + inv.closedAt.substring(0, 16).replace('T', ' ')),
                "Sorted by " + (sort == 2 ? "name" : "date") + (extended ? ", extended" : ""));
        List<List<Object>> rows = new ArrayList<>();
        List<Object> header = new ArrayList<>(List.of("#", "Good", "Type", "Barcode", "Unit", "Total"));
        if (extended) header.addAll(List.of("Scaling time", "Status", "Full bottles", "Bottle weight (g)", "Amount"));
        rows.add(header);
        int n = 0;
        for (Good g : counted) {
            Map<String, Object> totals = goodJson(g, "en", inv);
            GoodType t = store.goodType(g.typeId);
            Object total = g.unit == Store.UNIT_ML ? totals.get("total_liters") : totals.get("total_leftover");
            rows.add(new ArrayList<>(Arrays.asList(++n, g.nameEn, t == null ? "" : t.nameEn, g.barcode == null ? "" : g.barcode,
                    unitName(g.unit), total)));
            if (extended) {
                for (Item i : itemsOf(inv, g)) {
                    Object amount = i.unit == Store.UNIT_ML ? store.millilitres(i) : store.leftover(i);
                    rows.add(new ArrayList<>(Arrays.asList(null, null, null, null, null, null,
                            i.createdAt.substring(0, 16).replace('T', ' '), i.status,
                            i.isFull ? i.count : null, i.weight, amount)));
                }
            }
        }

        byte[] bytes;
        if (pdf) {
            List<String> lines = new ArrayList<>(head);
            lines.add("");
            for (List<Object> row : rows) {
                StringBuilder s = new StringBuilder();
                int[] widths = {4, 30, 12, 14, 5, 10, 17, 11, 6, 9, 10};
                for (int c = 0; c < row.size(); c++) {
                    Object v = row.get(c);
                    String text = v == null ? "" : v instanceof Double d && d == Math.rint(d) ? String.valueOf(d.longValue()) : v.toString();
                    if (text.length() > widths[c] - 1) text = text.substring(0, widths[c] - 1);
                    s.append(String.format("%-" + widths[c] + "s", text));
                }
                lines.add(s.toString().stripTrailing());
            }
            bytes = Exports.pdf(lines);
        } else {
            List<List<Object>> sheet = new ArrayList<>();
            for (String line : head) sheet.add(List.of(line));
            sheet.add(List.of());
            sheet.addAll(rows);
            bytes = Exports.xlsx("Inventory " + store.rowNumber(inv), sheet);
        }
        String file = "/exports/inventory_" + store.rowNumber(inv) + "_" + inv.id + "_" + store.nextId()
                + (extended ? "_extended" : "") + (pdf ? ".pdf" : ".xlsx");
        store.files.put(file, new Store.StoredFile(bytes, pdf ? "application/pdf"
                : "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"));
        String host = blank(r.host) ? "127.0.0.1:" + getPort() : r.host;
        return obj("success", true, "path", "http://" + host + "/public" + file);
    }

    private static String unitName(int unit) {
        return unit == Store.UNIT_ML ? "ml" : unit == Store.UNIT_PIECE ? "pc" : "g";
    }
}
