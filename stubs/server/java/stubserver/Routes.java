package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Accounts.Account;
import stubserver.ApiServer.ApiError;
import stubserver.ApiServer.Reply;
import stubserver.Catalogue.Product;

import static stubserver.Catalogue.num;
import static stubserver.Catalogue.obj;
import static stubserver.Catalogue.orEmpty;
import static stubserver.Catalogue.page;
import static stubserver.Catalogue.str;

/**
 * Part of the stand-in backend: the API's routes, one per api.ApiService method (same verbs and
 * paths), plus what answers and the app link to: images, product and shop pages, help pages.
 */
final class Routes {

    private Routes() {
    }

    static void register(ApiServer s) {
        Catalogue catalogue = s.catalogue;
        Accounts accounts = s.accounts;
        VisualSearch visual = s.visualSearch;
        Images images = new Images();

        // --- OAuth and account
        s.route("POST", "oauth/token", c -> accounts.token(c.json()));
        s.route("POST", "oauth/google", c -> accounts.google(c.json()));
        s.route("POST", "users", c -> {
            accounts.register(c.json());
            return Reply.empty(201);
        });
        s.route("POST", "users/password-reset", c -> {
            accounts.resetPassword(c.json());
            return null;
        });
        s.route("PUT", "users/me/password", c -> {
            accounts.changePassword(c.user(), c.json());
            return null;
        });
        s.route("DELETE", "users/me", c -> {
            accounts.delete(c.user());
            return null;
        });
        s.route("PUT", "users/me/gender", c -> {
            Account user = c.user();
            String gender = str(c.json().get("gender"));
            if (!"male".equals(gender) && !"female".equals(gender)) {
                throw new ApiError(400, 3, "Gender is male or female", null);
            }
            user.gender = gender;
            return Accounts.detail(user);
        });
        s.route("PUT", "users/me/name", c -> {
            Account user = c.user();
            String name = str(c.json().get("nickname"));
            if (name == null || name.isBlank()) {
                throw new ApiError(400, 6, "Enter a name", null);
            }
            user.name = name.trim();
            return Accounts.detail(user);
        });
        s.route("POST", "users/me/avatar", c -> {
            Account user = c.user();
            var picture = Images.decode(c.part("avatar"));
            if (picture == null) {
                throw new ApiError(400, "The upload is not a picture");
            }
            user.avatar = Images.png(picture);
            user.avatarUrl = c.base() + "/images/avatar/" + user.id + "-" + Instant.now().toEpochMilli() + ".png";
            return obj("avatarUrl", user.avatarUrl);
        });
        s.route("DELETE", "users/me/avatar", c -> {
            Account user = c.user();
            user.avatar = null;
            user.avatarUrl = null;
            return null;
        });
        s.route("GET", "users/me/new-items", c -> obj("notifications",
                accounts.newNotifications(c.account(), Long.parseLong(c.query.getOrDefault("since", "0")))));
        s.route("GET", "users/me/hidden-stats", c -> obj("products", c.account().hidden.size()));
        s.route("GET", "users/me/hidden", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            c.account().hidden.keySet().forEach(id -> {
                Product p = catalogue.products.get(id);
                list.add(obj("itemId", p.id(), "name", p.name(), "imageUrl", c.base() + "/images/p/" + p.id() + "-1.png",
                        "brandName", p.brand().name(), "providerName", p.shop().name()));
            });
            return orEmpty(list);
        });

        // --- application reports and settings
        s.route("POST", "app/launches", c -> record(accounts, "launch", c.json()));
        s.route("POST", "app/installs", c -> record(accounts, "install", c.json()));
        s.route("POST", "app/ratings", c -> {
            Map<String, Object> rating = c.json();
            if (!(rating.get("rating") instanceof Number n) || n.intValue() < 1 || n.intValue() > 5) {
                throw new ApiError(400, "rating is 1 to 5");
            }
            return record(accounts, "rating", rating);
        });
        s.route("GET", "abtests", c -> {
            Account account = c.account();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> test : Catalogue.list(catalogue.content.get("abtests"))) {
                List<Map<String, Object>> variants = Catalogue.list(test.get("variants"));
                Map<String, Object> variant = variants.get(Math.floorMod((account.id + ":" + test.get("id")).hashCode(), variants.size()));
                list.add(obj("id", num(test.get("id")), "name", test.get("name"), "dimension", test.get("dimension"),
                        "variant", obj("id", num(variant.get("id")), "name", variant.get("name"))));
            }
            return orEmpty(list);
        });
        s.route("GET", "search/suggestions", c -> {
            c.account();
            return orEmpty(catalogue.suggestions(c.query.get("query")));
        });

        // --- homepage
        s.route("GET", "homepage/{slug}", c -> {
            c.account();
            return catalogue.boxConfigurations(c.path("slug"));
        });
        s.route("GET", "homepage/{slug}/products/{id}", c -> catalogue.productsBox(c.path("slug"), c.pathInt("id"),
                c.account(), c.queryInt("origin", 0), c.query.get("seen"), c.base()));
        s.route("GET", "homepage/{slug}/trends/{id}", c -> {
            c.account();
            return catalogue.trendsBox(c.path("slug"), c.pathInt("id"), c.base());
        });
        s.route("GET", "homepage/{slug}/shops/{id}", c -> {
            c.account();
            return catalogue.shopsBox(c.path("slug"), c.pathInt("id"), c.base());
        });

        // --- products
        s.route("GET", "products", c -> orEmpty(catalogue.listing(c.query, c.account(), c.queryInt("origin", 0), c.base())));
        s.route("GET", "products/filters", c -> catalogue.filters(c.query, c.account()));
        s.route("GET", "products/filters/{tagType}", c -> orEmpty(catalogue.sectionPage(c.pathInt("tagType"),
                c.queryInt("limit", 50), c.queryInt("offset", 0), c.query, c.account())));
        s.route("GET", "products/filter-values", c -> {
            List<Map<String, Object>> values = catalogue.filterValueSearch(c.query, c.account());
            return values.isEmpty() ? null : obj("items", values);
        });
        s.route("GET", "products/list", c -> {
            Account account = c.account();
            List<Product> list = new ArrayList<>();
            for (String id : c.query.getOrDefault("ids", "").split(",")) {
                Product p = id.isBlank() ? null : catalogue.products.get(parse(id));
                if (p != null) {
                    list.add(p);
                }
            }
            return orEmpty(catalogue.items(list, account, c.queryInt("origin", 0), c.base()));
        });
        s.route("GET", "products/{itemId}", c -> catalogue.item(catalogue.product(c.pathInt("itemId")), c.account(),
                c.queryInt("origin", 0), c.base()));
        s.route("GET", "products/{itemId}/similar", c -> {
            Account account = c.account();
            List<Product> similar = catalogue.similar(catalogue.product(c.pathInt("itemId")), account);
            return orEmpty(catalogue.items(page(similar, c.queryInt("limit", 20), c.queryInt("offset", 0)), account,
                    c.queryInt("origin", 0), c.base()));
        });
        s.route("GET", "products/{itemId}/tags", c -> {
            c.account();
            return catalogue.tags(catalogue.product(c.pathInt("itemId")));
        });
        s.route("GET", "products/{itemId}/reviews", c -> {
            c.account();
            return orEmpty(catalogue.reviews(catalogue.product(c.pathInt("itemId"))));
        });

        // --- categories and brands
        s.route("GET", "categories/{categoryId}", c -> catalogue.categoryList(c.pathInt("categoryId"), Map.of(), c.account()));
        s.route("GET", "categories", c -> {
            String parent = c.query.get("categoryId");
            return catalogue.categoryList(parent == null ? null : parse(parent), c.query, c.account());
        });
        s.route("GET", "brands/segments", c -> {
            c.account();
            return orEmpty(catalogue.brandSegments(c.queryInt("categoryId", 0)));
        });
        s.route("GET", "brands/segments/{segmentId}", c -> {
            c.account();
            return orEmpty(catalogue.segmentBrands(c.queryInt("categoryId", 0), c.pathInt("segmentId")));
        });

        // --- likes, hidden items, watched items
        s.route("PUT", "likes/{itemId}", c -> mark(c.account().likes, catalogue, c.pathInt("itemId"), true));
        s.route("DELETE", "likes/{itemId}", c -> mark(c.account().likes, catalogue, c.pathInt("itemId"), false));
        s.route("GET", "likes", c -> {
            Account account = c.account();
            List<Product> liked = new ArrayList<>();
            account.likes.keySet().forEach(id -> liked.add(catalogue.products.get(id)));
            // newest: the latest like first; discounted: discounted ones only, the biggest discount first
            if ("discounted".equals(c.query.get("order"))) {
                liked.removeIf(p -> !p.discounted());
                liked.sort(Comparator.comparingDouble(p -> p.price() / p.priceOld()));
            } else {
                Collections.reverse(liked);
            }
            return orEmpty(catalogue.items(page(liked, c.queryInt("limit", 20), c.queryInt("offset", 0)), account,
                    c.queryInt("origin", 0), c.base()));
        });
        s.route("PUT", "hidden/{itemId}", c -> mark(c.account().hidden, catalogue, c.pathInt("itemId"), true));
        s.route("DELETE", "hidden/{itemId}", c -> mark(c.account().hidden, catalogue, c.pathInt("itemId"), false));
        s.route("PUT", "watchdog/{itemId}", c -> mark(c.user().watchdog, catalogue, c.pathInt("itemId"), true));
        s.route("DELETE", "watchdog/{itemId}", c -> mark(c.user().watchdog, catalogue, c.pathInt("itemId"), false));
        s.route("GET", "watchdog/{itemId}", c -> {
            if (!c.user().watchdog.containsKey(c.pathInt("itemId"))) {
                throw new ApiError(404, "Not watched");
            }
            return Reply.empty(200);
        });

        // --- notifications
        s.route("GET", "notifications", c -> orEmpty(page(accounts.notifications(c.account(), c.base()), c.queryInt("limit", 100), 0)));
        s.route("POST", "notifications/read", c -> {
            Account account = c.account();
            for (Object id : (List<?>) c.json().getOrDefault("ids", List.of())) {
                account.readNotifications.add(num(id));
            }
            return null;
        });
        s.route("POST", "notifications/devices", c -> {
            Account account = c.account();
            Map<String, Object> device = c.json();
            if (device.get("appId") == null || device.get("pushToken") == null) {
                throw new ApiError(400, "appId and pushToken are required");
            }
            Map<String, Object> registration = new HashMap<>(device);
            registration.put("userId", account.anonymous ? null : account.id);
            accounts.devices.put(str(device.get("appId")), registration);
            return null;
        });
        s.route("DELETE", "notifications/devices", c -> {
            c.account();
            accounts.devices.remove(str(c.json().get("appId")));
            return null;
        });

        // --- my sizes
        s.route("GET", "my-sizes", c -> accounts.sizeSystems(c.account()));
        s.route("GET", "my-sizes/{sizeSystemId}", c -> {
            c.account();
            return orEmpty(accounts.sizeSections(c.pathInt("sizeSystemId"), c.queryInt("limit", 40), c.queryInt("offset", 0)));
        });
        s.route("POST", "my-sizes", c -> sizes(accounts, catalogue, c, true));
        s.route("DELETE", "my-sizes", c -> sizes(accounts, catalogue, c, false));
        s.route("POST", "my-sizes/categories", c -> {
            Account account = c.account();
            Map<String, Object> request = c.json();
            if (!(request.get("categoryId") instanceof Number n) || !catalogue.categories.containsKey(n.intValue())) {
                throw new ApiError(400, "No such category: " + request.get("categoryId"));
            }
            accounts.changeSizes(account, request.get("sizes"), true);
            return null;
        });

        // --- visual search
        s.route("GET", "visual-search", c -> {
            visual.checkEnabled();
            return visual.homepage(c.account(), c.base());
        });
        s.route("POST", "visual-search/images", c -> {
            visual.checkEnabled();
            return visual.upload(c.account(), c.part("image"), c.base());
        });
        s.route("GET", "visual-search/images/{imageId}/bounds", c -> {
            visual.checkEnabled();
            c.account();
            return visual.bounds(c.pathInt("imageId"), c.base());
        });
        s.route("GET", "visual-search/bounds/{boundId}/offers", c -> {
            visual.checkEnabled();
            Account account = c.account();
            return orEmpty(catalogue.items(visual.offers(c.pathInt("boundId"), c.queryInt("sort", 0), account), account,
                    c.queryInt("origin", 0), c.base()));
        });

        // --- tracking: views and opens also raise the products' popularity
        s.route("POST", "tracking/views", c -> track(accounts, catalogue, c, "views", 1));
        s.route("POST", "tracking/opens", c -> track(accounts, catalogue, c, "opens", 3));
        s.route("POST", "tracking/events/{eventType}", c -> {
            c.account();
            Map<String, Object> event = new HashMap<>(c.query);
            event.put("eventType", c.pathInt("eventType"));
            return record(accounts, "event", event);
        });
        s.route("POST", "tracking/clicks", c -> {
            c.account();
            return record(accounts, "click", new HashMap<>(c.query));
        });

        // --- what the answers link to: pictures, product pages, the way to the shop
        s.route("GET", "images/{kind}/{name}", c -> {
            String name = c.path("name").replaceFirst("\\.png$", "");
            byte[] png = switch (c.path("kind")) {
                case "p" -> {
                    String[] idAndNumber = name.split("-");
                    int n = idAndNumber.length > 1 ? parse(idAndNumber[1]) : 1;
                    if (n < 1 || n > 3) {
                        throw new ApiError(404, "No such picture");
                    }
                    yield images.product(catalogue.product(parse(idAndNumber[0])), n);
                }
                case "brand", "shop", "trend" -> images.placeholder(c.path("kind") + name, 160, 160, Images.paletteColour(name));
                case "avatar" -> avatar(accounts, name);
                case "visual" -> visual.picture(parse(name));
                default -> throw new ApiError(404, "No such picture");
            };
            return new Reply(200, "image/png", png);
        });
        s.route("GET", "help/{page}", c -> {
            Map<String, Object> help = Catalogue.map(Catalogue.map(catalogue.content.get("help")).get(c.path("page")));
            if (help == null) {
                throw new ApiError(404, "No such page");
            }
            return html(str(help.get("title")), "<p>" + escape(str(help.get("text"))) + "</p>");
        });
        s.route("GET", "p/{itemId}", c -> webPage(catalogue.product(c.pathInt("itemId")), "Trendy"));
        s.route("GET", "go/{itemId}", c -> {
            Product p = catalogue.product(c.pathInt("itemId"));
            accounts.record("shop-visit", obj("itemId", p.id(), "shop", p.shop().seoId(), "size", c.query.get("size"),
                    "gatid", c.query.get("gatid"), "cpc", p.shop().cpc()));
            return webPage(p, p.shop().name());
        });
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(404, "Not found: " + number);
        }
    }

    private static Object record(Accounts accounts, String kind, Map<String, Object> data) {
        accounts.record(kind, data);
        return null;
    }

    /** Adds or removes a product in one of an account's lists: likes, hidden or watched items. */
    private static Object mark(Map<Integer, Instant> list, Catalogue catalogue, int itemId, boolean add) {
        catalogue.product(itemId);
        if (add) {
            list.putIfAbsent(itemId, Instant.now());
        } else {
            list.remove(itemId);
        }
        return null;
    }

    private static Object sizes(Accounts accounts, Catalogue catalogue, ApiServer.Call c, boolean add) throws IOException {
        Account account = c.account();
        Map<String, Object> request = c.json();
        Object system = request.get("sizeSystemId");
        if (!(system instanceof Number n) || !catalogue.sizeSystems.containsKey(n.intValue())) {
            throw new ApiError(400, "No such size system: " + system);
        }
        accounts.changeSizes(account, request.get("sizes"), add);
        return null;
    }

    private static Object track(Accounts accounts, Catalogue catalogue, ApiServer.Call c, String kind, int weight) throws IOException {
        c.account();
        Map<String, Object> request = c.json();
        for (Map<String, Object> view : Catalogue.list(request.get("ids"))) {
            if (view.get("i") instanceof Number id && catalogue.products.containsKey(id.intValue())) {
                catalogue.noteInterest(id.intValue(), weight);
            }
        }
        return record(accounts, kind, request);
    }

    private static byte[] avatar(Accounts accounts, String name) {
        // "<userId>-<version>": the current avatar of that user
        Account user = accounts.user(parse(name.split("-")[0]));
        if (user == null || user.avatar == null) {
            throw new ApiError(404, "No such picture");
        }
        return user.avatar;
    }

    /** A plain page standing in for a product's web page and for its shop's page. */
    private static Reply webPage(Product p, String site) {
        return html(site, "<p>" + escape(p.name()) + " by " + escape(p.brand().name()) + ", " + p.price() + " "
                + p.shop().currency() + " at " + escape(p.shop().name()) + "</p>");
    }

    private static Reply html(String title, String body) {
        String html = "<!doctype html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
