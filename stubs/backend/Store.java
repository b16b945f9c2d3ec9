/*
 * Stand-in for the app's REST backend (see BackendServer): its in-memory state and seed data.
 * Nothing is persisted; every BackendServer.start() begins from the same seed.
 */
package backend;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    static final int UNIT_ML = 1;
    static final int UNIT_PIECE = 3;
    static final int UNIT_GRAM = 4;

    static final String UNMODIFIED = "Unmodified";
    static final String EDITED = "Edited";
    static final String DELETED = "Deleted";

    static final class User {
        long id, clientId;
        String email, password, phone, role, customerType, name, surname, image;
        final Map<String, String> settings = new LinkedHashMap<>();
        final Set<Long> seenAds = new HashSet<>();
    }

    static final class Branch {
        long id, userId;
        String name, phone, address, coordinates, longitude, latitude;
        int status;
        Long countryId;
    }

    static final class Inventory {
        long id, userId, clientId, branchId;
        String status, createdAt, updatedAt, closedAt;

        boolean isOpen() { return "open".equals(status); }
    }

    static final class GoodType {
        long id, clientId;
        double averageDensity;
        String nameEn, nameRu, nameHy, createdAt, updatedAt;
        Long relatedId;
    }

    static final class Good {
        long id, clientId, typeId;
        String nameEn, nameRu, nameHy, image, barcode, createdAt, updatedAt;
        Double density, weightFull, weightEmpty, litrage;
        int unit;
    }

    /** One scaling (an item of an inventory). */
    static final class Item implements Cloneable {
        long id, userId, clientId, inventoryId, goodId;
        String barcode;
        int unit;
        boolean isFull, byScaling, addedAfterCompleted;
        Double weight, value;
        Integer count;
        String status = UNMODIFIED, createdAt, updatedAt, deletedAt;

        Item copy() {
            try { return (Item) clone(); } catch (CloneNotSupportedException e) { throw new AssertionError(e); }
        }
    }

    /** One changelog entry of an item: its state before and after an edit or a delete. */
    static final class Change {
        long id, userId, itemId, goodId;
        String barcode, createdAt;
        Item before, after;
    }

    static final class Ad {
        long id;
        boolean advertisementList, goodsList3rd, goodsList5th, inventoryList3rd, inventoryList5th;
        String titleEn, titleHy, titleRu, imageEn, imageHy, imageRu, link, descriptionEn, status,
                startTime, endTime, createdAt, updatedAt;
    }

    static final class StoredFile {
        final byte[] bytes;
        final String contentType;

        StoredFile(byte[] bytes, String contentType) { this.bytes = bytes; this.contentType = contentType; }
    }

    final List<User> users = new ArrayList<>();
    final Map<String, Long> tokens = new HashMap<>();
    final List<Branch> branches = new ArrayList<>();
    final List<Inventory> inventories = new ArrayList<>();
    final List<GoodType> goodTypes = new ArrayList<>();
    final List<Good> goods = new ArrayList<>();
    final List<Item> items = new ArrayList<>();
    final List<Change> changes = new ArrayList<>();
    final List<Ad> ads = new ArrayList<>();
    /** Files served under the image base, keyed by the path after it ("/uploads/1_a.jpg"). */
    final Map<String, StoredFile> files = new HashMap<>();
    private long nextId = 1000;

    long nextId() { return nextId++; }

    private static final DateTimeFormatter STAMP =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").withZone(ZoneOffset.UTC);

    static String now() { return STAMP.format(Instant.now().truncatedTo(ChronoUnit.SECONDS)); }

    static String hoursAgo(double hours) {
        return STAMP.format(Instant.now().minusSeconds((long) (hours * 3600)).truncatedTo(ChronoUnit.SECONDS));
    }

    // ---- look-ups ----

    User user(long id) { return users.stream().filter(u -> u.id == id).findFirst().orElse(null); }

    Branch branch(long id) { return branches.stream().filter(b -> b.id == id).findFirst().orElse(null); }

    Good good(long id) { return goods.stream().filter(g -> g.id == id).findFirst().orElse(null); }

    GoodType goodType(long id) { return goodTypes.stream().filter(t -> t.id == id).findFirst().orElse(null); }

    /** Position of the inventory among its user's inventories in creation order, from 1. */
    long rowNumber(Inventory inv) {
        return inventories.stream().filter(i -> i.userId == inv.userId
                && (i.createdAt.compareTo(inv.createdAt) < 0 || i.createdAt.equals(inv.createdAt) && i.id <= inv.id)).count();
    }

    // ---- amounts of a scaling ----

    /** Millilitres a bottle scaling holds: full bottles times litrage, or the weighed share of it. */
    Double millilitres(Item it) {
        if (it.unit != UNIT_ML) return null;
        Good g = good(it.goodId);
        if (g == null || g.litrage == null) return null;
        if (it.isFull) return round(g.litrage * (it.count == null ? 0 : it.count));
        if (it.weight == null) return null;
        double empty = g.weightEmpty == null ? 0 : g.weightEmpty;
        double ml;
        if (g.weightFull != null && g.weightFull > empty) {
            ml = (it.weight - empty) / (g.weightFull - empty) * g.litrage;
        } else {
            ml = (it.weight - empty) / (g.density == null || g.density <= 0 ? 1.0 : g.density);
        }
        return round(Math.max(0, Math.min(g.litrage, ml)));
    }

    /** Grams or pieces a gram or piece scaling holds (null for bottles). */
    Integer leftover(Item it) {
        if (it.unit == UNIT_ML || it.value == null) return null;
        return (int) Math.round(it.value);
    }

    static double round(double v) { return Math.round(v * 100) / 100.0; }

    // ---- seed ----

    static Store seeded() {
        Store s = new Store();
        s.seed();
        return s;
    }

    private void seed() {
        User demo = addUser(1, "demo@bar.example", "demo1234", "Demo", "Barkeeper", "+10000000001");
        User second = addUser(2, "second@bar.example", "second1234", "Sam", "Second", "+10000000002");

        Branch main = addBranch(1, demo, "Main Street Bar", "1 Main Street", 1);
        Branch closed = addBranch(2, demo, "Harbour Bar (closed)", "7 Harbour Road", 0);
        addBranch(3, second, "Second Bar", "2 Side Street", 1);

        GoodType whiskey = addType(1, demo, "Whiskey", "Виски", "Վիսկի", 0.94, 101L);
        GoodType vodka = addType(2, demo, "Vodka", "Водка", "Օղի", 0.95, 102L);
        GoodType wine = addType(3, demo, "Wine", "Вино", "Գինի", 0.99, null);
        GoodType coffee = addType(4, demo, "Coffee", "Кофе", "Սուրճ", 1.0, null);
        GoodType snacks = addType(5, demo, "Snacks", "Закуски", "Խորտիկներ", 1.0, null);
        addType(6, second, "Beer", "Пиво", "Գարեջուր", 1.01, null);

        Good malt = addGood(1, demo, whiskey, "Highland Malt 0.7", "Хайленд Молт 0.7", "Հայլենդ Մոլթ 0.7",
                "4800000000017", UNIT_ML, 700.0, 0.94, 550.0, 1208.0, 0xC68A3A);
        Good vodka05 = addGood(2, demo, vodka, "Northern Vodka 0.5", "Северная водка 0.5", "Հյուսիսային օղի 0.5",
                "4800000000024", UNIT_ML, 500.0, 0.95, 400.0, 875.0, 0x9FC5E8);
        addGood(3, demo, vodka, "Northern Vodka 0.5 (old label)", "Северная водка 0.5 (старая этикетка)",
                "Հյուսիսային օղի 0.5 (հին պիտակ)", "4800000000024", UNIT_ML, 500.0, 0.95, 430.0, 905.0, 0x6FA8DC);
        Good red = addGood(4, demo, wine, "House Red 0.75", "Домашнее красное 0.75", "Տնային կարմիր 0.75",
                "4800000000031", UNIT_ML, 750.0, 0.99, 500.0, 1242.5, 0x990000);
        Good beans = addGood(5, demo, coffee, "Espresso Beans", "Кофе в зёрнах", "Սուրճի հատիկներ",
                "4800000000048", UNIT_GRAM, null, null, null, null, 0x5B3A29);
        Good chips = addGood(6, demo, snacks, "Potato Chips", "Картофельные чипсы", "Կարտոֆիլի չիպսեր",
                "4800000000055", UNIT_PIECE, null, null, null, null, 0xF1C232);

        // Oldest first: row numbers 1..4. Listed newest first: 4 (open), 3 (deactivated branch), 2, 1.
        Inventory first = addInventory(1, demo, main, 240, 236);
        Inventory wineCount = addInventory(2, demo, main, 120, 110);
        Inventory onClosedBranch = addInventory(3, demo, closed, 72, -1);
        Inventory current = addInventory(4, demo, main, 24, -1);

        addItem(first, malt, false, 1100.0, null, null, 239);
        addItem(first, beans, false, null, null, 1200.0, 238.5);

        // Eleven scalings of one good: its scalings list spans two pages of ten.
        for (int i = 0; i < 11; i++) {
            addItem(wineCount, red, false, 600.0 + i * 55, null, null, 119 - i * 0.25);
        }

        addItem(onClosedBranch, vodka05, true, null, 2, null, 71);

        addItem(current, malt, false, 980.0, null, null, 23);
        addItem(current, vodka05, true, null, 3, null, 22.5);
        addItem(current, beans, false, null, null, 750.0, 22);
        addItem(current, chips, false, null, null, 12.0, 21.5);
        Item edited = addItem(current, red, false, 900.0, null, null, 21);
        recordChange(edited, it -> { it.weight = 1000.0; it.status = EDITED; }, 20);
        Item deleted = addItem(current, vodka05, false, 700.0, null, null, 19);
        recordChange(deleted, it -> { it.status = DELETED; it.deletedAt = hoursAgo(18); }, 18);

        addAd(1, "Happy hour kits", "Happy hour հավաքածուներ", "Наборы для happy hour", false, false, false, true, false, 0x38761D, true);
        addAd(2, "Glassware sale", "Բաժակների զեղչ", "Распродажа бокалов", false, false, false, false, true, 0x0B5394, false);
        addAd(3, "New tonic water", "Նոր տոնիկ", "Новый тоник", false, true, false, false, false, 0x45818E, true);
        addAd(4, "Ice machines", "Սառույցի մեքենաներ", "Льдогенераторы", false, false, true, false, false, 0x674EA7, false);
        addAd(5, "Bar training course", "Բարմենի դասընթաց", "Курс барменов", true, false, false, false, false, 0xA61C00, true);
        addAd(6, "Spring menu ideas", "Գարնանային մենյու", "Идеи весеннего меню", true, false, false, false, false, 0xBF9000, false);
    }

    private User addUser(long id, String email, String password, String name, String surname, String phone) {
        User u = new User();
        u.id = id;
        u.clientId = id;
        u.email = email;
        u.password = password;
        u.name = name;
        u.surname = surname;
        u.phone = phone;
        u.role = "client";
        u.customerType = "business";
        u.settings.put("language", "en");
        u.settings.put("volume", "milliliter");
        u.settings.put("weight", "gram");
        u.settings.put("autosave", "false");
        users.add(u);
        return u;
    }

    private Branch addBranch(long id, User u, String name, String address, int status) {
        Branch b = new Branch();
        b.id = id;
        b.userId = u.id;
        b.name = name;
        b.phone = u.phone;
        b.address = address;
        b.latitude = "40.1772";
        b.longitude = "44.5035";
        b.coordinates = b.latitude + "," + b.longitude;
        b.status = status;
        b.countryId = 1L;
        branches.add(b);
        return b;
    }

    private GoodType addType(long id, User u, String en, String ru, String hy, double density, Long related) {
        GoodType t = new GoodType();
        t.id = id;
        t.clientId = u.clientId;
        t.nameEn = en;
        t.nameRu = ru;
        t.nameHy = hy;
        t.averageDensity = density;
        t.relatedId = related;
        t.createdAt = t.updatedAt = hoursAgo(400);
        goodTypes.add(t);
        return t;
    }

    private Good addGood(long id, User u, GoodType t, String en, String ru, String hy, String barcode, int unit,
                         Double litrage, Double density, Double empty, Double full, int colour) {
        Good g = new Good();
        g.id = id;
        g.clientId = u.clientId;
        g.typeId = t.id;
        g.nameEn = en;
        g.nameRu = ru;
        g.nameHy = hy;
        g.barcode = barcode;
        g.unit = unit;
        g.litrage = litrage;
        g.density = density;
        g.weightEmpty = empty;
        g.weightFull = full;
        g.image = "/goods/" + id + ".png";
        files.put(g.image, new StoredFile(Exports.png(96, 96, colour), "image/png"));
        g.createdAt = g.updatedAt = hoursAgo(300 - id);
        goods.add(g);
        return g;
    }

    private Inventory addInventory(long id, User u, Branch b, double createdHoursAgo, double closedHoursAgo) {
        Inventory inv = new Inventory();
        inv.id = id;
        inv.userId = u.id;
        inv.clientId = u.clientId;
        inv.branchId = b.id;
        inv.createdAt = hoursAgo(createdHoursAgo);
        inv.status = closedHoursAgo < 0 ? "open" : "closed";
        inv.closedAt = closedHoursAgo < 0 ? null : hoursAgo(closedHoursAgo);
        inv.updatedAt = inv.closedAt != null ? inv.closedAt : inv.createdAt;
        inventories.add(inv);
        return inv;
    }

    Item addItem(Inventory inv, Good g, boolean full, Double weight, Integer count, Double value, double hoursAgo) {
        Item it = new Item();
        it.id = nextId();
        it.userId = inv.userId;
        it.clientId = inv.clientId;
        it.inventoryId = inv.id;
        it.goodId = g.id;
        it.barcode = g.barcode;
        it.unit = g.unit;
        it.isFull = full;
        it.weight = weight;
        it.count = count;
        it.value = value;
        it.createdAt = it.updatedAt = hoursAgo < 0 ? now() : hoursAgo(hoursAgo);
        it.addedAfterCompleted = inv.closedAt != null && it.createdAt.compareTo(inv.closedAt) > 0;
        items.add(it);
        return it;
    }

    /** Applies the change to the item and records it, with the state before and after, for its changelog. */
    void recordChange(Item it, java.util.function.Consumer<Item> change, double hoursAgo) {
        Change c = new Change();
        c.id = nextId();
        c.userId = it.userId;
        c.itemId = it.id;
        c.goodId = it.goodId;
        c.barcode = it.barcode;
        c.before = it.copy();
        change.accept(it);
        it.updatedAt = c.createdAt = hoursAgo < 0 ? now() : hoursAgo(hoursAgo);
        c.after = it.copy();
        changes.add(c);
    }

    private void addAd(long id, String en, String hy, String ru, boolean list, boolean gl3, boolean gl5, boolean il3,
                       boolean il5, int colour, boolean localisedImages) {
        Ad a = new Ad();
        a.id = id;
        a.titleEn = en;
        a.titleHy = hy;
        a.titleRu = ru;
        a.advertisementList = list;
        a.goodsList3rd = gl3;
        a.goodsList5th = gl5;
        a.inventoryList3rd = il3;
        a.inventoryList5th = il5;
        a.imageEn = "/ads/" + id + "_en.png";
        files.put(a.imageEn, new StoredFile(Exports.png(320, 120, colour), "image/png"));
        if (localisedImages) {
            a.imageHy = "/ads/" + id + "_hy.png";
            a.imageRu = "/ads/" + id + "_ru.png";
            files.put(a.imageHy, new StoredFile(Exports.png(320, 120, colour ^ 0x202020), "image/png"));
            files.put(a.imageRu, new StoredFile(Exports.png(320, 120, colour ^ 0x404040), "image/png"));
        }
        a.link = "https://ads.example/offer/" + id;
        a.descriptionEn = en + " for bars";
        a.status = "active";
        a.startTime = hoursAgo(720);
        a.endTime = hoursAgo(-720);
        a.createdAt = a.updatedAt = hoursAgo(720 - id);
        ads.add(a);
    }
}
