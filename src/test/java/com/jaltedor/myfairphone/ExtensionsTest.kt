/*
 * Checks awaitCallback both ways: the value given to the callback's onSuccess becomes the call's
 * result, and an onError makes the call throw an IOException whose message is the error's reason.
 */
package com.jaltedor.myfairphone

import com.zendesk.service.ErrorResponse
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ExtensionsTest {

    @Test
    fun awaitCallbackReturnsTheResultOrThrowsTheErrorsReason() {
        assertEquals("done", runBlocking { awaitCallback<String> { it.onSuccess("done") } })
        val error = assertThrows(IOException::class.java) {
            runBlocking { awaitCallback<String> { it.onError(ErrorResponse { "No connection" }) } }
        }
        assertEquals("No connection", error.message)
    }
}
