// Stand-in for the hospital's backend: an HTTP server on 127.0.0.1 (a free port) answering the
// app's REST endpoints (APIEndpoints: all POST, JSON bodies) under /carewaremob/webresources/,
// computed from the request and the Store. Routes come from one file per area (AuthRoutes.kt,
// PatientProfileRoutes.kt, PatientServicesRoutes.kt, NotificationRoutes.kt, UserRoutes.kt,
// AccountRoutes.kt, RecordsRoutes.kt, AppointmentRoutes.kt...). Every request is logged to stdout
// with its status, as is every secret the server generates.
package com.ats.hospital.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors

/** One request: its path below the base path, headers and body text. */
class Call(val path: String, private val headers: Headers, val body: String, val bytes: ByteArray = body.toByteArray()) {

    /** The token of "Authorization: Bearer <token>", or null. */
    val token: String?
        get() {
            val value = headers.getFirst("Authorization")?.trim() ?: return null
            if (!value.startsWith("Bearer ", ignoreCase = true)) return null
            return value.substring("Bearer ".length).trim().takeIf { it.isNotEmpty() }
        }

    /** The Host header: this server's address as the app reached it. */
    val host: String?
        get() = headers.getFirst("Host")

    /** Accept-Language ("en", "ar") asks for Arabic. */
    val arabic: Boolean
        get() = headers.getFirst("Accept-Language")?.trim()?.startsWith("ar", ignoreCase = true) == true

    /** The body as a JSON object; anything else is a 400. */
    fun json(): JsonObject {
        val element = try {
            JsonParser.parseString(body)
        } catch (e: JsonParseException) {
            throw ApiError(400, "Malformed JSON body: ${e.message}")
        }
        if (element == null || !element.isJsonObject) throw ApiError(400, "The body must be a JSON object")
        return element.asJsonObject
    }

    /** English or Arabic text, by langId (1 English, 2 Arabic) when the body has one, else by Accept-Language. */
    fun text(english: String, arabicText: String, langId: Int? = null): String =
        if (langId?.let { it == 2 } ?: arabic) arabicText else english
}

/** An answer: HTTP status and JSON body. */
class Reply(val status: Int, val body: JsonElement) {
    companion object {
        fun ok(body: Any): Reply = Reply(200, HospitalServer.GSON.toJsonTree(body))
    }
}

/** An answer of the form {"result": ...} (the responses named ...Response). */
internal class ResultAnswer(@SerializedName("result") val result: Any)

/** Ends a request with an error status and a JSON body {"message": ...} plus the given fields. */
class ApiError(val status: Int, message: String, private val fields: Map<String, Any?> = emptyMap()) :
    RuntimeException(message) {
    fun body(): JsonElement = HospitalServer.GSON.toJsonTree(mapOf("message" to message) + fields)
}

typealias Route = (Call) -> Reply

/** A required string field of a request body; missing or not a string is a 400. */
fun JsonObject.requiredString(name: String): String {
    val value = get(name)
    if (value == null || !value.isJsonPrimitive || !value.asJsonPrimitive.isString) {
        throw ApiError(400, "The body needs a string \"$name\"")
    }
    return value.asString
}

/** A required number field of a request body; missing or not a number is a 400. */
fun JsonObject.requiredLong(name: String): Long =
    optionalLong(name) ?: throw ApiError(400, "The body needs a number \"$name\"")

/** A number field of a request body, or null when absent; present but not a number is a 400. */
fun JsonObject.optionalLong(name: String): Long? {
    val value = get(name)
    if (value == null || value.isJsonNull) return null
    if (!value.isJsonPrimitive) throw ApiError(400, "\"$name\" must be a number")
    return try {
        value.asLong
    } catch (e: NumberFormatException) {
        throw ApiError(400, "\"$name\" must be a number")
    }
}

/**
 * Page pageNo (from 1) of pageSize items; past the last page it is empty. A page number or size
 * below 1 is a 400.
 */
fun <T> List<T>.page(pageNo: Long, pageSize: Long): List<T> {
    if (pageNo < 1 || pageSize < 1) throw ApiError(400, "Page number and page size start at 1")
    val from = (pageNo - 1) * pageSize
    if (from >= size) return emptyList()
    return subList(from.toInt(), minOf(size.toLong(), from + pageSize).toInt())
}

class HospitalServer(val store: Store = Store()) {

    private val routes: Map<String, Route> = authRoutes(store) + patientProfileRoutes(store) +
        patientServicesRoutes(store) + notificationRoutes(store) + userRoutes(store) + accountRoutes(store) +
        infoRoutes(store) +
        billingRoutes(store) +
        recordsRoutes(store) +
        appointmentRoutes(store) +
        feedbackRoutes(store) + supportRoutes(store) + uploadRoutes(store) +
        doctorRoutes(store) +
        teleRoutes(store)
    private var http: HttpServer? = null

    /** The base URL, ending in /carewaremob/webresources/, or null before the start. */
    val baseUrl: String?
        @Synchronized get() = http?.let { "http://127.0.0.1:${it.address.port}$BASE_PATH" }

    /** Starts on 127.0.0.1 with a free port (once; later calls change nothing) and returns the base URL. */
    @Synchronized
    fun start(): String {
        baseUrl?.let { return it }
        val server = HttpServer.create(InetSocketAddress(LOOPBACK, 0), 0)
        val pool = Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "hospital-server").apply { isDaemon = true }
        }
        server.executor = pool
        server.createContext("/") { exchange -> handle(exchange) }
        (recordFiles(store) + teleFiles(store) + appointmentFiles(store)).forEach { (path, handler) -> server.createContext(path, handler) }
        // The JDK's dispatcher thread takes the daemon flag of the thread that starts the server;
        // started from a daemon thread it does not keep the JVM alive after a run or the tests.
        val starter = Thread({ server.start() }, "hospital-server-start").apply { isDaemon = true }
        starter.start()
        starter.join()
        http = server
        val url = baseUrl!!
        println("[hospital-server] listening at $url")
        return url
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val method = exchange.requestMethod
            val fullPath = exchange.requestURI.path
            val reply = try {
                val bytes = exchange.requestBody.readBytes()
                val body = bytes.toString(Charsets.UTF_8)
                val route = fullPath.takeIf { it.startsWith(BASE_PATH) }?.let { routes[it.removePrefix(BASE_PATH)] }
                    ?: throw ApiError(404, "No endpoint at $fullPath")
                if (method != "POST") throw ApiError(405, "$fullPath takes POST, not $method")
                route(Call(fullPath.removePrefix(BASE_PATH), exchange.requestHeaders, body, bytes))
            } catch (e: ApiError) {
                Reply(e.status, e.body())
            } catch (e: Exception) {
                e.printStackTrace()
                Reply(500, ApiError(500, "Server error: $e").body())
            }
            println("[hospital-server] $method $fullPath -> ${reply.status}")
            val bytes = GSON.toJson(reply.body).toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        } finally {
            exchange.close()
        }
    }

    companion object {
        const val BASE_PATH = "/carewaremob/webresources/"

        /** The property the app reads for its backend address (ServerSettings). */
        const val BASE_URL_PROPERTY = "hospital.base.url"

        private val LOOPBACK: InetAddress = InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1))

        internal val GSON: Gson = GsonBuilder().disableHtmlEscaping().create()

        private var forApp: HospitalServer? = null

        /**
         * Starts the app's server once per class loader and points the app at it: the system
         * property hospital.base.url is set to its base URL on every call. Returns the base URL.
         */
        @JvmStatic
        @Synchronized
        fun startForApp(): String {
            val server = forApp ?: HospitalServer().also { forApp = it }
            val url = server.start()
            System.setProperty(BASE_URL_PROPERTY, url)
            return url
        }

        /** The state of the server startForApp started, for tests to read. */
        val store: Store
            get() = (forApp ?: error("HospitalServer.startForApp() has not run")).store
    }
}
