/*
 * Keeps app settings in the default SharedPreferences of the Application passed to init. The
 * preferences object and the analytics key are resolved lazily on first access and then cached, so
 * init has to be called before any read or write.
 */
package com.jaltedor.myfairphone.app

import android.app.Application
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.jaltedor.myfairphone.R

object Prefs {
    private const val CONTEXT_ERROR_MSG =
        "Context was not initialized. Call Prefs.init(this) in Application.onCreate() before using it"

    private var context: Application? = null
    internal val prefs: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
            ?: throw IllegalStateException(CONTEXT_ERROR_MSG)
    }
    private val KEY_FIREBASE_ANALYTICS by lazy {
        context?.getString(R.string.pref_key_firebase_analytics)
            ?: throw IllegalStateException(CONTEXT_ERROR_MSG)
    }

    fun init(context: Application) {
        this.context = context
    }

    fun isFirebaseAnalyticsEnabled(): Boolean {
        // The default comes from a boolean resource and applies only while the key has never been
        // stored.
        val defaultValue = context
            ?.resources
            ?.getBoolean(R.bool.pref_default_firebase_analytics)
            ?: throw IllegalStateException(CONTEXT_ERROR_MSG)
        return prefs.getBoolean(KEY_FIREBASE_ANALYTICS, defaultValue)
    }

    internal fun setFirebaseAnalyticsEnabled(enable: Boolean) = prefs.edit {
        putBoolean(KEY_FIREBASE_ANALYTICS, enable)
    }

    private const val PREF_FIRST_RUN = "PREF_FIRST_RUN"
    fun isFirstRun(): Boolean = prefs.getBoolean(PREF_FIRST_RUN, true)
    fun setFirstRunFalse() = prefs.edit { putBoolean(PREF_FIRST_RUN, false) }
}

/**
 * Runs the given edits on one editor, then saves them with apply, which writes to disk
 * asynchronously.
 */
private inline fun SharedPreferences.edit(func: SharedPreferences.Editor.() -> Unit) {
    edit().apply { func() }.apply()
}
