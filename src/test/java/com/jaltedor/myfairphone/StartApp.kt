/*
 * The server is opened with use around the whole launch, so it listens while the activity is built
 * and drawn, and it is stopped even when either step throws.
 */
package com.jaltedor.myfairphone

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import zendesk.server.ZendeskServer

/**
 * Starts the app in its host, Robolectric, as README.md says: the host creates App and the
 * manifest's launcher activity, beside the Zendesk server replacement on the port of the app's
 * Zendesk URL. What the screen shows is written to target/app.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Uri gives -1 when the URL names no port, and InetSocketAddress rejects -1, so
        // zendesk_url must carry a port.
        val port = Uri.parse(app.getString(R.string.zendesk_url)).port
        ZendeskServer(File("stubs/zendesk-server/requests.json"), port).use {
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val launcher = Class.forName(launch.component!!.className) as Class<Activity>
            // setup takes the activity through resume and makes it visible, so the decor view is
            // laid out; createBitmap throws on a zero width or height.
            val view = Robolectric.buildActivity(launcher, launch).setup().get().window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/app.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
