package stubserver;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.ApiServer.ApiError;
import stubserver.Catalogue.Colour;
import stubserver.Catalogue.Product;

import static stubserver.Catalogue.obj;
import static stubserver.Catalogue.str;

/**
 * Part of the stand-in backend: search by photo, a plain stand-in. What a picture shows is not
 * recognised here: the bounds follow the picture's own size (an upper and a lower half for a
 * portrait, one centred box otherwise), each bound takes the catalogue colour nearest to its
 * average colour, and its offers are the products of that colour (upper: tops, lower: bottoms).
 */
final class VisualSearch {

    record Bound(int id, long imageId, int x0, int y0, int x1, int y1, Colour colour, String part) {
    }

    private record Upload(long id, BufferedImage image, List<Bound> bounds) {
    }

    private final Catalogue catalogue;
    private final boolean enabled;
    private final Map<Long, Upload> uploads = new LinkedHashMap<>();
    private final Map<Integer, Bound> bounds = new HashMap<>();
    private final List<Long> explore = new ArrayList<>();
    private long nextImage = 1;
    private int nextBound = 1;

    VisualSearch(Catalogue catalogue) {
        this.catalogue = catalogue;
        Map<String, Object> settings = Catalogue.map(catalogue.content.get("visualSearch"));
        enabled = Boolean.TRUE.equals(settings.get("enabled"));
        // the example pictures: an outfit of two colours, top over bottom
        for (Map<String, Object> outfit : Catalogue.list(settings.get("explore"))) {
            BufferedImage image = Images.solid(300, 480, catalogue.colours.get(str(outfit.get("top"))).rgb());
            int bottom = catalogue.colours.get(str(outfit.get("bottom"))).rgb();
            for (int y = 240; y < 480; y++) {
                for (int x = 0; x < 300; x++) {
                    image.setRGB(x, y, bottom);
                }
            }
            explore.add(add(image).id);
        }
    }

    /** Visual search answers 410 Gone while it is switched off in content.json. */
    void checkEnabled() {
        if (!enabled) {
            throw new ApiError(410, "Visual search is switched off");
        }
    }

    private Upload add(BufferedImage image) {
        long id = nextImage++;
        int w = image.getWidth(), h = image.getHeight();
        List<int[]> regions = new ArrayList<>();
        List<String> parts = new ArrayList<>();
        if (h >= w * 1.2) {
            regions.add(new int[]{w * 15 / 100, h * 5 / 100, w * 85 / 100, h / 2});
            parts.add("top");
            regions.add(new int[]{w * 15 / 100, h / 2, w * 85 / 100, h * 95 / 100});
            parts.add("bottom");
        } else {
            regions.add(new int[]{w / 10, h / 10, w * 9 / 10, h * 9 / 10});
            parts.add(null);
        }
        List<Bound> found = new ArrayList<>();
        for (int i = 0; i < regions.size(); i++) {
            int[] r = regions.get(i);
            Bound bound = new Bound(nextBound++, id, r[0], r[1], Math.max(r[0] + 1, r[2]), Math.max(r[1] + 1, r[3]),
                    nearestColour(image, r), parts.get(i));
            bounds.put(bound.id, bound);
            found.add(bound);
        }
        Upload upload = new Upload(id, image, found);
        uploads.put(id, upload);
        return upload;
    }

    private Colour nearestColour(BufferedImage image, int[] r) {
        long red = 0, green = 0, blue = 0, n = 0;
        for (int y = r[1]; y < Math.max(r[1] + 1, r[3]); y += 2) {
            for (int x = r[0]; x < Math.max(r[0] + 1, r[2]); x += 2) {
                int rgb = image.getRGB(Math.min(x, image.getWidth() - 1), Math.min(y, image.getHeight() - 1));
                red += rgb >> 16 & 0xFF;
                green += rgb >> 8 & 0xFF;
                blue += rgb & 0xFF;
                n++;
            }
        }
        long r0 = red / n, g0 = green / n, b0 = blue / n;
        return catalogue.colours.values().stream().min(Comparator.comparingLong(c -> {
            long dr = (c.rgb() >> 16 & 0xFF) - r0, dg = (c.rgb() >> 8 & 0xFF) - g0, db = (c.rgb() & 0xFF) - b0;
            return dr * dr + dg * dg + db * db;
        })).orElseThrow();
    }

    /** Stores an uploaded picture for [account] and answers its bounds; 400 when it is no picture. */
    List<Map<String, Object>> upload(Accounts.Account account, byte[] bytes, String base) {
        BufferedImage image = Images.decode(bytes);
        if (image == null) {
            throw new ApiError(400, "The upload is not a picture");
        }
        Upload upload = add(image);
        account.uploads.add(upload.id);
        return json(upload.bounds, base);
    }

    List<Map<String, Object>> bounds(long imageId, String base) {
        return json(upload(imageId).bounds, base);
    }

    private Upload upload(long imageId) {
        Upload upload = uploads.get(imageId);
        if (upload == null) {
            throw new ApiError(404, "No such picture: " + imageId);
        }
        return upload;
    }

    /** Each bound as the app crops it: the whole picture's URL and its corners as fractions of the picture's size. */
    private List<Map<String, Object>> json(List<Bound> list, String base) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Bound b : list) {
            BufferedImage image = upload(b.imageId).image;
            double w = image.getWidth(), h = image.getHeight();
            result.add(obj("boundId", b.id, "imageUrl", base + "/images/visual/" + b.imageId + ".png",
                    "b0", obj("x", b.x0 / w, "y", b.y0 / h), "b1", obj("x", b.x1 / w, "y", b.y1 / h)));
        }
        return result;
    }

    Map<String, Object> homepage(Accounts.Account account, String base) {
        List<Map<String, Object>> examples = new ArrayList<>();
        for (long id : explore) {
            examples.add(obj("imageId", id, "imageUrl", base + "/images/visual/" + id + ".png"));
        }
        List<Map<String, Object>> recent = new ArrayList<>();
        for (int i = account.uploads.size() - 1; i >= 0 && recent.size() < 10; i--) {
            long id = account.uploads.get(i);
            recent.add(obj("imageId", id, "imageUrl", base + "/images/visual/" + id + ".png"));
        }
        return obj("showRecentOnTop", !recent.isEmpty(), "explore", examples, "recent", recent);
    }

    /** The products for a bound; [sort]: 0 popular, 1 lowest price, 2 highest price, 3 newest. */
    List<Product> offers(int boundId, int sort, Accounts.Account account) {
        Bound bound = bounds.get(boundId);
        if (bound == null) {
            throw new ApiError(404, "No such bound: " + boundId);
        }
        List<Product> matching = catalogue.select(new Catalogue.Query(), account, 0).stream()
                .filter(p -> p.colour() == bound.colour && (bound.part == null || bound.part.equals(part(p)))).toList();
        return switch (sort) {
            case 1 -> catalogue.sort(matching, 1, 0);
            case 2 -> catalogue.sort(matching, 1, 1);
            case 3 -> catalogue.sort(matching, 2, 1);
            default -> catalogue.sort(matching, 0, 1);
        };
    }

    private String part(Product p) {
        for (Catalogue.Category c = p.category(); c != null; c = c.parent() == null ? null : catalogue.categories.get(c.parent())) {
            if (c.part() != null) {
                return c.part();
            }
        }
        return null;
    }

    byte[] picture(long imageId) {
        return Images.png(upload(imageId).image);
    }
}
