/*
 * Shows the app's settings screen: the activity inflates its layout, makes the toolbar its action
 * bar and puts a preference fragment, built from an XML resource, into the fl_settings container.
 * The fragment listens for shared-preference changes only between onResume and onPause. When the
 * analytics key changes, it reads the stored value through Prefs and passes it to
 * FirebaseAnalytics, so toggling the switch turns collection on or off at once. The companion
 * start method launches the activity from any Context.
 */
package com.jaltedor.myfairphone.ui.settings

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceFragmentCompat
import com.jaltedor.myfairphone.R
import com.jaltedor.myfairphone.app.Prefs
import com.jaltedor.myfairphone.setCustomActionBar
import com.jaltedor.myfairphone.ui.BaseActivity
import com.google.firebase.analytics.FirebaseAnalytics

class SettingsActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        setCustomActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_settings, SettingsFragment()).commit()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up closes this screen and returns to whichever screen started it, rather than navigating
        // to a declared parent; returning true marks the event handled.
        finish()
        return true
    }

    class SettingsFragment : PreferenceFragmentCompat(),
        SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Lazy because getString needs the fragment attached to a context; it is first read inside
         * onSharedPreferenceChanged.
         */
        private val KEY_FIREBASE_ANALYTICS: String by lazy { getString(R.string.pref_key_firebase_analytics) }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.pref_settings, rootKey)
        }

        override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String) {
            // Changes to any other key are ignored.
            when(key) {
                KEY_FIREBASE_ANALYTICS -> onFirebaseAnalyticsSettingChanged()
            }
        }

        private fun onFirebaseAnalyticsSettingChanged() {
            val enabled = Prefs.isFirebaseAnalyticsEnabled()
            // context is null while the fragment is detached; the new value is then saved but not
            // applied to FirebaseAnalytics.
            context?.let { FirebaseAnalytics.getInstance(it).setAnalyticsCollectionEnabled(enabled) }
        }

        override fun onResume() {
            super.onResume()
            // Registered here and removed in onPause, so changes are handled only while the screen
            // is visible.
            registerOnSharedPreferenceChangeListener()
        }

        override fun onPause() {
            super.onPause()
            unregisterOnSharedPreferenceChangeListener()
        }

        private fun registerOnSharedPreferenceChangeListener() {
            preferenceScreen.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        }

        private fun unregisterOnSharedPreferenceChangeListener() {
            preferenceScreen.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SettingsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
