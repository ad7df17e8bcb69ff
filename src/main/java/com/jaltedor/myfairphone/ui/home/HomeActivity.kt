/*
 * Hosts the main screen. A bottom navigation bar switches the single fragment container between
 * the home list and the ticket box, or leaves the activity for the two Zendesk guide screens.
 * start() launches it as the root of a fresh task.
 */
package com.jaltedor.myfairphone.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jaltedor.myfairphone.R
import com.jaltedor.myfairphone.ui.BaseActivity
import com.jaltedor.myfairphone.ui.support.tickets.TicketBoxFragment
import com.jaltedor.myfairphone.zendesk.ZendeskDelegate
import com.google.android.material.bottomnavigation.BottomNavigationView

class HomeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        initBottomNavigationView()

        // Runs only on first creation. After recreation the fragment manager restores the fragment
        // that was showing, and replacing it here would discard that restored state.
        if (savedInstanceState == null) {
            showHomeFragment()
        }
    }

    private fun initBottomNavigationView() {
        findViewById<BottomNavigationView>(R.id.bnv_home)
            .setOnNavigationItemSelectedListener {
                // Returning true marks the tapped item as selected, and false for unknown ids
                // leaves the selection unchanged. The two guide items also return true, so the bar
                // shows them selected while the container keeps its previous fragment.
                when (it.itemId) {
                    R.id.nav_menu_home -> {
                        showHomeFragment()
                        true
                    }
                    R.id.nav_menu_ticket_box -> {
                        showTicketBoxFragment()
                        true
                    }
                    R.id.nav_menu_user_guides -> {
                        navigateToUserGuides()
                        true
                    }
                    R.id.nav_menu_troubleshoot_guides -> {
                        navigateToTroubleshootGuides()
                        true
                    }
                    else -> false
                }
            }
    }

    private fun showHomeFragment() {
        // replace removes whatever fragment is in the container, so only one tab fragment is
        // attached at a time. The transaction is not added to the back stack, so Back leaves the
        // activity instead of returning to the previous tab.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fl_fragment_container, HomeFragment.newInstance())
        }.commit()
    }

    private fun navigateToTroubleshootGuides() {
        ZendeskDelegate.startTroubleshootGuidesActivity(this)
    }

    private fun showTicketBoxFragment() {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fl_fragment_container, TicketBoxFragment.newInstance())
        }.commit()
    }

    private fun navigateToUserGuides() {
        ZendeskDelegate.startHelpCenterActivity(this)
    }

    companion object {

        fun start(context: Context) {
            Intent(context, HomeActivity::class.java).apply {
                // NEW_TASK lets a non-activity context start it. CLEAR_TASK removes every activity
                // already in that task, so Back from home does not return to the caller's screen.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }.also {
                context.startActivity(it)
            }
        }
    }
}
