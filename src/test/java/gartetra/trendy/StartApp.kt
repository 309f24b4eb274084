package gartetra.trendy

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.ApiServer
import java.io.File

/**
 * The README's start command (not one of the tests): the replacement API server and the app from
 * its launcher, or from the `glamitrendy://` link given as -Ddeeplink=...; prints the texts the
 * screen shows and writes the screen to a PNG file (-Dpng=..., target/app-start.png by default).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        // on the port the app's settings name, which a region's apiDomain points at again
        val server = AppHost.serve(ApiServer.DEFAULT_PORT)
        try {
            val link = System.getProperty("deeplink").orEmpty()
            val screen = AppHost.start(if (link.isBlank()) AppHost.launcherIntent() else AppHost.viewIntent(link))
            AppHost.settle(3000)
            println("== ${AppHost.chain.joinToString(" -> ")}, against ${server.baseUrl()}")
            AppHost.texts(screen.window.decorView).forEach(::println)
            val png = File(System.getProperty("png").orEmpty().ifBlank { "target/app-start.png" })
            AppHost.screenshot(screen, png)
            println("== screen written to ${png.absolutePath}")
        } finally {
            AppHost.stop()
            server.stop()
        }
    }
}
