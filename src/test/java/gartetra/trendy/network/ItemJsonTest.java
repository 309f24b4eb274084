/*
 * Checks how a product is read from and written to JSON, using the Moshi instance the app's module
 * builds and one fixed payload. One test reads the payload, checks a few mapped fields and one
 * derived value, then writes the product out and reads it back. The other test removes a required
 * key and checks the error the generated adapter throws.
 */
package gartetra.trendy.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.di.MoshiModule;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import gartetra.trendy.network.model.Item;
import gartetra.trendy.network.model.ItemJsonAdapter;
import org.junit.Test;

public class ItemJsonTest {
    /**
     * One product with every key filled in, and nullable keys written out as null. The second test
     * takes the name pair out of this same string.
     */
    private static final String ITEM = "{\"itemId\":7,\"name\":\"Linen dress\",\"image\":\"http://127.0.0.1/i/7.png\","
            + "\"description\":null,\"category\":\"Dresses\",\"price\":45.0,\"priceOld\":60.0,\"cpc\":0.2,"
            + "\"images\":[\"http://127.0.0.1/i/7.png\"],\"urls\":{\"gartetra\":\"g/7\",\"shop\":\"s/7\"},"
            + "\"brand\":{\"tagId\":3,\"name\":\"Nordi\",\"logo\":null},"
            + "\"shop\":{\"tagId\":2,\"name\":\"Shop A\",\"languageName\":null,\"currency\":\"EUR\",\"returnPolicy\":null,"
            + "\"deliveryInDays\":3,\"reviewStatus\":1},\"labels\":[],"
            + "\"sizes\":[{\"value\":\"M\",\"active\":true,\"link\":null}],\"iLikeIt\":true,\"disliked\":false,"
            + "\"status\":true,\"sustainable\":false,\"voucher\":null,\"availability\":null,\"deliveryPrice\":null,"
            + "\"international\":null,\"reviewsInfo\":null,\"origin\":1,\"flags\":null}";

    private final JsonAdapter<Item> adapter = MoshiModule.provideMoshi().adapter(Item.class);

    @Test
    public void productRoundTripsThroughTheGeneratedAdapter() throws Exception {
        // Moshi's code-generated adapters report themselves by this name, so the check fails if
        // the lookup gives any other adapter for Item.
        assertTrue(adapter.toString().contains("GeneratedJsonAdapter(Item)"));
        Item item = adapter.fromJson(ITEM);
        assertEquals(7, item.getItemId());
        assertTrue(item.isLiked());
        assertEquals("M", item.getSizes().get(0).getValue());
        // The value is derived rather than read: a price of 45.0 against a priceOld of 60.0 is a
        // cut of 15 out of 60, which the test expects as 25.
        assertEquals(Integer.valueOf(25), item.getSalePercentage());
        assertEquals(item, adapter.fromJson(adapter.toJson(item)));
        // The liked flag is read from the key iLikeIt and written back under that same key, so the
        // round trip keeps the JSON name.
        assertTrue(adapter.toJson(item).contains("\"iLikeIt\":true"));
    }

    @Test
    public void missingRequiredFieldIsReported() throws Exception {
        try {
            // The trailing comma is removed with the pair, so the rest of the JSON stays
            // well-formed and only the required key is absent.
            new ItemJsonAdapter(MoshiModule.provideMoshi()).fromJson(ITEM.replace("\"name\":\"Linen dress\",", ""));
            fail();
        } catch (JsonDataException e) {
            // The $ path is the document root, where the name key was.
            assertEquals("Required value 'name' missing at $", e.getMessage());
        }
    }
}
