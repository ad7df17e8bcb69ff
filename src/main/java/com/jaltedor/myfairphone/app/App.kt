/*
 * Sets up app-wide services once per process when the Application is created, and keeps this
 * instance reachable through a companion accessor.
 */
package com.jaltedor.myfairphone.app

import android.app.Application
import com.jaltedor.myfairphone.zendesk.ZendeskDelegate
import com.google.firebase.analytics.FirebaseAnalytics

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Must run before initFirebaseAnalytics, because Prefs reads its stored context and throws
        // IllegalStateException when init has not been called.
        Prefs.init(this)
        initFirebaseAnalytics()
        ZendeskDelegate.initZendesk(this)
    }

    private fun initFirebaseAnalytics() {
        val isFirebaseAnalyticsEnabled = Prefs.isFirebaseAnalyticsEnabled()
        FirebaseAnalytics.getInstance(this)
            .setAnalyticsCollectionEnabled(isFirebaseAnalyticsEnabled)
    }

    companion object {
        private lateinit var instance: App

        private fun setInstance(app: App) {
            instance = app
        }

        fun getInstance(): App {
            return instance
        }
    }
}
