/*
 * Builds a Retrofit client for ProblemApi over its own OkHttp client and fetches session data
 * through it, with the base URL taken from a system property. Named lookups post a GraphQL request
 * for one operation and decode that field of the answer's data object with Gson. The points map
 * and the submissions come from their own endpoints. close evicts the client's pooled connections,
 * and InterpretClient wraps each instance in use.
 */
package app.kinds

import app.action.lazy.CallExecutor
import app.model.SessionConfig
import app.state.PageEntry
import app.submit.result.GraphqlRequest
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.Closeable
import java.io.IOException
import java.lang.reflect.Type

/** The site's API client for one session, built against the base URL in the [URL_PROPERTY] setting. */
class AssociationEditor : Closeable {
    private val client = OkHttpClient()
    /**
     * If the property is not set, construction throws IOException before the API is created.
     */
    private val api = Retrofit.Builder()
        .baseUrl(System.getProperty(URL_PROPERTY) ?: throw IOException("no site URL in $URL_PROPERTY"))
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ProblemApi::class.java)

    /** Checks the session: a signed-out user is a quiet failure, any other one is reported. */
    @Throws(IOException::class)
    fun load() {
        if (!fetch<SessionConfig>("userStatus", SessionConfig::class.java).signedIn) {
            throw LightweightIoException("not signed in")
        }
    }

    override fun close() = client.connectionPool().evictAll()

    private fun <T> fetch(operation: String, type: Type): T {
        val answer = CallExecutor.execute(api.postGraphql(GraphqlRequest(operation)))
        // For the operation "items", an answer of {"data":{"items":[...]}} decodes that array into
        // the requested type, because the operation name serves as both the request and the key.
        return GSON.fromJson(answer.getAsJsonObject("data").get(operation), type)
    }

    companion object {
        const val URL_PROPERTY = "site.url"
        private val GSON = Gson()

        @JvmStatic fun getApi(editor: AssociationEditor): ProblemApi = editor.api

        @JvmStatic fun fetchConfig(editor: AssociationEditor): SessionConfig = editor.fetch("config", SessionConfig::class.java)

        @JvmStatic fun fetchCnConfig(editor: AssociationEditor): SessionConfig = editor.fetch("cnConfig", SessionConfig::class.java)

        /**
         * The TypeToken keeps the List<PageEntry> element type, which erasure would otherwise
         * drop.
         */
        @JvmStatic fun fetchItems(editor: AssociationEditor): List<PageEntry> =
            editor.fetch("items", object : TypeToken<List<PageEntry>>() {}.type)

        @JvmStatic fun fetchMap(editor: AssociationEditor): Map<*, *> = CallExecutor.execute(editor.api.fetchPoints()) as Map<*, *>

        @JvmStatic fun fetchSubmissions(editor: AssociationEditor): List<JsonElement> =
            CallExecutor.execute(editor.api.listSubmissions(0, 20, "")).getAsJsonArray("submissions").toList()
    }
}
