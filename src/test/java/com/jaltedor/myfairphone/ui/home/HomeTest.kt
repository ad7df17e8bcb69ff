/*
 * Drives HomeActivity under Robolectric. A new activity is built and set up for each test when the
 * class is constructed, before the @Before hook runs. The tests check the Home tab's guides, the
 * intents that taps and the menu start, and how Prefs stores its values.
 */
package com.jaltedor.myfairphone.ui.home

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltedor.myfairphone.R
import com.jaltedor.myfairphone.app.Prefs
import com.jaltedor.myfairphone.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    private val guides = home.findViewById<RecyclerView>(R.id.rv_home_guides)

    /**
     * Prefs keeps the SharedPreferences of the first App it is given, as a process has one App;
     * Robolectric makes an App for every test, so each test points it at its own.
     */
    @Before
    fun pointPrefsAtThisTestsApp() {
        // Prefs is a Kotlin object, so its lazily made prefs lives in a static delegate field,
        // read here with a null receiver; setting the Lazy's _value makes later reads return this
        // test's preferences without running the initializer.
        val lazy = Prefs::class.java.getDeclaredField("prefs\$delegate").apply { isAccessible = true }.get(null)
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
            .set(lazy, PreferenceManager.getDefaultSharedPreferences(home))
    }

    @Test
    fun startShowsTheHomeTabWithItsThreeGuides() {
        // childCount counts only the rows that are laid out, so all three are read only while they
        // fit on the screen.
        val titles = (0 until guides.childCount).map { guides.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
        assertEquals(listOf("Getting started", "Camera and photos", "Spare parts"), titles)
        assertEquals("Home", home.findViewById<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun tapOnAGuideViewsItsUrl() {
        guides.getChildAt(1).performClick()
        // nextStartedActivity removes and returns the oldest intent the shadow recorded, or null
        // if the tap started nothing.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse(home.getString(R.string.quick_guide_2_url)), intent.data)
    }

    @Test
    fun settingsItemOpensSettingsWhoseSwitchChangesTheAnalyticsFlag() {
        home.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.mi_settings, 0)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)

        // Robolectric only records started intents, so the settings screen is built here from the
        // recorded one.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.fl_settings) as PreferenceFragmentCompat
        // Nothing is stored in this test's preferences, so this check also requires
        // pref_default_firebase_analytics to be false.
        assertFalse(Prefs.isFirebaseAnalyticsEnabled())
        fragment.listView.getChildAt(0).performClick()
        assertTrue(Prefs.isFirebaseAnalyticsEnabled())

        shadowOf(settings).clickMenuItem(android.R.id.home)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun prefsKeepTheResourceDefaultUntilAValueIsStored() {
        val default = home.resources.getBoolean(R.bool.pref_default_firebase_analytics)
        assertEquals(default, Prefs.isFirebaseAnalyticsEnabled())
        Prefs.setFirebaseAnalyticsEnabled(!default)
        assertEquals(!default, Prefs.isFirebaseAnalyticsEnabled())

        assertTrue(Prefs.isFirstRun())
        Prefs.setFirstRunFalse()
        assertFalse(Prefs.isFirstRun())
    }
}
