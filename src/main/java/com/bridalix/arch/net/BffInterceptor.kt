/*
 * Tags GraphQL requests sent to the /api/gquery path with their operation name as a qn query
 * parameter, and passes every other request through untouched. It copies a JSON body into a buffer
 * and takes operationName when that key exists. Otherwise it cuts the name out of the query text.
 * It then rebuilds only the URL and lets the chain proceed with the same body.
 */
package com.bridalix.arch.net

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

class BffInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // Only an exact path match counts, and neither the host nor the query string is compared.
        if ("/api/gquery" == request.url.toUri().path) {
            val requestBody = request.body
            if (null != requestBody) {
                val mediaType = requestBody.contentType()
                // The check asks whether the media type's top-level type, such as application,
                // appears inside the string application/json, so the subtype is never examined.
                if (null != mediaType && "application/json".contains(mediaType.type, ignoreCase = true)) {
                    val buffer = Buffer()
                    requestBody.writeTo(buffer)
                    val jsonObject = Gson().fromJson(buffer.readUtf8(), JsonObject::class.java)
                    var graphName: String? = null
                    if (null != jsonObject) {
                        // When operationName is present it wins even if its value is JSON null; in
                        // that case graphName stays null and the query text is not parsed.
                        if (jsonObject.has("operationName")) {
                            val jsonElement = jsonObject.get("operationName")
                            if (null != jsonElement && !jsonElement.isJsonNull) {
                                graphName = jsonElement.asString
                            }
                        } else if (jsonObject.has("query")) {
                            val jsonElement = jsonObject.get("query")
                            if (null != jsonElement) {
                                var query = jsonElement.asString
                                if (null != query) {
                                    query = query.trimStart()
                                    //截取第一个空格与第一个 { 之间的部分
                                    val firstSpaceIndex = query.indexOf(" ")
                                    if (firstSpaceIndex > -1) {
                                        val firstLeftBraceIndex = query.indexOf("{", firstSpaceIndex)
                                        if (firstLeftBraceIndex > -1) {
                                            // For query GetUser($id: ID) { user } the first space
                                            // is at 5 and this cut gives "GetUser($id: ID) ",
                                            // which the steps below reduce to GetUser. Without a
                                            // space, or without a brace after it, the name stays
                                            // null.
                                            graphName = query.substring(firstSpaceIndex + 1, firstLeftBraceIndex)
                                            //如果存在括号就进一步截取，取括号前面的部分
                                            val firstLeftBracketIndex = graphName.indexOf("(")
                                            if (firstLeftBracketIndex > -1) {
                                                graphName = graphName.substring(0, firstLeftBracketIndex)
                                            }
                                            graphName = graphName.trim()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A null name still adds qn with an empty value, so any JSON body that reaches
                    // this point gets the parameter.
                    builder.url(request.url.newBuilder().addQueryParameter("qn", graphName ?: "").build())
                }
            }
        }
        return chain.proceed(builder.build())
    }

    companion object
}
