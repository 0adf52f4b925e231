/*
 * Wraps HttpURLConnection calls in suspend functions: open builds each connection with timeouts,
 * the pvtToken header and extra headers, readBody drains the reply as text, and each public call
 * chooses the token, method and body handling it needs. Callers get a string, a string map, a
 * Bitmap or the upload reply.
 */
package com.map.schoolbus.service

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.map.schoolbus.utils.ConstantValues
import com.map.schoolbus.utils.PreferenceVals

import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * HTTP calls to the school bus server. Each runs on Dispatchers.IO; relative URLs are resolved
 * against ConstantValues.strServerURL. Connect and read timeouts make a silent server throw
 * SocketTimeoutException, which reaches the callers' retry loops unwrapped. Any other failure,
 * an HTTP error status included, throws an IOException.
 */
object SchoolBusAPI {
    /**
     * Used for both the connect and the read timeout, so each phase waits up to 15 seconds.
     */
    private const val TIMEOUT_MS = 15000

    /** Opens url with the session token (when set) and the given headers. */
    private fun open(url: String?, headers: Map<String, String>?, token: String? = PreferenceVals.pvtToken): HttpURLConnection {
        // The two-argument URL constructor resolves a relative path against the server base, while
        // an absolute url, as onGetAPIgeocoding passes, replaces the base entirely.
        val connection = URL(URL(ConstantValues.strServerURL), url).openConnection() as HttpURLConnection
        connection.connectTimeout = TIMEOUT_MS
        connection.readTimeout = TIMEOUT_MS
        // Caller headers are set after the token, so a header named pvtToken in headers replaces
        // it.
        token?.let { connection.setRequestProperty("pvtToken", it) }
        headers?.forEach { (name, value) -> connection.setRequestProperty(name, value) }
        return connection
    }

    /**
     * Reading inputStream throws IOException on an HTTP error status; use closes the reader either
     * way.
     */
    private fun readBody(connection: HttpURLConnection): String =
        connection.inputStream.bufferedReader().use { it.readText() }

    /** The session token is read when the call is made, before a caller (log-out) clears it. */
    suspend fun onGetAPI(url: String, headers: Map<String, String>? = null): String? {
        val token = PreferenceVals.pvtToken
        return withContext(Dispatchers.IO) { readBody(open(url, headers, token)) }
    }

    /** Reads a JSON object body as a map of its members, each value as text. */
    suspend fun onGetAPINew(url: String): Map<String, String>? = withContext(Dispatchers.IO) {
        // Every member value becomes text, so a nested object becomes its JSON text and a number
        // its decimal form; a body that isn't a JSON object throws JSONException.
        val json = JSONObject(readBody(open(url, null)))
        json.keys().asSequence().associateWith { json.get(it).toString() }
    }

    suspend fun onGetAPIImage(url: String): Bitmap = withContext(Dispatchers.IO) {
        open(url, null).inputStream.use { BitmapFactory.decodeStream(it) }
    }

    /** Uploads bytes as the multipart part "file", with the other values as form fields. */
    suspend fun onPostAPI(url: String, bytes: ByteArray, fileName: String, dbUrl: String, userId: String, studentId: String): String? = withContext(Dispatchers.IO) {
        // The time-based boundary differs between calls; it must not appear inside the image
        // bytes.
        val boundary = "SchoolBus" + System.currentTimeMillis()
        val connection = open(url, mapOf("Content-Type" to "multipart/form-data; boundary=$boundary"))
        // Method and doOutput are set before the output stream is opened, as HttpURLConnection
        // requires.
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { out ->
            for ((name, value) in listOf("fileName" to fileName, "dbUrl" to dbUrl, "userId" to userId, "studentId" to studentId)) {
                // Each text field is one part: boundary line, disposition header, blank line,
                // value, then CRLF.
                out.write("--$boundary\r\nContent-Disposition: form-data; name=\"$name\"\r\n\r\n$value\r\n".toByteArray())
            }
            out.write("--$boundary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"$fileName\"\r\nContent-Type: image/jpeg\r\n\r\n".toByteArray())
            out.write(bytes)
            // The closing boundary ends with two dashes to mark the last part.
            out.write("\r\n--$boundary--\r\n".toByteArray())
        }
        // The reply is read only after the output stream is closed and the body sent.
        readBody(connection)
    }

    /** Calls an absolute third-party URL; the session token is not sent there. */
    suspend fun onGetAPIgeocoding(url: String?, headers: Map<String, String>): String? = withContext(Dispatchers.IO) {
        readBody(open(url, headers, null))
    }
}
