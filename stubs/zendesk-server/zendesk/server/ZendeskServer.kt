// Replacement for the Zendesk server, which can't be had here: a small HTTP server on this machine
// for the one call the app makes, GET <API base>/requests.json, answered from a JSON file.
package zendesk.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Serves the requests of [dataFile] ({"requests": [...], "users": [...]}) on the loopback [port];
 * with include=users it adds the users who are requesters of those requests. The file is read for
 * every call, so a change to it is seen by the next one.
 */
class ZendeskServer(private val dataFile: File, port: Int) : Closeable {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    init {
        server.createContext(REQUESTS_PATH) { exchange -> exchange.use { answer(it) } }
        server.start()
    }

    private fun answer(exchange: HttpExchange) {
        // This server answers any caller without checking credentials, unlike the Zendesk API,
        // which requires an authenticated user for this call.
        if (exchange.requestMethod != "GET" || exchange.requestURI.path != REQUESTS_PATH) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val data = json.fromJson(dataFile.readText()) as Map<String, List<Map<String, Any?>>>
        val requests = data["requests"].orEmpty()
        val body = mutableMapOf<String, Any>("requests" to requests)
        val includes = exchange.requestURI.query.orEmpty().split('&')
            .filter { it.startsWith("include=") }
            .flatMap { it.removePrefix("include=").split(',') }
        if ("users" in includes) {
            val requesterIds = requests.map { it["requester_id"] }.toSet()
            body["users"] = data["users"].orEmpty().filter { it["id"] in requesterIds }
        }
        val bytes = json.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    override fun close() = server.stop(0)

    companion object {
        const val REQUESTS_PATH = "/api/v2/requests.json"

        /** Reads any JSON; writes whole numbers (ids) without a fraction, as the file has them. */
        private val json: JsonAdapter<Any> = Moshi.Builder()
            .add(Double::class.javaObjectType, object : JsonAdapter<Double>() {
                override fun fromJson(reader: JsonReader) = reader.nextDouble()
                override fun toJson(writer: JsonWriter, value: Double?) {
                    if (value!! % 1.0 == 0.0) writer.value(value.toLong()) else writer.value(value)
                }
            })
            .build()
            .adapter(Any::class.java)
    }
}
