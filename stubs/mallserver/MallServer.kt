/*
 * Stand-in for the app's backend (ApiClient.host), which can't be had: a small working server on the
 * JDK's HTTP server. It keeps its data in memory (MallData, seeded from the seed folder), reads the JSON
 * body that the app sends, checks the "token" header that TokenInterceptor sets, and answers
 * {code, message, data}: code 0 with data on success (a handler's text answer is also the message), code 1 with a message for a refused request,
 * code 403 for a token it doesn't know. Each area's endpoints are in its *Endpoints.kt file.
 */
package mallserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.net.InetSocketAddress
import java.util.concurrent.Executors

class MallServer private constructor(private val http: HttpServer) {
    /** What the app's ApiClient.host is set to. */
    val url: String get() = "http://127.0.0.1:${http.address.port}$BASE"

    fun stop() = http.stop(0)

    companion object {
        const val BASE = "/mall-web/"
        val gson: Gson = GsonBuilder().serializeNulls().create()
        private val routes = mutableMapOf<String, Route>()

        private class Route(val open: Boolean, val handler: (Call) -> Any?)

        /** An endpoint that needs a signed-in user (a known token). */
        fun post(path: String, handler: (Call) -> Any?) {
            routes[path] = Route(false, handler)
        }

        /** An endpoint that answers without a token (sign-in, register, version). */
        fun open(path: String, handler: (Call) -> Any?) {
            routes[path] = Route(true, handler)
        }

        fun start(port: Int = 0): MallServer {
            if (routes.isEmpty()) {
                UserEndpoints.register()
                ShopEndpoints.register()
                CoinEndpoints.register()
                MineEndpoints.register()
                AccountEndpoints.register()
            }
            MallData.reset()
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            http.createContext(BASE) { exchange -> answer(exchange) }
            http.executor = Executors.newFixedThreadPool(4)
            http.start()
            return MallServer(http)
        }

        private fun answer(exchange: HttpExchange) {
            val envelope = JsonObject()
            try {
                val path = exchange.requestURI.path.removePrefix(BASE)
                val route = routes[path] ?: throw Refused("没有这个接口: $path", 404)
                val token = exchange.requestHeaders.getFirst("token").orEmpty()
                val user = synchronized(MallData) { MallData.tokens[token]?.let { MallData.user(it) } }
                if (!route.open && user == null) throw Refused("登录已过期，请重新登录", 403)
                val call = Call(path, exchange.requestHeaders.getFirst("Content-Type").orEmpty(),
                    exchange.requestBody.readBytes(), user, token)
                val data = synchronized(MallData) { route.handler(call) }
                envelope.addProperty("code", 0)
                envelope.addProperty("message", (data as? String) ?: "操作成功")
                envelope.add("data", gson.toJsonTree(data))
            } catch (e: Refused) {
                envelope.addProperty("code", e.code)
                envelope.addProperty("message", e.message)
            } catch (e: Exception) {
                e.printStackTrace()
                envelope.addProperty("code", 500)
                envelope.addProperty("message", "服务器错误: $e")
            }
            val bytes = gson.toJson(envelope).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }

        /** Runs the server alone: `java ... mallserver.MallServer [port]`. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 8080)
            println("mall server at ${server.url}")
        }
    }
}

/** A refused request: answered with this code and message. */
class Refused(message: String, val code: Int = 1) : RuntimeException(message)

/** One request: its JSON body (or multipart parts), and the signed-in user when the token is known. */
class Call(val path: String, contentType: String, raw: ByteArray, val user: User?, val token: String) {
    val body: JsonObject = if (contentType.startsWith("application/json") && raw.isNotEmpty())
        JsonParser.parseString(String(raw, Charsets.UTF_8)).asJsonObject else JsonObject()
    val parts: Map<String, ByteArray> = if (contentType.startsWith("multipart/")) multipart(contentType, raw) else emptyMap()

    /** The signed-in user of an endpoint registered with post(). */
    val me: User get() = user!!

    fun str(key: String): String = body.get(key)?.takeUnless { it.isJsonNull }?.asString ?: ""

    /** A required value: an empty one is refused with msg. */
    fun need(key: String, msg: String): String = str(key).ifEmpty { throw Refused(msg) }

    fun int(key: String, default: Int = 0): Int = str(key).toIntOrNull() ?: default

    /** One page of list in the shape of the app's paged beans (content, total, totalPages...). */
    fun <T> page(list: List<T>): Map<String, Any?> {
        val size = int("pageSize", 10).coerceAtLeast(1)
        val number = int("currPage", 1).coerceAtLeast(1)
        val from = ((number - 1) * size).coerceAtMost(list.size)
        val content = list.subList(from, (from + size).coerceAtMost(list.size))
        return mapOf(
            "content" to content, "pageNumber" to number, "pageSize" to size, "total" to list.size,
            "totalPages" to (list.size + size - 1) / size, "baseSearch" to null,
            "pageable" to mapOf("pageNumber" to number, "pageSize" to size, "startPos" to from)
        )
    }

    private fun multipart(contentType: String, raw: ByteArray): Map<String, ByteArray> {
        val boundary = ("--" + contentType.substringAfter("boundary=").trim('"')).toByteArray(Charsets.ISO_8859_1)
        val text = String(raw, Charsets.ISO_8859_1)
        val parts = mutableMapOf<String, ByteArray>()
        for (piece in text.split(String(boundary, Charsets.ISO_8859_1))) {
            val head = piece.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            parts[name] = piece.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
        return parts
    }
}
