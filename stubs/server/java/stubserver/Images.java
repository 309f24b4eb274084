package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in backend: the images it serves. Products, logos and trends are plain
 * placeholders, one solid colour each; uploaded pictures are kept as PNG.
 */
final class Images {

    /** Colours for logos and trends, picked by name so that each keeps its own. */
    private static final int[] PALETTE = {0x5C6BC0, 0x26A69A, 0xEF6C00, 0x8D6E63, 0xAB47BC, 0x42A5F5, 0x9CCC65, 0xEC407A};

    private final Map<String, byte[]> cache = new HashMap<>();

    static BufferedImage solid(int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        return image;
    }

    static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The picture in [bytes], or null when they hold none ImageIO reads. */
    static BufferedImage decode(byte[] bytes) {
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    static int paletteColour(String name) {
        return PALETTE[Math.floorMod(name.hashCode(), PALETTE.length)];
    }

    /** A cached solid placeholder of [rgb]. */
    synchronized byte[] placeholder(String key, int width, int height, int rgb) {
        return cache.computeIfAbsent(key, k -> png(solid(width, height, rgb)));
    }

    /** The product picture [n] (1 to 3): the product's colour, then a darker and a lighter shade. */
    byte[] product(Catalogue.Product p, int n) {
        int rgb = p.colour().rgb();
        int r = rgb >> 16 & 0xFF, g = rgb >> 8 & 0xFF, b = rgb & 0xFF;
        double f = n == 2 ? 0.7 : 1.0;
        int add = n == 3 ? 60 : 0;
        int shade = Math.min(255, (int) (r * f) + add) << 16 | Math.min(255, (int) (g * f) + add) << 8 | Math.min(255, (int) (b * f) + add);
        return placeholder("p" + p.id() + "-" + n, 240, 320, shade);
    }
}
