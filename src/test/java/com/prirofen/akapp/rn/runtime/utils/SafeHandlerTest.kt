package com.prirofen.akapp.rn.runtime.utils

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The fallback that writes an event's parameters for React Native when Gson can't: maps, lists and
 * data classes become JSON objects and arrays holding their values, as Gson would write them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SafeHandlerTest {

    private data class Tag(val name: String, val count: Int)

    @Test
    fun valuesAreWrittenAsJsonValuesNotAsQuotedText() {
        val json = mapOf("title" to "Coat", "price" to 12, "sizes" to listOf("S", 2), "tag" to Tag("new", 1))
            .safeToJsonString()
        assertEquals("""{"title":"Coat","price":12,"sizes":["S",2],"tag":{"name":"new","count":1}}""", json)
    }
}
