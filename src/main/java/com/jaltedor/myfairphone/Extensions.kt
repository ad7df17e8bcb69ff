package com.jaltedor.myfairphone

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

fun AppCompatActivity.setCustomActionBar(toolbar: Toolbar, displayUpButton: Boolean = true) {
    /*
    * Sets custom action bar for the given activity based on the given toolbar.
    * */
    setSupportActionBar(toolbar)
    // The !! relies on setSupportActionBar having just installed the toolbar, so supportActionBar
    // is non-null here.
    supportActionBar!!.setDisplayHomeAsUpEnabled(displayUpButton)
}

// Suspends until the Zendesk callback reports a result; errors are rethrown as IOException
suspend fun <T> awaitCallback(callback: (ZendeskCallback<T>) -> Unit): T =
    suspendCancellableCoroutine { cont ->
        callback(object : ZendeskCallback<T>() {
            override fun onSuccess(result: T) {
                // The callback must report at most once, because resuming the same continuation
                // twice throws IllegalStateException.
                cont.resume(result)
            }

            // Only the error's reason text survives, wrapped in an IOException for the caller.
            override fun onError(error: ErrorResponse?) {
                error?.let { cont.resumeWithException(IOException(it.reason)) }
            }
        })
    }
