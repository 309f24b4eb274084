/*
 * Runs the app's repositories over a real network stack. Each test builds the OkHttp client and
 * Retrofit ApiService that NetworkModule provides, with AppInterceptor, TokenAuthenticator and a
 * HostnameInterceptor pointed at a local ApiServer on a free port. Preferences come from the
 * Robolectric application, so tokens a test stores in AuthPreferences go out with later calls. The
 * tests cover an anonymous token with paged, filtered product lists, registration and sign-in
 * errors, and the authenticator's retries against a separate server that refuses every token.
 */
package app.likes

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.ApiConfig
import api.ApiService
import api.TokenAuthenticator
import app.binding2.AppPreferences
import app.di.MoshiModule
import app.di.NetworkModule
import app.di.PreferencesModule
import app.integration.ViewedItemTracker
import app.session.AuthPreferences
import kotlinx.coroutines.runBlocking
import network.AppInterceptor
import network.HostnameInterceptor
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubserver.ApiServer
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration

/** The repositories over the app's Retrofit client, against the replacement server of stubs/. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {

    private lateinit var server: ApiServer
    private lateinit var app: Application
    /**
     * A field, so a test can move the client to another server after setUp, as the authenticator
     * test does.
     */
    private lateinit var hostnameInterceptor: HostnameInterceptor
    private lateinit var authPreferences: AuthPreferences
    private lateinit var appPreferences: AppPreferences
    private lateinit var api: ApiService

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        appPreferences = PreferencesModule.INSTANCE.provideSettings(app, PreferencesModule.INSTANCE.provideDefaultPreferences(app))
        authPreferences = AuthPreferences(PreferencesModule.INSTANCE.provideClientPreferences(app), appPreferences)
        // The client NetworkModule builds; the region host switch points it at the server's free
        // port, as LanguageChanger does for apiDomain.
        hostnameInterceptor = HostnameInterceptor()
        // Port 0 lets the server take a free port, and baseUrl then carries the port it chose.
        server = ApiServer.start(0, Duration.ofHours(1))
        hostnameInterceptor.setHost(ApiConfig.buildUrl(server.baseUrl()))
        val network = NetworkModule.INSTANCE
        // The lambda reads api only when the authenticator needs an AuthRepository, which is after
        // the assignment below has run. Called any earlier, the lateinit field would throw.
        val authenticator = TokenAuthenticator(app, authPreferences) { AuthRepository(appPreferences, api, authPreferences) }
        val client = network.provideOkHttpClient(AppInterceptor(authPreferences), authenticator, hostnameInterceptor, network.provideLoggingInterceptor())
        api = network.provideApi(network.provideRetrofit(app, client, MoshiModule.provideMoshi()))
    }

    @After
    fun tearDown() {
        // Each test starts its own server in setUp, so each one is stopped here.
        server.stop()
    }

    @Test
    fun anonymousTokenThenHomepageBoxAndFilteredPages() = runBlocking {
        val credentials = AuthRepository(appPreferences, api, authPreferences).requestClientToken()
        // Stored in the AuthPreferences that the client's AppInterceptor was built with, so the
        // calls below carry this anonymous client token.
        authPreferences.accessToken = credentials.accessToken
        authPreferences.synchronizationToken = credentials.synchronizationToken

        val feed = ProductRepository(api, ViewedItemTracker())
        val boxes = feed.searchProducts("women")
        // Takes the first box of type 1 among the women's homepage boxes. 52 is passed as the
        // origin and comes back on every item.
        val box = feed.loadProductsByCategory(boxes.first { it.type == 1 }.id, "women", 52)
        // "Summer sale": women's clothing, cheapest first, eight of them
        assertEquals(listOf(7, 10, 9, 5, 1, 13, 2, 11), box.items.map { it.itemId })
        assertTrue(box.items.all { it.origin == 52 && it.images.size == 3 })

        val products = TrackingRepository(appPreferences, api, ViewedItemTracker())
        val filters = mapOf("categoryId" to "1", "minPrice" to "30", "maxPrice" to "130", "filters" to "blue,black",
            "orderBy" to "1", "order" to "0", "limit" to "2")
        // Offsets 0, 2 and 4 with limit 2 give three pages of two items: ids 5 and 13, then 11 and
        // 12, then 16 and 3.
        val pages = (0..2).map { page -> products.trackWithFilter(filters + ("offset" to "${page * 2}"), 49) }
        assertEquals(listOf(listOf(5, 13), listOf(11, 12), listOf(16, 3)), pages.map { p -> p.map { it.itemId } })
        // Six matches in all, which the three pages cover exactly.
        assertEquals(6L, products.trackEvents(filters).total)
        try {
            // Offset 6 lies past the last of the six matches.
            products.trackWithFilter(filters + ("offset" to "6"), 49)
            fail("an empty page is 204, which the callers read as a NullPointerException")
        } catch (expected: NullPointerException) {
        }
    }

    @Test
    fun wrongPasswordIsA401AndATakenEmailA400WithCode7() = runBlocking {
        val accounts = AuthRepository(appPreferences, api, authPreferences)
        assertTrue(accounts.register("jana@example.com", "secret1", "female").isSuccessful)
        // The same address with a capital letter, which the server counts as already registered.
        val again = accounts.register("Jana@example.com", "other12", "female")
        assertEquals(400, again.code())
        assertEquals(7, JSONObject(again.errorBody()!!.string()).getInt("error"))

        try {
            accounts.signIn("jana@example.com", "wrong-password")
            fail("a wrong password must fail")
        } catch (e: HttpException) {
            // LoginPresenter tells bad credentials (401) from other failures by this code
            assertEquals(401, e.code())
        }
        val credentials = accounts.signIn("jana@example.com", "secret1")
        assertFalse(credentials.refreshToken.isNullOrEmpty())
        assertEquals("female", credentials.gender)
    }

    @Test
    fun tokenAuthenticatorResendsATokenAnotherCallGotAndGivesUpAfterTwoRetries() = runBlocking {
        // a server that finds every access token expired and hands out a new one on each refresh
        val tokensSeen = mutableListOf<String?>()
        var refreshes = 0
        // Listens on loopback on a free port, apart from ApiServer. The client is pointed here
        // below, and this server is stopped in the finally block.
        val refusing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        refusing.createContext("/") { exchange ->
            if (exchange.requestURI.path == "/oauth/token") {
                // Each refresh numbers its token, so the first token handed out is fresh1.
                val body = """{"access_token":"fresh${++refreshes}","refresh_token":"refresh"}""".toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            } else {
                tokensSeen += exchange.requestHeaders.getFirst("Authorization")
                // meanwhile another call has stored a new token
                if (tokensSeen.size == 1) authPreferences.accessToken = "other"
                exchange.responseHeaders.add("WWW-Authenticate", "Bearer error=\"expired_token\"")
                // A length of -1 sends the 401 with no body.
                exchange.sendResponseHeaders(401, -1)
                exchange.close()
            }
        }
        refusing.start()
        hostnameInterceptor.setHost("http://127.0.0.1:${refusing.address.port}/")
        authPreferences.accessToken = "stale"
        authPreferences.refreshToken = "refresh"
        try {
            UserRepository(api).loadUser(0)
            fail("the call keeps its 401")
        } catch (e: HttpException) {
            assertEquals(401, e.code())
        } finally {
            refusing.stop(0)
        }
        // Trace: stale is refused, and the token now stored (other) is resent without a refresh.
        // When that is refused, one refresh yields fresh1. When fresh1 is refused too, the call
        // fails with its 401.
        assertEquals(listOf("Bearer stale", "Bearer other", "Bearer fresh1"), tokensSeen)
        // Only one refresh happens, because the first retry reused the token that was already
        // stored.
        assertEquals(1, refreshes)
    }
}
