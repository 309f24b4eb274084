/*
 * Builds ordered in-memory maps from catalogue.json and content.json, read from the directory
 * named by the stubs.data system property, and registers a FilterValue with a product test for
 * each brand, shop, size and colour. select keeps active, unhidden products that match the
 * category, promoted flag, price bounds, search words and chosen filters, where values of one
 * group are ORed and groups are ANDed; sort, page and item then turn them into response maps.
 * Filter counts call select with their own group left out. Popularity adds interest gathered by
 * noteInterest, so popularity order can change between calls.
 */
package stubserver;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubserver.ApiServer.ApiError;

/**
 * Part of the stand-in backend: the product catalogue of stubs/data/catalogue.json (categories,
 * brands, shops, sizes, colours, products) and stubs/data/content.json (homepage boxes, A/B tests,
 * notifications, visual search examples), with the listing, filtering and search the API offers.
 */
final class Catalogue {

    /** Filter group tag types, as the app's filter screens know them. */
    static final int TAG_PRICE = -1, TAG_BRAND = 2, TAG_COLOUR = 4, TAG_SHOP = 14, TAG_SIZE = 32;
    private static final int[] PRICE_STEPS = {0, 25, 50, 100, 200};
    private static final Map<Integer, String> GROUPS = new LinkedHashMap<>();

    static {
        GROUPS.put(TAG_PRICE, "Price");
        GROUPS.put(TAG_BRAND, "Brand");
        GROUPS.put(TAG_SHOP, "Shop");
        GROUPS.put(TAG_SIZE, "Size");
        GROUPS.put(TAG_COLOUR, "Colour");
    }

    record Category(int id, String name, Integer parent, String part) {
    }

    record Brand(int id, String seoId, String name, int segment, int positive, int negative) {
    }

    record Shop(int id, String seoId, String name, String currency, int deliveryInDays, String returnPolicy,
                double cpc, Map<String, Object> delivery, Map<String, Object> voucher, Map<String, Object> reviews) {
    }

    record Size(String id, String name, int system, String section) {
    }

    record Colour(String id, String name, int rgb) {
    }

    record Product(int id, String name, Category category, Brand brand, Shop shop, double price, Double priceOld,
                   Colour colour, List<Size> sizes, LocalDate created, int popularity, boolean promoted,
                   boolean sustainable, boolean active, String description, List<String> labels) {
        boolean discounted() {
            return priceOld != null && priceOld > price;
        }
    }

    /** A value of a filter group; its id goes into the listing's "filters" parameter. */
    record FilterValue(String id, String name, int tagType, Predicate<Product> test, Colour colour) {
    }

    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final Map<Integer, String> segments = new LinkedHashMap<>();
    final Map<String, Brand> brands = new LinkedHashMap<>();
    final Map<String, Shop> shops = new LinkedHashMap<>();
    final Map<Integer, String> sizeSystems = new LinkedHashMap<>();
    final Map<String, Size> sizes = new LinkedHashMap<>();
    final Map<String, Colour> colours = new LinkedHashMap<>();
    final Map<Integer, Product> products = new LinkedHashMap<>();
    final Map<String, FilterValue> filterValues = new LinkedHashMap<>();
    final Map<String, Object> content;
    /** Views and opens the app reported, per product; they raise its popularity. */
    private final Map<Integer, Integer> interest = new HashMap<>();

    Catalogue() throws IOException {
        Map<String, Object> data = read("catalogue.json");
        content = read("content.json");
        for (Map<String, Object> c : list(data.get("categories"))) {
            categories.put(num(c.get("id")), new Category(num(c.get("id")), str(c.get("name")),
                    c.get("parent") == null ? null : num(c.get("parent")), str(c.get("part"))));
        }
        for (Map<String, Object> s : list(data.get("segments"))) {
            segments.put(num(s.get("id")), str(s.get("name")));
        }
        for (Map<String, Object> b : list(data.get("brands"))) {
            Brand brand = new Brand(num(b.get("id")), str(b.get("seoId")), str(b.get("name")), num(b.get("segment")),
                    num(b.getOrDefault("positive", 0.0)), num(b.getOrDefault("negative", 0.0)));
            brands.put(brand.seoId, brand);
            filterValues.put(brand.seoId, new FilterValue(brand.seoId, brand.name, TAG_BRAND, p -> p.brand == brand, null));
        }
        for (Map<String, Object> s : list(data.get("shops"))) {
            Shop shop = new Shop(num(s.get("id")), str(s.get("seoId")), str(s.get("name")), str(s.get("currency")),
                    num(s.get("deliveryInDays")), str(s.get("returnPolicy")), ((Number) s.get("cpc")).doubleValue(),
                    map(s.get("delivery")), map(s.get("voucher")), map(s.get("reviews")));
            shops.put(shop.seoId, shop);
            filterValues.put(shop.seoId, new FilterValue(shop.seoId, shop.name, TAG_SHOP, p -> p.shop == shop, null));
        }
        for (Map<String, Object> system : list(data.get("sizeSystems"))) {
            int id = num(system.get("id"));
            sizeSystems.put(id, str(system.get("name")));
            for (Map<String, Object> section : list(system.get("sections"))) {
                for (Object name : (List<?>) section.get("sizes")) {
                    String sizeId = (str(system.get("prefix")) + "-" + name).toLowerCase(Locale.ROOT);
                    Size size = new Size(sizeId, str(name), id, str(section.get("label")));
                    sizes.put(sizeId, size);
                    filterValues.put(sizeId, new FilterValue(sizeId, size.name, TAG_SIZE, p -> p.sizes.contains(size), null));
                }
            }
        }
        for (Map<String, Object> c : list(data.get("colours"))) {
            Colour colour = new Colour(str(c.get("id")), str(c.get("name")), Integer.parseInt(str(c.get("rgb")), 16));
            colours.put(colour.id, colour);
            filterValues.put(colour.id, new FilterValue(colour.id, colour.name, TAG_COLOUR, p -> p.colour == colour, colour));
        }
        for (Map<String, Object> p : list(data.get("products"))) {
            List<Size> productSizes = new ArrayList<>();
            for (Object s : (List<?>) p.getOrDefault("sizes", List.of())) {
                productSizes.add(sizes.get(str(s)));
            }
            Product product = new Product(num(p.get("id")), str(p.get("name")), categories.get(num(p.get("category"))),
                    brands.get(str(p.get("brand"))), shops.get(str(p.get("shop"))), ((Number) p.get("price")).doubleValue(),
                    p.get("priceOld") == null ? null : ((Number) p.get("priceOld")).doubleValue(), colours.get(str(p.get("colour"))),
                    productSizes, LocalDate.parse(str(p.get("created"))), num(p.get("popularity")),
                    Boolean.TRUE.equals(p.get("promoted")), Boolean.TRUE.equals(p.get("sustainable")),
                    !Boolean.FALSE.equals(p.get("active")), str(p.get("description")),
                    p.get("labels") == null ? List.of() : ((List<?>) p.get("labels")).stream().map(String::valueOf).toList());
            products.put(product.id, product);
        }
    }

    private static Map<String, Object> read(String name) throws IOException {
        Path dir = Path.of(System.getProperty("stubs.data", "stubs/data"));
        return map(ApiServer.JSON.fromJson(Files.readString(dir.resolve(name))));
    }

    // --- data helpers

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object value) {
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Object value) {
        return value == null ? List.of() : (List<Map<String, Object>>) value;
    }

    static int num(Object value) {
        return ((Number) value).intValue();
    }

    static String str(Object value) {
        return value == null ? null : value.toString();
    }

    /** A JSON object with its keys in the given order. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** An empty list becomes null, which the server answers with 204. */
    static <T> List<T> orEmpty(List<T> list) {
        return list.isEmpty() ? null : list;
    }

    Product product(int id) {
        Product product = products.get(id);
        if (product == null) {
            throw new ApiError(404, "No such product: " + id);
        }
        return product;
    }

    void noteInterest(int productId, int weight) {
        interest.merge(productId, weight, Integer::sum);
    }

    int popularity(Product p) {
        return p.popularity + interest.getOrDefault(p.id, 0);
    }

    boolean inCategory(Product p, int categoryId) {
        for (Category c = p.category; c != null; c = c.parent == null ? null : categories.get(c.parent)) {
            if (c.id == categoryId) {
                return true;
            }
        }
        return false;
    }

    Category root(Category category) {
        Category c = category;
        while (c.parent != null) {
            c = categories.get(c.parent);
        }
        return c;
    }

    // --- listing

    /** The listing parameters of the app's filter map. */
    static final class Query {
        Integer categoryId;
        Integer minPrice;
        Integer maxPrice;
        final List<String> filters = new ArrayList<>();
        String search;
        boolean promotedOnly;
        int orderBy;
        int order = 1;

        static Query of(Map<String, String> params) {
            Query q = new Query();
            q.categoryId = integer(params.get("categoryId"));
            q.minPrice = integer(params.get("minPrice"));
            q.maxPrice = integer(params.get("maxPrice"));
            String filters = params.get("filters");
            if (filters != null && !filters.isBlank()) {
                q.filters.addAll(List.of(filters.split(",")));
            }
            q.search = params.get("searchQuery");
            q.promotedOnly = Boolean.parseBoolean(params.get("promotedOnly"));
            Integer orderBy = integer(params.get("orderBy"));
            Integer order = integer(params.get("order"));
            q.orderBy = orderBy == null ? 0 : orderBy;
            q.order = order == null ? 1 : order;
            return q;
        }

        private static Integer integer(String value) {
            try {
                return value == null || value.isBlank() ? null : Integer.valueOf(value.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "Bad number: " + value);
            }
        }
    }

    /** Active products matching [q] that [account] has not hidden; filters of [ignoreTag] are left out. */
    List<Product> select(Query q, Accounts.Account account, int ignoreTag) {
        Map<Integer, List<FilterValue>> chosen = new HashMap<>();
        for (String id : q.filters) {
            FilterValue value = filterValues.get(id);
            if (value != null && value.tagType != ignoreTag) {
                chosen.computeIfAbsent(value.tagType, k -> new ArrayList<>()).add(value);
            }
        }
        List<String> words = q.search == null ? List.of()
                : List.of(q.search.toLowerCase(Locale.ROOT).trim().split("\\s+")).stream().filter(w -> !w.isEmpty()).toList();
        List<Product> result = new ArrayList<>();
        for (Product p : products.values()) {
            if (!p.active || (account != null && account.hidden.containsKey(p.id))
                    || (q.categoryId != null && !inCategory(p, q.categoryId))
                    || (q.promotedOnly && !p.promoted)) {
                continue;
            }
            if (ignoreTag != TAG_PRICE && ((q.minPrice != null && p.price < q.minPrice) || (q.maxPrice != null && p.price > q.maxPrice))) {
                continue;
            }
            String text = (p.name + " " + p.brand.name + " " + p.category.name + " " + p.colour.name + " " + p.description).toLowerCase(Locale.ROOT);
            if (!words.stream().allMatch(text::contains)) {
                continue;
            }
            if (chosen.values().stream().allMatch(group -> group.stream().anyMatch(v -> v.test.test(p)))) {
                result.add(p);
            }
        }
        return result;
    }

    /** orderBy 0 popularity, 1 price, 2 newest; order 0 ascending, 1 descending. */
    List<Product> sort(List<Product> list, int orderBy, int order) {
        Comparator<Product> by = switch (orderBy) {
            case 1 -> Comparator.comparingDouble(Product::price);
            case 2 -> Comparator.comparing(Product::created);
            default -> Comparator.comparingInt(this::popularity);
        };
        if (order != 0) {
            by = by.reversed();
        }
        List<Product> sorted = new ArrayList<>(list);
        sorted.sort(by.thenComparingInt(Product::id));
        return sorted;
    }

    static <T> List<T> page(List<T> list, int limit, int offset) {
        int from = Math.min(Math.max(offset, 0), list.size());
        return list.subList(from, Math.min(list.size(), from + Math.max(limit, 0)));
    }

    List<Map<String, Object>> listing(Map<String, String> params, Accounts.Account account, int origin, String base) {
        Query q = Query.of(params);
        int limit = params.containsKey("limit") ? Integer.parseInt(params.get("limit")) : 40;
        int offset = params.containsKey("offset") ? Integer.parseInt(params.get("offset")) : 0;
        return items(page(sort(select(q, account, 0), q.orderBy, q.order), limit, offset), account, origin, base);
    }

    List<Map<String, Object>> items(List<Product> list, Accounts.Account account, int origin, String base) {
        return list.stream().map(p -> item(p, account, origin, base)).collect(Collectors.toList());
    }

    /** A product as the app's Item model reads it. */
    Map<String, Object> item(Product p, Accounts.Account account, int origin, String base) {
        List<String> images = new ArrayList<>();
        for (int n = 1; n <= 3; n++) {
            images.add(base + "/images/p/" + p.id + "-" + n + ".png");
        }
        List<Map<String, Object>> sizeList = new ArrayList<>();
        for (Size size : p.sizes) {
            sizeList.add(obj("value", size.name, "active", p.active, "link", base + "/go/" + p.id + "?size=" + size.id));
        }
        Shop shop = p.shop;
        Map<String, Object> voucher = shop.voucher == null ? null : obj("code", shop.voucher.get("code"),
                "description", shop.voucher.get("description"), "discount", num(shop.voucher.get("percent")) + " %",
                "totalPrice", round(p.price * (100 - num(shop.voucher.get("percent"))) / 100));
        Map<String, Object> reviewsInfo = null;
        if (shop.reviews != null) {
            int total = num(shop.reviews.get("total"));
            int brandTotal = p.brand.positive + p.brand.negative;
            reviewsInfo = obj("subject", shop.name, "eshopPercentage", total == 0 ? 0 : num(shop.reviews.get("positive")) * 100 / total,
                    "brandCategoryPositivePercentage", brandTotal == 0 ? 0 : p.brand.positive * 100 / brandTotal,
                    "brandCategoryPositiveCount", p.brand.positive, "brandCategoryNegativeCount", p.brand.negative);
        }
        return obj("itemId", p.id, "name", p.name, "image", images.get(0), "description", p.description,
                "category", p.category.name, "price", p.price, "priceOld", p.priceOld, "cpc", shop.cpc, "images", images,
                "urls", obj("gartetra", base + "/p/" + p.id, "shop", base + "/go/" + p.id + "?gatid=" + UUID.randomUUID()),
                "brand", obj("tagId", p.brand.id, "name", p.brand.name, "logo", base + "/images/brand/" + p.brand.seoId + ".png"),
                "shop", obj("tagId", shop.id, "name", shop.name, "languageName", null, "currency", shop.currency,
                        "returnPolicy", shop.returnPolicy, "deliveryInDays", shop.deliveryInDays, "reviewStatus", shop.reviews == null ? 0 : 1),
                "labels", p.labels, "sizes", sizeList,
                "iLikeIt", account != null && account.likes.containsKey(p.id),
                "disliked", account != null && account.hidden.containsKey(p.id),
                "status", p.active, "sustainable", p.sustainable, "voucher", voucher,
                "availability", p.active ? "In stock" : "Sold out",
                "deliveryPrice", shop.delivery == null ? null : obj("price", shop.delivery.get("price"), "type", shop.delivery.get("type")),
                "international", null, "reviewsInfo", reviewsInfo, "origin", origin, "flags", null);
    }

    // --- filters

    private Map<String, Object> filter(FilterValue value, int count) {
        return obj("id", value.id, "name", value.name, "itemCount", count,
                "colors", value.colour == null ? null : List.of(0xFF000000L | value.colour.rgb));
    }

    /** The values of one group with their counts among the products the other groups leave. */
    private List<Map<String, Object>> groupValues(Query q, Accounts.Account account, int tagType, Predicate<FilterValue> keep) {
        List<Product> base = select(q, account, tagType);
        List<Map<String, Object>> values = new ArrayList<>();
        for (FilterValue value : filterValues.values()) {
            if (value.tagType == tagType && keep.test(value)) {
                int count = (int) base.stream().filter(value.test).count();
                if (count > 0) {
                    values.add(filter(value, count));
                }
            }
        }
        return values;
    }

    /** The ProductFilters answer: groups with counts, the total, the active filters, popular sizes. */
    Map<String, Object> filters(Map<String, String> params, Accounts.Account account) {
        Query q = Query.of(params);
        List<Map<String, Object>> groups = new ArrayList<>();
        GROUPS.forEach((tagType, name) -> {
            // the app builds its price group itself, from its own price ranges
            List<Map<String, Object>> sections = tagType == TAG_PRICE ? List.of() : sections(tagType, q, account);
            if (!sections.stream().allMatch(s -> list(s.get("filters")).isEmpty())) {
                groups.add(obj("tagType", tagType, "name", name, "sections", sections));
            }
        });
        List<Product> result = select(q, account, 0);
        Map<Integer, List<Map<String, Object>>> active = new LinkedHashMap<>();
        for (String id : new LinkedHashSet<>(q.filters)) {
            FilterValue value = filterValues.get(id);
            if (value != null) {
                active.computeIfAbsent(value.tagType, k -> new ArrayList<>())
                        .add(filter(value, (int) result.stream().filter(value.test).count()));
            }
        }
        List<Map<String, Object>> activeGroups = new ArrayList<>();
        active.forEach((tag, values) -> activeGroups.add(obj("tagType", tag, "filters", values)));
        List<Map<String, Object>> popular = groupValues(q, account, TAG_SIZE, v -> true);
        popular.sort(Comparator.comparingInt(f -> -num(f.get("itemCount"))));
        return obj("filterGroups", groups, "totalCount", result.size(), "activeFilters", activeGroups,
                "popularSizes", popular.isEmpty() ? null : popular.subList(0, Math.min(5, popular.size())));
    }

    /** The sections of one filter group: price ranges, my sizes and a section per size system, or all values. */
    private List<Map<String, Object>> sections(int tagType, Query q, Accounts.Account account) {
        if (tagType == TAG_PRICE) {
            List<Product> base = select(q, account, TAG_PRICE);
            List<Map<String, Object>> ranges = new ArrayList<>();
            for (int i = 0; i < PRICE_STEPS.length; i++) {
                int from = PRICE_STEPS[i];
                Integer to = i + 1 < PRICE_STEPS.length ? PRICE_STEPS[i + 1] : null;
                int count = (int) base.stream().filter(p -> p.price >= from && (to == null || p.price <= to)).count();
                if (count > 0) {
                    ranges.add(obj("id", from + "-" + (to == null ? "" : to), "name", to == null ? "From " + from + " EUR" : from + " – " + to + " EUR",
                            "itemCount", count, "colors", null));
                }
            }
            return List.of(section(null, null, ranges));
        }
        if (tagType == TAG_SIZE) {
            List<Map<String, Object>> sections = new ArrayList<>();
            Set<String> mine = account == null ? Set.of()
                    : account.mySizes.values().stream().flatMap(Set::stream).collect(Collectors.toSet());
            sections.add(section(1, "My sizes", groupValues(q, account, TAG_SIZE, v -> mine.contains(v.id))));
            sizeSystems.forEach((id, name) -> sections.add(section(100 + id, name,
                    groupValues(q, account, TAG_SIZE, v -> sizes.get(v.id).system == id))));
            return sections;
        }
        return List.of(section(null, null, groupValues(q, account, tagType, v -> true)));
    }

    /** A page of one group's values ([limit] and [offset] count values), still in their sections. */
    List<Map<String, Object>> sectionPage(int tagType, int limit, int offset, Map<String, String> params, Accounts.Account account) {
        if (!GROUPS.containsKey(tagType)) {
            throw new ApiError(404, "No such filter group: " + tagType);
        }
        List<Map<String, Object>> page = new ArrayList<>();
        int index = 0;
        for (Map<String, Object> s : sections(tagType, Query.of(params), account)) {
            List<Map<String, Object>> values = new ArrayList<>();
            for (Map<String, Object> value : list(s.get("filters"))) {
                if (index >= offset && index < offset + limit) {
                    values.add(value);
                }
                index++;
            }
            if (!values.isEmpty()) {
                page.add(section((Integer) s.get("id"), (String) s.get("label"), values));
            }
        }
        return page;
    }

    private static Map<String, Object> section(Integer id, String label, List<Map<String, Object>> filters) {
        return obj("id", id, "label", label, "filters", filters);
    }

    /** The values of group "tagType" whose names contain "searchQuery", counted under the other filters. */
    List<Map<String, Object>> filterValueSearch(Map<String, String> params, Accounts.Account account) {
        Map<String, String> rest = new HashMap<>(params);
        String text = rest.remove("searchQuery");
        String needle = text == null ? "" : text.toLowerCase(Locale.ROOT).trim();
        Integer tagType = Query.integer(rest.remove("tagType"));
        if (tagType == null) {
            throw new ApiError(400, "tagType is required");
        }
        return groupValues(Query.of(rest), account, tagType, v -> v.name.toLowerCase(Locale.ROOT).contains(needle));
    }

    // --- categories, brands, search

    /** The children of [parentId] (top level when null), counted under the rest of [params]. */
    Map<String, Object> categoryList(Integer parentId, Map<String, String> params, Accounts.Account account) {
        if (parentId != null && !categories.containsKey(parentId)) {
            throw new ApiError(404, "No such category: " + parentId);
        }
        Query q = Query.of(params);
        q.categoryId = parentId;
        int total = select(q, account, 0).size();
        List<Map<String, Object>> children = new ArrayList<>();
        for (Category c : categories.values()) {
            if (Objects.equals(c.parent, parentId)) {
                q.categoryId = c.id;
                boolean hasChildren = categories.values().stream().anyMatch(o -> Objects.equals(o.parent, c.id));
                children.add(obj("id", c.id, "name", c.name, "itemCount", select(q, account, 0).size(),
                        "hasChildren", hasChildren, "filters", null));
            }
        }
        return obj("totalCount", total, "categories", children);
    }

    private List<Product> inCategory(int categoryId) {
        return products.values().stream().filter(p -> p.active && inCategory(p, categoryId)).toList();
    }

    List<Map<String, Object>> brandSegments(int categoryId) {
        Set<Integer> used = inCategory(categoryId).stream().map(p -> p.brand.segment).collect(Collectors.toSet());
        List<Map<String, Object>> list = new ArrayList<>();
        segments.forEach((id, name) -> {
            if (used.contains(id)) {
                list.add(obj("segmentId", id, "name", name));
            }
        });
        return list;
    }

    List<Map<String, Object>> segmentBrands(int categoryId, int segmentId) {
        return inCategory(categoryId).stream().map(Product::brand).filter(b -> b.segment == segmentId).distinct()
                .sorted(Comparator.comparing(Brand::name)).map(b -> obj("seoId", b.seoId, "name", b.name)).collect(Collectors.toList());
    }

    /** Suggestions for a typed query: categories, brands and shops to filter by, then product names to search for. */
    List<Map<String, Object>> suggestions(String query) {
        String needle = query == null ? "" : query.toLowerCase(Locale.ROOT).trim();
        List<Map<String, Object>> list = new ArrayList<>();
        if (needle.isEmpty()) {
            return list;
        }
        for (Category c : categories.values()) {
            if (c.parent != null && c.name.toLowerCase(Locale.ROOT).contains(needle)) {
                list.add(obj("label", c.name, "category", root(c).name, "type", "category", "filters", obj("category", c.id, "tags", null)));
            }
        }
        for (Brand b : brands.values()) {
            if (b.name.toLowerCase(Locale.ROOT).contains(needle)) {
                list.add(obj("label", b.name, "category", "Brand", "type", "brand", "filters", obj("category", null, "tags", List.of(b.seoId))));
            }
        }
        for (Shop s : shops.values()) {
            if (s.name.toLowerCase(Locale.ROOT).contains(needle)) {
                list.add(obj("label", s.name, "category", "Shop", "type", "shop", "filters", obj("category", null, "tags", List.of(s.seoId))));
            }
        }
        products.values().stream().filter(p -> p.active && p.name.toLowerCase(Locale.ROOT).contains(needle))
                .map(Product::name).distinct().limit(5)
                .forEach(name -> list.add(obj("label", name, "category", "Search", "type", "search", "filters", null)));
        return list.subList(0, Math.min(10, list.size()));
    }

    // --- product detail extras

    /** Products like [p]: same department, ranked by category, colour, brand and price closeness. */
    List<Product> similar(Product p, Accounts.Account account) {
        Category department = root(p.category);
        Query q = new Query();
        q.categoryId = department.id;
        Comparator<Product> rank = Comparator.comparingDouble(o -> -((o.category == p.category ? 3 : 0)
                + (o.colour == p.colour ? 2 : 0) + (o.brand == p.brand ? 1 : 0) - Math.abs(o.price - p.price) / 100));
        return select(q, account, 0).stream().filter(o -> o.id != p.id).sorted(rank.thenComparingInt(Product::id)).toList();
    }

    /** Links from a product to lists of its kind: its brand, its colour and its category. */
    List<Map<String, Object>> tags(Product p) {
        String category = p.category.name.toLowerCase(Locale.ROOT);
        return List.of(
                obj("title", p.brand.name + " " + category, "categoryId", p.category.id, "tags", List.of(p.brand.seoId)),
                obj("title", p.colour.name + " " + category, "categoryId", p.category.id, "tags", List.of(p.colour.id)),
                obj("title", p.category.name, "categoryId", p.category.id, "tags", List.of()));
    }

    List<Map<String, Object>> reviews(Product p) {
        Map<String, Object> reviews = p.shop.reviews;
        if (reviews == null) {
            return List.of();
        }
        List<Map<String, Object>> answers = new ArrayList<>();
        for (Object a : (List<?>) reviews.get("answers")) {
            List<?> answer = (List<?>) a;
            answers.add(obj("label", answer.get(0), "positive", answer.get(1), "count", num(answer.get(2))));
        }
        return List.of(obj("label", p.shop.name, "total", num(reviews.get("total")), "answers", answers));
    }

    // --- homepage

    Map<String, Object> box(String slug, int id, int type) {
        Object boxes = map(content.get("homepage")).get(slug);
        if (boxes == null) {
            throw new ApiError(404, "No homepage for " + slug);
        }
        for (Map<String, Object> box : list(boxes)) {
            if (num(box.get("id")) == id && num(box.get("type")) == type) {
                return box;
            }
        }
        throw new ApiError(404, "No such box: " + id);
    }

    List<Map<String, Object>> boxConfigurations(String slug) {
        Object boxes = map(content.get("homepage")).get(slug);
        if (boxes == null) {
            throw new ApiError(404, "No homepage for " + slug);
        }
        return list(boxes).stream().map(b -> obj("id", num(b.get("id")), "type", num(b.get("type")))).collect(Collectors.toList());
    }

    /** A products box: its query's best products, those in "seen" last. */
    Map<String, Object> productsBox(String slug, int id, Accounts.Account account, int origin, String seen, String base) {
        Map<String, Object> box = box(slug, id, 1);
        Map<String, String> query = new HashMap<>();
        map(box.get("query")).forEach((k, v) -> query.put(k, v instanceof Number n ? String.valueOf(n.intValue()) : str(v)));
        Query q = Query.of(query);
        Set<String> seenIds = seen == null ? Set.of() : Set.of(seen.split("\\."));
        List<Product> best = sort(select(q, account, 0), q.orderBy, q.order).stream()
                .sorted(Comparator.comparing(p -> seenIds.contains(String.valueOf(p.id)))).toList();
        Map<String, Object> metadata = null;
        if (box.get("voucherShop") != null) {
            Shop shop = shops.get(str(box.get("voucherShop")));
            metadata = obj("voucher", obj("shop", obj("seoId", shop.seoId, "name", shop.name),
                    "expirationDate", shop.voucher.get("expires"), "discount", num(shop.voucher.get("percent")) + " %",
                    "filterSeoId", shop.seoId));
        }
        return obj("id", id, "title", box.get("title"), "subtitle", box.get("subtitle"), "link", box.get("link"),
                "items", items(page(best, num(box.get("limit")), 0), account, origin, base), "metadata", metadata);
    }

    Map<String, Object> trendsBox(String slug, int id, String base) {
        Map<String, Object> box = box(slug, id, 2);
        List<Map<String, Object>> trends = new ArrayList<>();
        for (Map<String, Object> t : list(box.get("items"))) {
            trends.add(obj("id", num(t.get("id")), "image", base + "/images/trend/" + num(t.get("id")) + ".png",
                    "deeplink", t.get("deeplink"), "title", t.get("title"), "subtitle", t.get("subtitle")));
        }
        return obj("id", id, "title", box.get("title"), "subtitle", box.get("subtitle"), "link", box.get("link"), "items", trends);
    }

    Map<String, Object> shopsBox(String slug, int id, String base) {
        Map<String, Object> box = box(slug, id, 3);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object seoId : (List<?>) box.get("shops")) {
            Shop shop = shops.get(str(seoId));
            list.add(obj("seoId", shop.seoId, "name", shop.name, "logo", base + "/images/shop/" + shop.seoId + ".png"));
        }
        return obj("id", id, "title", box.get("title"), "subtitle", box.get("subtitle"), "link", box.get("link"), "items", list);
    }
}
