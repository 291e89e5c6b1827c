package com.prirofen.akapp.utils

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun queryHomeDialog(): RequestBody {
    // The raw string keeps its newlines and indentation, which GraphQL ignores.
    val query = """
        query queryHomeDialog {
          queryHomeDialog {
              link
            }
        }
        """
    val requestFields: MutableMap<String, String> = LinkedHashMap()
    requestFields.put("query", query)
    // Serializes to {"query": "..."}, the JSON body shape GraphQL servers expect over HTTP.
    val json = Gson().toJson(requestFields)
    val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    return body

}
