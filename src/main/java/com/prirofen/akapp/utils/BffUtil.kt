/*
 * Builds JSON bodies for GraphQL POST requests. Each function puts the query text, plus any
 * variables, into a map that Gson serializes, with no state shared between calls. One function
 * wraps the JSON as an OkHttp body, and the other returns the raw string.
 */
package com.prirofen.akapp.utils

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun queryHomeDialog(): RequestBody {
    val query = """
        query queryHomeDialog {
          queryHomeDialog {
              link
            }
        }
        """
    val requestFields: MutableMap<String, String> = LinkedHashMap()
    requestFields.put("query", query)
    val json = Gson().toJson(requestFields)
    // Sends only a "query" key and no "variables", tagged as UTF-8 JSON.
    val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    return body

}

/**
 * The app market query of the mine page (AppMarketBean's fields) for the user, as the JSON body
 * GraphQL takes.
 */
fun buildGqueryBody(userId: String?): String {
    val query = """
        query applicationMarket(${'$'}userId: String) {
          applicationMarket(userId: ${'$'}userId) {
            centerTitle
            centerMoreTitle
            centerMoreUrl
            list { title logo cornerMark detailUrl oauthUrl status expireTime }
          }
        }
        """
    // LinkedHashMap keeps "query" ahead of "variables" in the serialized JSON.
    val requestFields: MutableMap<String, Any> = LinkedHashMap()
    requestFields["query"] = query
    // A null userId becomes an empty string, so the variables object always contains the userId
    // key.
    requestFields["variables"] = mapOf("userId" to (userId ?: ""))
    return Gson().toJson(requestFields)
}
