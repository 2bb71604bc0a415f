package com.jalbevo.host

import dalvik.system.DexFile

import java.io.File
import java.net.JarURLConnection
import java.util.Collections
import java.util.Enumeration

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's part for ARouter on the JVM: ARouter.init finds its route loaders by listing the
 * classes of the app's dex files. Here there is no dex, so every "dex file" lists the classes of
 * package com.alibaba.android.arouter.routes found on the class path.
 */
@Implements(DexFile::class)
class ShadowDexFile {

    @Implementation
    protected fun __constructor__(fileName: String) {
    }

    @Implementation
    fun entries(): Enumeration<String> = Collections.enumeration(routeClasses())

    @Implementation
    fun close() {
    }

    companion object {
        private const val PACKAGE = "com.alibaba.android.arouter.routes"

        @Implementation
        @JvmStatic
        fun loadDex(sourcePathName: String, outputPathName: String?, flags: Int): DexFile =
            DexFile(sourcePathName)

        fun routeClasses(): List<String> {
            val names = mutableListOf<String>()
            val dir = PACKAGE.replace('.', '/')
            for (url in ShadowDexFile::class.java.classLoader!!.getResources(dir)) {
                when (url.protocol) {
                    "file" -> File(url.toURI()).list()?.filter { it.endsWith(".class") }
                        ?.forEach { names += "$PACKAGE.${it.removeSuffix(".class")}" }
                    "jar" -> (url.openConnection() as JarURLConnection).jarFile.entries().toList()
                        .map { it.name }.filter { it.startsWith("$dir/") && it.endsWith(".class") }
                        .forEach { names += it.removeSuffix(".class").replace('/', '.') }
                }
            }
            return names
        }
    }
}
