package app.veldenix

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.sun.net.httpserver.HttpServer
import gartetra.trendy.AppHost
import gartetra.trendy.ServerRule
import gartetra.trendy.signIn
import gartetra.trendy.lib.ui.view.BottomNavigation
import gartetra.trendy.ui.main.MainActivity
import gartetra.trendy.ui.veldenix.results.VeldeNixResultsActivity
import network.HostnameInterceptor
import api.ApiConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.FakeMediaProvider
import stubserver.ApiServer
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import kotlin.math.abs

/** Search by photo (the Discover tab) and its results, from the app's start against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "cs")
class VisualSearchTest {

    @get:Rule
    val served = ServerRule()
    private val server get() = served.server

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        signIn()
    }

    @Test
    fun theTabAsksForAccessListsTheNewestScreenshotsAndSendsACameraPhotoToTheResults() {
        // seven pictures on the device, one of them from the camera's folder
        val shots = (1..7).map { photo("shot$it.png", if (it == 3) "Pictures/Camera/" else "Pictures/Screenshots/", it) }

        val main = openTab()
        val intro = main.requireViewById<TextView>(ViewIds.introButton)
        assertEquals("Allow access", intro.text.toString())
        intro.performClick()
        AppHost.settle(500)
        // the user allows the camera in the system's prompt
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.CAMERA)
        main.requireViewById<View>(ViewIds.permissionsButton).performClick()
        assertTrue(AppHost.settle(3000) { main.findViewById<RecyclerView>(ViewIds.HOMEPAGE_LIST)?.adapter?.itemCount == 3 })
        val home = main.requireViewById<RecyclerView>(ViewIds.HOMEPAGE_LIST)

        // the gallery entry, then the five newest screenshots, newest first
        val strip = at(home, 1).findViewById<RecyclerView>(ViewIds.recyclerView)
        assertEquals(6, strip.adapter!!.itemCount)
        at(strip, 1).performClick()
        AppHost.settle(300)
        assertEquals(shots[6].toString(), shadowOf(AppHost.app).nextStartedActivity.getStringExtra("fileUri"))
        // the server's example outfits: one opens the results of its picture
        val explore = at(home, 2).findViewById<RecyclerView>(ViewIds.recyclerView)
        assertEquals(3, explore.adapter!!.itemCount)
        at(explore, 0).performClick()
        AppHost.settle(300)
        assertEquals(1L, shadowOf(AppHost.app).nextStartedActivity.getLongExtra("imageId", -1))

        // the upload tile opens the camera, which writes its photo where the app asked
        at(home, 0).performClick()
        AppHost.settle(300)
        val camera = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        assertEquals("gartetra.trendy.fileprovider", output.authority)
        AppHost.app.contentResolver.openOutputStream(output)!!.use { outfit(400, 640, Color.WHITE, Color.BLUE).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null)
        AppHost.settle(300)
        val results = shadowOf(AppHost.app).nextStartedActivity
        assertEquals(VeldeNixResultsActivity::class.java.name, results.component!!.className)
        assertEquals(output.toString(), results.getStringExtra("fileUri"))
    }

    @Test
    fun aChosenPhotoIsUploadedItsBoundsLoadTheirOffersWhichSortAndTakeLikesAndHides() {
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.CAMERA)
        val picked = photo("outfit.png", "Pictures/", 1, outfit(300, 480, Color.WHITE, Color.BLUE))
        val main = openTab()
        main.requireViewById<TextView>(ViewIds.introButton).apply { assertEquals("Continue", text.toString()) }.performClick()
        assertTrue(AppHost.settle(3000) { main.findViewById<RecyclerView>(ViewIds.HOMEPAGE_LIST)?.adapter?.itemCount == 3 })
        val home = main.requireViewById<RecyclerView>(ViewIds.HOMEPAGE_LIST)

        // the gallery entry of the strip: the user picks the photo there
        at(at(home, 1).findViewById(ViewIds.recyclerView), 0).performClick()
        AppHost.settle(300)
        val gallery = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(picked))
        AppHost.settle(300)
        val results = AppHost.start(shadowOf(AppHost.app).nextStartedActivity)

        val bounds = results.requireViewById<RecyclerView>(ViewIds.bounds)
        val products = results.requireViewById<RecyclerView>(ViewIds.products)
        assertTrue(AppHost.settle(8000) { bounds.adapter!!.itemCount == 2 && offers(products).isNotEmpty() })
        assertEquals(100, results.requireViewById<ProgressBar>(ViewIds.upload_progress_bar).progress)
        // each bound shows its part of the photo: a white top, blue trousers
        assertTrue(AppHost.settle(5000) { near(centre(bounds, 0), Color.WHITE) && near(centre(bounds, 1), Color.BLUE) })
        // the upper bound is chosen first; the lower one loads other offers
        val upper = offers(products)
        at(bounds, 1).performClick()
        assertTrue(AppHost.settle(5000) { offers(products).isNotEmpty() && offers(products) != upper })

        // sorting: the four options, the chosen one marked, prices rising
        val sort = at(products, 0) as RecyclerView
        assertEquals(4, sort.adapter!!.itemCount)
        assertEquals(listOf("Most popular", "Lowest price", "Highest price"), (0..2).map { (at(sort, it) as TextView).text.toString() })
        assertTrue(at(sort, 0).isActivated)
        at(sort, 1).performClick()
        assertTrue(AppHost.settle(5000) { offers(products).isNotEmpty() && sort.findViewHolderForAdapterPosition(1)?.itemView?.isActivated == true })
        val prices = offers(products).map { it.second }
        assertEquals(prices.sorted(), prices)
        assertTrue(offers(products).size >= 2)

        // like the first, hide the second: it leaves the list with a notice
        val (liked, hidden) = offers(products).take(2)
        cards(products)[0].findViewById<View>(ViewIds.like_button).performClick()
        // a like brings products similar to it, in a carousel
        assertTrue(AppHost.settle(3000) { (1 until products.adapter!!.itemCount).any { similar(products, it) > 0 } })
        cards(products)[1].findViewById<View>(ViewIds.dislike_button).performClick()
        assertTrue(AppHost.settle(3000) { hidden !in offers(products) })
        assertEquals("Product hidden. You will not see it in the results again.", results.requireViewById<TextView>(ViewIds.notice).text.toString())
        // the server has both: reloaded, the hidden one is gone and the liked one shows as liked
        at(sort, 0).performClick()
        assertTrue(AppHost.settle(5000) { sort.findViewHolderForAdapterPosition(0)?.itemView?.isActivated == true && offers(products).isNotEmpty() })
        assertFalse(hidden in offers(products))
        val likedCard = cards(products)[offers(products).indexOf(liked)]
        assertEquals(View.GONE, likedCard.findViewById<View>(ViewIds.dislike_indicator).visibility)
    }

    @Test
    fun switchedOffAndFailedCallsShowAsTheCodeMapsThem() {
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.CAMERA)
        val picked = photo("outfit.png", "Pictures/", 1, outfit(300, 480, Color.WHITE, Color.BLUE))
        val gate = Gate(server)
        try {
            // switched off: the tab shows its notice in place of the list
            gate.answer = { 410 }
            val main = openTab()
            main.requireViewById<View>(ViewIds.introButton).performClick()
            assertTrue(AppHost.settle(3000) { main.findViewById<View>(ViewIds.SEARCH_DISABLED_LAYOUT)?.visibility == View.VISIBLE })
            assertEquals(View.GONE, main.requireViewById<View>(ViewIds.HOMEPAGE_LIST).visibility)

            val upload = VeldeNixResultsActivity.createFileUriIntent(AppHost.app, picked)
            lateinit var results: Activity
            fun error(intent: Intent): List<String> {
                results = AppHost.start(intent)
                AppHost.settle(3000) { results.requireViewById<View>(ViewIds.error_layout).visibility == View.VISIBLE }
                return AppHost.texts(results.requireViewById(ViewIds.error_layout)) +
                    listOf("bounds " + results.requireViewById<View>(ViewIds.bounds_holder).isShown)
            }
            assertEquals(listOf("Search with a photo is off", "Search with a photo is not available in your region.", "bounds false"), error(upload))
            gate.answer = { if (it.startsWith("/visual-search/images")) 500 else null }
            assertEquals(listOf("Could not upload the photo", "Something went wrong. Please try again.", "bounds true"), error(upload))
            // an upload answered with no bounds at all
            gate.answer = { if (it.startsWith("/visual-search/images")) 204 else null }
            assertEquals(listOf("No product found in the photo", "Something went wrong. Please try again.", "bounds true"), error(upload))
            gate.answer = { null }
            assertEquals(listOf("No product found in the photo", "Something went wrong. Please try again.", "bounds true"),
                error(VeldeNixResultsActivity.createImageIntent(AppHost.app, 999)))

            // the offers fail: a retry, which finds none left for the bound
            gate.answer = { if (it.endsWith("/offers")) 500 else null }
            assertEquals(listOf("Could not load the products", "Try again", "bounds true"), error(VeldeNixResultsActivity.createImageIntent(AppHost.app, 1)))
            gate.answer = { if (it.endsWith("/offers")) 204 else null }
            results.requireViewById<View>(ViewIds.btn_retry_products).performClick()
            assertTrue(AppHost.settle(3000) { AppHost.texts(results.requireViewById(ViewIds.error_layout)) == listOf("No similar products found") })
        } finally {
            gate.stop()
        }
    }

    @Test
    fun aBoundCropsItsFractionOfThePicture() {
        // left half red, right half green; the top quarter's row is black
        val picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        Canvas(picture).apply {
            drawColor(Color.RED)
            drawRect(100f, 0f, 200f, 100f, Paint().apply { color = Color.GREEN })
            drawRect(0f, 0f, 200f, 25f, Paint().apply { color = Color.BLACK })
        }
        val crop = VeldeNixBoundTransformation(0.25, 0.75, 0.25, 1.0)
            .transform(AppHost.app, BitmapResource.obtain(picture, BitmapPoolAdapter())!!, 100, 100).get()
        assertEquals(100, crop.width)
        assertEquals(75, crop.height)
        assertEquals(Color.RED, crop.getPixel(0, 0))
        assertEquals(Color.GREEN, crop.getPixel(99, 74))
        assertNotEquals(VeldeNixBoundTransformation(0.25, 0.75, 0.25, 1.0), VeldeNixBoundTransformation(0.25, 0.75, 0.0, 1.0))
    }

    /** Signed in, the app started from its launcher, on the Discover tab. */
    private fun openTab(): MainActivity {
        val main = AppHost.start(AppHost.launcherIntent()) as MainActivity
        main.requireViewById<BottomNavigation>(ViewIds.bottomNavigation).getChildAt(1).performClick()
        assertTrue(AppHost.settle(3000) { main.findViewById<View>(ViewIds.introButton)?.isShown == true })
        assertTrue((main as AppCompatActivity).supportFragmentManager.findFragmentByTag("actual-fragment") is InjectableFragment)
        return main
    }

    /** A picture in the device's media store, added [order]-th. */
    private fun photo(name: String, folder: String, order: Int, picture: Bitmap = outfit(300, 480, Color.RED, Color.RED)): Uri {
        val resolver = AppHost.app.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.RELATIVE_PATH, folder)
        })!!
        resolver.openOutputStream(uri)!!.use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // the store stamps the time of the insert; the order of the pictures is this test's
        resolver.update(uri, ContentValues().apply { put(MediaStore.Images.Media.DATE_ADDED, 1_000L + order) }, null, null)
        return uri
    }

    /** A portrait picture: [top] over [bottom]. */
    private fun outfit(width: Int, height: Int, top: Int, bottom: Int) = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
        eraseColor(top)
        Canvas(this).drawRect(0f, height / 2f, width.toFloat(), height.toFloat(), Paint().apply { color = bottom })
    }

    /** The view at [position] of [list], once it is laid out. */
    private fun at(list: RecyclerView, position: Int): View {
        AppHost.settle(3000) { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The colour in the middle of the [position]-th bound's picture as drawn. */
    private fun centre(bounds: RecyclerView, position: Int): Int {
        val image = at(bounds, position).findViewById<View>(ViewIds.boundImage)
        val drawn = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        image.draw(Canvas(drawn))
        return drawn.getPixel(image.width / 2, image.height / 2)
    }

    /** Colours alike but for what the photo's JPEG copy changes. */
    private fun near(colour: Int, other: Int) = listOf(16, 8, 0).all { abs((colour shr it and 255) - (other shr it and 255)) < 12 }

    /** The product cards shown, in order (carousels of similar items left out). */
    private fun cards(products: RecyclerView): List<View> = (1 until (products.adapter?.itemCount ?: 0))
        .mapNotNull { products.findViewHolderForAdapterPosition(it)?.itemView }.filter { it !is RecyclerView && it.findViewById<View>(ViewIds.LIST) == null && it.findViewById<View>(ViewIds.brand) != null }

    /** The number of similar products the carousel at [position] shows (0 for a product card). */
    private fun similar(products: RecyclerView, position: Int) =
        products.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<RecyclerView>(ViewIds.LIST)?.adapter?.itemCount ?: 0

    /** The offers shown: brand and the price it starts with. */
    private fun offers(products: RecyclerView): List<Pair<String, Int>> = cards(products).map {
        it.findViewById<TextView>(ViewIds.brand).text.toString() to it.findViewById<TextView>(ViewIds.price).text.takeWhile { c -> c.isDigit() }.toString().toInt()
    }

    /** Stands before the replacement server: the status [answer] gives a path, else the server's own answer. */
    private class Gate(upstream: ApiServer) {
        @Volatile
        var answer: (String) -> Int? = { null }
        private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

        init {
            http.createContext("/") { exchange ->
                exchange.use {
                    val status = answer(exchange.requestURI.path)
                    if (status != null) {
                        exchange.sendResponseHeaders(status, -1)
                        return@use
                    }
                    val call = URL(upstream.baseUrl().trimEnd('/') + exchange.requestURI).openConnection() as HttpURLConnection
                    call.requestMethod = exchange.requestMethod
                    exchange.requestHeaders.filterKeys { it.lowercase() !in setOf("host", "content-length", "transfer-encoding", "connection") }
                        .forEach { (name, values) -> values.forEach { call.addRequestProperty(name, it) } }
                    if (exchange.requestMethod != "GET") {
                        call.doOutput = true
                        call.outputStream.use { exchange.requestBody.copyTo(it) }
                    }
                    val body = (if (call.responseCode < 400) call.inputStream else call.errorStream)?.readBytes() ?: ByteArray(0)
                    call.getHeaderField("Content-Type")?.let { exchange.responseHeaders.add("Content-Type", it) }
                    exchange.sendResponseHeaders(call.responseCode, if (body.isEmpty()) -1 else body.size.toLong())
                    exchange.responseBody.write(body)
                }
            }
            http.start()
            AppHost.single<HostnameInterceptor>("hostnameInterceptor").setHost(ApiConfig.buildUrl("http://127.0.0.1:${http.address.port}/"))
        }

        fun stop() = http.stop(0)
    }
}
