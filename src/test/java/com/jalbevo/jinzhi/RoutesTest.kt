/*
 * Checks ARouter's generated group tables against the app. Every declared route must open its
 * activity when given its declared extras, and every path literal passed to build( in the main
 * sources must appear in a table. tables merges the home, mine, shop and user groups into one map
 * sorted by path.
 */
package com.jalbevo.jinzhi

import android.app.Activity

import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$home`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$mine`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$shop`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$user`
import com.jalbevo.host.AppHost
import com.jalbevo.host.AppTest

import java.io.File
import java.util.TreeMap

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class RoutesTest : AppTest() {

    /**
     * A TreeMap keeps the paths sorted, so routes are visited in a fixed order; a path declared in
     * two groups keeps the later group's entry.
     */
    private fun tables(): Map<String, RouteMeta> = TreeMap<String, RouteMeta>().apply {
        listOf(`ARouter$$Group$$home`(), `ARouter$$Group$$mine`(), `ARouter$$Group$$shop`(), `ARouter$$Group$$user`())
            .forEach { it.loadInto(this) }
    }

    @Test
    fun everyRouteOpensItsScreenWithTheExtrasItDeclares() {
        AppHost.signIn()
        for ((path, meta) in tables()) {
            ARouter.getInstance().build(path).apply {
                // paramsType maps each extra's key to a type code; the code passes a boolean for
                // 0, an int for 3 and the string "1" for every other code.
                meta.paramsType?.forEach { (key, type) ->
                    when (type) {
                        0 -> withBoolean(key, true)
                        3 -> withInt(key, 1)
                        else -> withString(key, "1")
                    }
                }
            }.navigation()
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            // The path is the assertion message, so a failure names the broken route.
            assertEquals(path, meta.destination.name, intent.component!!.className)
            // As on a device, a screen missing from the manifest can't be started (NameNotFoundException).
            RuntimeEnvironment.getApplication().packageManager.getActivityInfo(intent.component!!, 0)
            @Suppress("UNCHECKED_CAST")
            val screen = Robolectric.buildActivity(meta.destination as Class<Activity>, intent).setup().get()
            AppHost.settle(100)
            assertTrue(path, meta.destination.isInstance(screen))
        }
    }

    @Test
    fun everyPathTheCodeNavigatesToIsInATable() {
        // Paths are read relative to the working directory, so the test must run from the module
        // root. The regex takes the first string literal starting with / inside build(, allowing
        // whitespace after the parenthesis: build( "/home/JinZhi/HomeActivity" ) yields
        // /home/JinZhi/HomeActivity.
        val paths = File("src/main/java").walk().filter { it.extension == "kt" || it.extension == "java" }
            .flatMap { Regex("""build\(\s*"(/[^"]+)"""").findAll(it.readText()).map { m -> m.groupValues[1] } }
            .toSortedSet()
        // The lower bound catches a walk that finds no sources, which would make the next check
        // pass with nothing compared.
        assertTrue(paths.size > 50)
        // Comparing to the empty set makes a failure message list every path that is missing from
        // the tables.
        assertEquals(emptySet<String>(), paths - tables().keys)
    }
}
