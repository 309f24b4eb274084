/*
 * Keeps every account, token and report in memory, with each account indexed by id, by e-mail, by
 * visitor id, by synchronization token and by refresh token, and access tokens mapped to sessions.
 * The token grants and Google sign-in find or create an account and issue a random access token
 * that expires after tokenLifetime, and authenticate turns a Bearer header back into that account.
 * An anonymous visitor gets its synchronization token at its first client_credentials grant.
 * Passing that token to a password grant, a Google sign-in or a registration moves the visitor's
 * likes and hidden items to the user. Notifications are worked out on each call from likes,
 * watched items and catalogue content, and my sizes are checked against the catalogue's sizes.
 */
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import stubserver.ApiServer.ApiError;
import stubserver.Catalogue.Product;

import static stubserver.Catalogue.num;
import static stubserver.Catalogue.obj;
import static stubserver.Catalogue.str;

/**
 * Part of the stand-in backend: accounts (anonymous visitors and registered users), the OAuth
 * token grants, and what each account keeps: likes, hidden items, watched items, my sizes,
 * profile, read notifications. Also the reports the app sends (launches, ratings, tracking).
 */
final class Accounts {

    /**
     * Anonymous accounts come from client_credentials grants, one per visitor id; registered ones
     * carry a lowercased e-mail. The methods of Accounts set the mutable fields and keep the
     * lookup maps in step with them.
     */
    static final class Account {
        final int id;
        final boolean anonymous;
        final Instant created = Instant.now();
        String email;
        /**
         * Set together by setPassword. Accounts made as visitors or by Google sign-in leave both
         * null until a password is set.
         */
        String salt;
        String passwordHash;
        String name;
        String gender;
        String avatarUrl;
        byte[] avatar;
        String syncToken;
        /**
         * Made on the account's first credentials call and kept, so every later grant hands back
         * the same refresh token.
         */
        String refreshToken;
        /**
         * Item id mapped to when it was added, in insertion order. That time becomes the created
         * time of the item's notification.
         */
        final Map<Integer, Instant> likes = new LinkedHashMap<>();
        final Map<Integer, Instant> hidden = new LinkedHashMap<>();
        final Map<Integer, Instant> watchdog = new LinkedHashMap<>();
        /** Size filter ids per size system. */
        final Map<Integer, Set<String>> mySizes = new TreeMap<>();
        /**
         * Notification ids, such as 1_000_042 for a liked item 42.
         */
        final Set<Integer> readNotifications = new HashSet<>();
        /** Visual search images, oldest first. */
        final List<Long> uploads = new ArrayList<>();

        Account(int id, boolean anonymous) {
            this.id = id;
            this.anonymous = anonymous;
        }
    }

    private record Session(Account account, Instant expires) {
    }

    private final Catalogue catalogue;
    private final Duration tokenLifetime;
    private final SecureRandom random = new SecureRandom();
    /**
     * Ids start at 1 and only count up, so an id is not reused after delete.
     */
    private int nextId = 1;
    private final Map<Integer, Account> byId = new HashMap<>();
    private final Map<String, Account> byEmail = new HashMap<>();
    private final Map<String, Account> byVisitor = new HashMap<>();
    private final Map<String, Account> bySyncToken = new HashMap<>();
    private final Map<String, Account> byRefreshToken = new HashMap<>();
    /**
     * Access token mapped to its session. An expired entry is dropped only when authenticate meets
     * it, or when its account is deleted.
     */
    private final Map<String, Session> sessions = new HashMap<>();
    /** Push registrations by app id. */
    final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    /** Reports by kind: launches, installs, ratings, product views and opens, events, clicks. */
    final Map<String, List<Object>> records = new LinkedHashMap<>();

    Accounts(Catalogue catalogue, Duration tokenLifetime) {
        this.catalogue = catalogue;
        this.tokenLifetime = tokenLifetime;
    }

    /**
     * 24 random bytes give 48 lowercase hex characters. These serve as access, refresh and
     * synchronization tokens, as salts and, cut to 10 characters, as reset passwords.
     */
    private String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    /**
     * SHA-256 of the salt followed by the password, as 64 hex characters. Every Java platform must
     * provide SHA-256, so the catch is not expected to run.
     */
    private static String hash(String salt, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setPassword(Account account, String password) {
        // A fresh salt on each call, so setting the same password again gives a different hash.
        account.salt = randomToken();
        account.passwordHash = hash(account.salt, password);
    }

    void record(String kind, Object data) {
        // Each entry wraps the data with the time it was recorded. The list for a kind is made on
        // first use.
        records.computeIfAbsent(kind, k -> new ArrayList<>()).add(obj("at", Instant.now().toString(), "data", data));
        if (ApiServer.log) {
            System.out.println(kind + ": " + ApiServer.JSON.toJson(data));
        }
    }

    // --- OAuth

    /** The token endpoint: client_credentials, password and refresh_token grants. */
    Map<String, Object> token(Map<String, Object> request) {
        String grant = str(request.get("grant_type"));
        if ("client_credentials".equals(grant)) {
            String visitorId = str(request.get("visitorId"));
            if (visitorId == null || visitorId.isBlank()) {
                throw new ApiError(400, 400, "visitorId is required", null);
            }
            // The same visitorId always gives the same anonymous account. Its synchronization
            // token is made once, so repeated grants return new access tokens with an unchanged
            // synchronization_token.
            Account visitor = byVisitor.computeIfAbsent(visitorId, v -> {
                Account account = newAccount(true);
                account.syncToken = randomToken();
                bySyncToken.put(account.syncToken, account);
                return account;
            });
            return obj("access_token", issue(visitor), "user_id", null, "refresh_token", null, "avatar", null,
                    "gender", null, "nickname", null, "synchronization_token", visitor.syncToken, "initials", null);
        }
        if ("password".equals(grant)) {
            String email = str(request.get("username"));
            Account user = email == null ? null : byEmail.get(email.trim().toLowerCase(Locale.ROOT));
            String password = str(request.get("password"));
            // An unknown e-mail, a missing password and a wrong password all give the same 401
            // with code 1.
            if (user == null || password == null || !hash(user.salt, password).equals(user.passwordHash)) {
                throw new ApiError(401, 1, "Wrong e-mail or password", null);
            }
            mergeVisitor(str(request.get("synchronization_token")), user);
            return credentials(user);
        }
        if ("refresh_token".equals(grant)) {
            Account user = byRefreshToken.get(str(request.get("refresh_token")));
            if (user == null) {
                throw new ApiError(400, 2, "The refresh token is not valid", null);
            }
            return credentials(user);
        }
        // Any other grant_type, including a missing one, ends here.
        throw new ApiError(400, 3, "Unsupported grant_type: " + grant, null);
    }

    /**
     * Google sign-in: the account of the ID token's e-mail address, created on its first sign-in.
     * A real backend verifies the token's signature with Google's keys, which can't be had here:
     * this one takes the unsigned tokens of the app's sign-in stand-in (stubs/android,
     * stubs.signin.GoogleSignInActivity) and checks their issuer and expiry.
     */
    Map<String, Object> google(Map<String, Object> request) {
        Map<String, Object> claims = idTokenClaims(str(request.get("token")));
        String email = claims == null ? null : str(claims.get("email"));
        // The issuer must be exactly "stubs.signin", and exp must be a JSON number not before the
        // current epoch second. With now at 1001, exp 1000 fails and exp 1001 passes.
        if (email == null || !"stubs.signin".equals(claims.get("iss"))
                || !(claims.get("exp") instanceof Number exp) || exp.longValue() < Instant.now().getEpochSecond()) {
            throw new ApiError(401, 1, "The Google ID token is not valid", null);
        }
        // A first Google sign-in creates a registered account with no password hash. The password
        // grant and changePassword then reject every password, until resetPassword sets one.
        Account user = byEmail.computeIfAbsent(email.trim().toLowerCase(Locale.ROOT), key -> {
            Account account = newAccount(false);
            account.email = key;
            return account;
        });
        mergeVisitor(str(request.get("synchronization_token")), user);
        return credentials(user);
    }

    /** The claims of a JSON Web Token (header.claims.signature, each in base64url), null if it is none. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> idTokenClaims(String token) {
        // The -1 limit keeps trailing empty parts, so an unsigned "header.claims." splits into 3
        // parts. Without it, the empty last part would be dropped and the token refused.
        String[] parts = token == null ? new String[0] : token.split("\\.", -1);
        try {
            if (parts.length == 3
                    && ApiServer.JSON.fromJson(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)) instanceof Map<?, ?> claims) {
                return (Map<String, Object>) claims;
            }
        } catch (IOException | RuntimeException e) {
            // not a token
        }
        return null;
    }

    private Account newAccount(boolean anonymous) {
        Account account = new Account(nextId++, anonymous);
        byId.put(account.id, account);
        return account;
    }

    Account user(int id) {
        return byId.get(id);
    }

    /**
     * Each call adds a new session. Earlier tokens of the account stay valid until they expire.
     */
    private String issue(Account account) {
        String token = randomToken();
        sessions.put(token, new Session(account, Instant.now().plus(tokenLifetime)));
        return token;
    }

    private Map<String, Object> credentials(Account user) {
        if (user.refreshToken == null) {
            user.refreshToken = randomToken();
            byRefreshToken.put(user.refreshToken, user);
        }
        return obj("access_token", issue(user), "user_id", user.id, "refresh_token", user.refreshToken,
                "avatar", user.avatarUrl, "gender", user.gender, "nickname", user.name, "synchronization_token", null,
                "initials", initials(user));
    }

    /** What the anonymous visitor of [syncToken] liked and hid goes over to [user]. */
    private void mergeVisitor(String syncToken, Account user) {
        // A missing or unknown synchronization token merges nothing.
        Account visitor = syncToken == null ? null : bySyncToken.get(syncToken);
        if (visitor != null && visitor != user) {
            // putIfAbsent keeps the user's own time: if both liked item 5, the user's time stays.
            // Clearing the visitor afterwards makes a second merge with the same token a no-op.
            // Watched items and sizes are not moved.
            visitor.likes.forEach(user.likes::putIfAbsent);
            visitor.hidden.forEach(user.hidden::putIfAbsent);
            visitor.likes.clear();
            visitor.hidden.clear();
        }
    }

    /** The account of a "Bearer" token; 401 naming invalid_request, invalid_token or expired_token otherwise. */
    Account authenticate(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            throw unauthorized("invalid_request", "An access token is required");
        }
        // Drops the 7 characters of "Bearer ".
        String token = authorization.substring(7).trim();
        Session session = sessions.get(token);
        if (session == null) {
            throw unauthorized("invalid_token", "The access token is not valid");
        }
        if (Instant.now().isAfter(session.expires)) {
            sessions.remove(token);
            throw unauthorized("expired_token", "The access token has expired");
        }
        return session.account;
    }

    private static ApiError unauthorized(String error, String message) {
        // The last argument is a Bearer challenge naming the error, e.g. error="expired_token".
        return new ApiError(401, 401, message, "Bearer realm=\"trendy\", error=\"" + error + "\"");
    }

    // --- account

    void register(Map<String, Object> request) {
        String email = str(request.get("emailAddress"));
        String password = str(request.get("password"));
        String gender = str(request.get("gender"));
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(400, 1, "Enter a valid e-mail address", null);
        }
        if (password == null || password.length() < 6) {
            throw new ApiError(400, 2, "The password needs at least 6 characters", null);
        }
        if (!"male".equals(gender) && !"female".equals(gender)) {
            throw new ApiError(400, 3, "Gender is male or female", null);
        }
        String key = email.trim().toLowerCase(Locale.ROOT);
        if (byEmail.containsKey(key)) {
            throw new ApiError(400, 7, "This e-mail address is already registered", null);
        }
        // The account is made only after every check has passed, so a rejected request uses no id.
        Account user = newAccount(false);
        user.email = key;
        user.gender = gender;
        setPassword(user, password);
        byEmail.put(key, user);
        mergeVisitor(str(request.get("synchronization_token")), user);
    }

    /** Sets a new random password and "mails" it: the server's log stands in for the e-mail. */
    void resetPassword(Map<String, Object> request) {
        String email = str(request.get("emailAddress"));
        Account user = email == null ? null : byEmail.get(email.trim().toLowerCase(Locale.ROOT));
        if (user == null) {
            throw new ApiError(400, 4, "No account has this e-mail address", null);
        }
        // The first 10 hex characters of a random token. The record keeps only the e-mail, and the
        // password goes to standard output.
        String password = randomToken().substring(0, 10);
        setPassword(user, password);
        record("password-reset", obj("emailAddress", user.email));
        System.out.println("Password reset: the new password of " + user.email + " is " + password);
    }

    void changePassword(Account user, Map<String, Object> request) {
        String old = str(request.get("oldpassword"));
        String password = str(request.get("newpassword"));
        // The old password is checked first, so a wrong old password gives code 5 even when the
        // new one is too short.
        if (old == null || !hash(user.salt, old).equals(user.passwordHash)) {
            throw new ApiError(400, 5, "The current password is wrong", null);
        }
        if (password == null || password.length() < 6) {
            throw new ApiError(400, 2, "The password needs at least 6 characters", null);
        }
        setPassword(user, password);
    }

    /**
     * Removes the account from the id, e-mail and refresh-token maps, ends all its sessions and
     * drops the push registrations whose userId equals its id.
     */
    void delete(Account user) {
        byId.remove(user.id);
        byEmail.remove(user.email);
        byRefreshToken.remove(user.refreshToken);
        sessions.values().removeIf(s -> s.account == user);
        devices.values().removeIf(d -> Integer.valueOf(user.id).equals(d.get("userId")));
    }

    /**
     * Takes the uppercased first letters of at most two words of the name, so "anna maria lee"
     * gives "AM". Without a name, it uses the e-mail's first letter, and a visitor with neither
     * gives null.
     */
    static String initials(Account user) {
        if (user.name != null && !user.name.isBlank()) {
            StringBuilder initials = new StringBuilder();
            for (String word : user.name.trim().split("\\s+")) {
                if (initials.length() < 2) {
                    initials.append(Character.toUpperCase(word.charAt(0)));
                }
            }
            return initials.toString();
        }
        return user.email == null ? null : user.email.substring(0, 1).toUpperCase(Locale.ROOT);
    }

    static Map<String, Object> detail(Account user) {
        return obj("userId", user.id, "created", user.created.toString(), "name", user.name, "initials", initials(user),
                "avatar", user.avatarUrl, "cover", null, "gender", user.gender);
    }

    // --- notifications

    /**
     * The account's notifications, newest first: its liked products now discounted (type 1), its
     * watched products back in stock (type 2), and the news of content.json (type 3).
     */
    List<Map<String, Object>> notifications(Account account, String base) {
        List<Map<String, Object>> list = new ArrayList<>();
        account.likes.forEach((itemId, at) -> {
            Product p = catalogue.products.get(itemId);
            if (p != null && p.active() && p.discounted()) {
                // Offsets keep the id ranges of the types apart: item 42 gives 1_000_042 here and
                // 2_000_042 as a watched item. These ids are what readNotifications holds.
                list.add(notification(account, 1_000_000 + itemId, 1, at, "glamitrendy://detail?itemId=" + itemId, p, base));
            }
        });
        account.watchdog.forEach((itemId, at) -> {
            Product p = catalogue.products.get(itemId);
            if (p != null && p.active()) {
                list.add(notification(account, 2_000_000 + itemId, 2, at, "glamitrendy://detail?itemId=" + itemId, p, base));
            }
        });
        // The content entries supply their own id, created time, deeplink and itemId.
        for (Map<String, Object> n : Catalogue.list(catalogue.content.get("notifications"))) {
            list.add(notification(account, num(n.get("id")), 3, Instant.parse(str(n.get("created"))), str(n.get("deeplink")),
                    catalogue.products.get(num(n.get("itemId"))), base));
        }
        // Sorts by the created text in reverse order.
        list.sort(Comparator.comparing(n -> str(n.get("created")), Comparator.reverseOrder()));
        return list;
    }

    private static Map<String, Object> notification(Account account, int id, int type, Instant created, String deeplink, Product p, String base) {
        return obj("id", id, "type", type, "created", created.toString(), "deeplink", deeplink,
                "detail", obj("itemId", p.id(), "price", p.price(), "brand", obj("name", p.brand().name(),
                                "logo", base + "/images/brand/" + p.brand().seoId() + ".png"),
                        "name", p.name(), "priceOld", p.priceOld(), "image", base + "/images/p/" + p.id() + "-1.png",
                        "category", p.category().name()),
                "isRead", account.readNotifications.contains(id));
    }

    /** How many notifications came after [since] (epoch seconds). */
    int newNotifications(Account account, long since) {
        // The empty base only affects image URLs, which are not read here. A notification counts
        // only if its epoch second is strictly after since, so one created at exactly since is
        // left out.
        return (int) notifications(account, "").stream()
                .filter(n -> Instant.parse(str(n.get("created"))).getEpochSecond() > since).count();
    }

    // --- my sizes

    List<Map<String, Object>> sizeSystems(Account account) {
        List<Map<String, Object>> list = new ArrayList<>();
        // One entry per catalogue size system. activeSizes lists the account's chosen sizes of
        // that system in the order they were added.
        catalogue.sizeSystems.forEach((id, name) -> {
            List<Map<String, Object>> active = new ArrayList<>();
            for (String sizeId : account.mySizes.getOrDefault(id, Set.of())) {
                active.add(obj("seoId", sizeId, "name", catalogue.sizes.get(sizeId).name()));
            }
            list.add(obj("id", id, "name", name, "activeSizes", active));
        });
        return list;
    }

    /** A page of a size system's sizes (limit and offset count sizes), grouped in its sections. */
    List<Map<String, Object>> sizeSections(int systemId, int limit, int offset) {
        if (!catalogue.sizeSystems.containsKey(systemId)) {
            throw new ApiError(404, "No such size system: " + systemId);
        }
        // Paging is applied before grouping, so a section can be split across pages. Sections
        // appear in the order their first size is met.
        List<Catalogue.Size> all = catalogue.sizes.values().stream().filter(s -> s.system() == systemId).toList();
        Map<String, List<Map<String, Object>>> sections = new LinkedHashMap<>();
        for (Catalogue.Size size : Catalogue.page(all, limit, offset)) {
            sections.computeIfAbsent(size.section(), k -> new ArrayList<>()).add(obj("id", size.id(), "name", size.name()));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        sections.forEach((label, filters) -> list.add(obj("label", label, "filters", filters)));
        return list;
    }

    /** Adds ([add]) or removes sizes; every id must be a size of the catalogue. */
    void changeSizes(Account account, Object sizeIds, boolean add) {
        // A value that is not a list changes nothing. Ids are applied one by one, so for
        // ["s1","bad"] s1 is already changed when "bad" raises the 400.
        for (Object id : sizeIds instanceof List<?> l ? l : List.of()) {
            Catalogue.Size size = catalogue.sizes.get(str(id));
            if (size == null) {
                throw new ApiError(400, "No such size: " + id);
            }
            // Made even when removing, so a system can end up with an empty set.
            Set<String> system = account.mySizes.computeIfAbsent(size.system(), k -> new LinkedHashSet<>());
            if (add) {
                system.add(size.id());
            } else {
                system.remove(size.id());
            }
        }
    }
}
