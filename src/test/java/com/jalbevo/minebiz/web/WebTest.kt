/*
 * Opens the same web activity twice through the router. The first time it gets a title and the
 * hasTitle flag, and the title bar shows the given title. The second time it gets only a URL, and
 * the layout has no title view at all. In both cases the WebView's shadow is asked for the last
 * URL loaded, which must be the showUrl extra.
 */
package com.jalbevo.minebiz.web

import android.webkit.WebView
import android.widget.TextView

import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest
import com.jalbevo.minebiz.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 100: the web screen, with the app's title bar or full screen. */
class WebTest : AppTest() {

    @Test
    fun webScreenShowsThePageWithOrWithoutTitle() {
        val url = "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1"
        val titled = AppHost.route("/mine/JinZhi/CommonWebNoTitleActivity") {
            withString("showUrl", url).withString("title", "客服").withBoolean("hasTitle", true)
        }
        assertEquals("客服", titled.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(url, shadowOf(titled.findViewById<WebView>(R.id.wbContent)).lastLoadedUrl)

        val bare = AppHost.route("/mine/JinZhi/CommonWebNoTitleActivity") { withString("showUrl", "https://m.mall.example/banner/1") }
        assertNull(bare.findViewById<TextView>(R.id.tvTitle))
        assertEquals("https://m.mall.example/banner/1", shadowOf(bare.findViewById<WebView>(R.id.wbContent)).lastLoadedUrl)
    }
}
