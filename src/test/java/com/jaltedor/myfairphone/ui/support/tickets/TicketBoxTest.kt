/*
 * Tests the ticket box and the guide tabs of HomeActivity against the local ZendeskServer. Each
 * test serves its own copy of the sample requests file, which it may rewrite, on the port of
 * zendesk_url. Ticket rows come from another thread, so the tests poll the main looper until the
 * expected row count shows.
 */
package com.jaltedor.myfairphone.ui.support.tickets

import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jaltedor.myfairphone.R
import com.jaltedor.myfairphone.ui.home.HomeActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zendesk.server.ZendeskServer
import zendesk.support.HelpCenterActivity
import zendesk.support.RequestActivity

@RunWith(RobolectricTestRunner::class)
class TicketBoxTest {

    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var data: File
    private lateinit var server: ZendeskServer

    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    private val navigation = home.findViewById<BottomNavigationView>(R.id.bnv_home)

    @Before
    fun startServer() {
        // copyTo fails if the target exists, which cannot happen here because each test gets a new
        // folder.
        data = File("stubs/zendesk-server/requests.json").copyTo(folder.root.resolve("requests.json"))
        server = ZendeskServer(data, Uri.parse(home.getString(R.string.zendesk_url)).port)
    }

    @After
    fun stopServer() = server.close()

    /** Runs the main looper until [done], as the answer from the server comes on another thread. */
    private fun runMainLooperUntil(what: String, done: () -> Boolean) {
        // The wait is ten seconds in all. Each round runs the main thread's queued tasks and then
        // sleeps 10 ms, so there are about a thousand rounds at most before check throws an
        // IllegalStateException whose message is what.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { what }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Runs the main looper until the answer from the server has been shown. */
    private fun rowsOfTicketBox(count: Int): List<Pair<String, String>> {
        runMainLooperUntil("the ticket box shows no $count rows") {
            // The safe call keeps the loop going while no view with this id is in the hierarchy.
            home.findViewById<RecyclerView>(R.id.rv_tickets)?.childCount == count
        }
        val rows = home.findViewById<RecyclerView>(R.id.rv_tickets)
        return (0 until count).map { rows.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.tv_primary).text.toString() to it.findViewById<TextView>(R.id.tv_secondary).text.toString()
        }
    }

    @Test
    fun ticketBoxListsTheServersRequests() {
        navigation.selectedItemId = R.id.nav_menu_ticket_box
        assertEquals(
            listOf(
                "The screen flickers at low brightness." to "Status: open",
                "The battery drains overnight." to "Status: solved"
            ),
            rowsOfTicketBox(2)
        )
    }

    /** Pulls the ticket list down far enough to refresh it. */
    private fun pullToRefresh(): SwipeRefreshLayout {
        val swipe = home.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_tickets)
        // The gesture goes down at y 0, makes a small move to 50 and a long one to 1000, then
        // releases there; x stays at 100 and every event time is 0.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 50f, MotionEvent.ACTION_MOVE to 1000f, MotionEvent.ACTION_UP to 1000f)
            .forEach { (action, y) -> swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0)) }
        // Robolectric runs the spinner's animation but never tells the spinner that it ended, which
        // is what starts the refresh.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }
            .invoke((0 until swipe.childCount).map(swipe::getChildAt).first { it !is RecyclerView })
        return swipe
    }

    @Test
    fun pullToRefreshFetchesAgain() {
        navigation.selectedItemId = R.id.nav_menu_ticket_box
        rowsOfTicketBox(2)
        // The server rereads the file on every call, so the refresh must now bring back only this
        // one request.
        data.writeText("""{"requests": [{"id": 103, "description": "No sound in calls.", "status": "new"}]}""")
        val swipe = pullToRefresh()
        assertEquals(listOf("No sound in calls." to "Status: new"), rowsOfTicketBox(1))
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun refreshWithTheServerDownStopsTheSpinnerAndKeepsTheTickets() {
        navigation.selectedItemId = R.id.nav_menu_ticket_box
        val tickets = rowsOfTicketBox(2)
        // With the server stopped, the refresh call cannot connect, so it takes the error path.
        server.close()
        val swipe = pullToRefresh()
        runMainLooperUntil("the spinner still turns") { !swipe.isRefreshing }
        assertFalse(swipe.isRefreshing)
        // The two rows still show, so this returns at once and compares them with the rows read
        // before the refresh.
        assertEquals(tickets, rowsOfTicketBox(2))
    }

    @Test
    fun tapOnATicketShowsItsRequestScreen() {
        navigation.selectedItemId = R.id.nav_menu_ticket_box
        rowsOfTicketBox(2)
        home.findViewById<RecyclerView>(R.id.rv_tickets).getChildAt(1).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(RequestActivity::class.java.name, intent.component!!.className)
        // getLongExtra gives 0 when the extra is missing, so a missing id fails this check rather
        // than throwing.
        assertEquals(102L, intent.getLongExtra(RequestActivity.EXTRA_REQUEST_ID, 0))
    }

    @Test
    fun userGuidesTabOpensTheHelpCenter() {
        navigation.selectedItemId = R.id.nav_menu_user_guides
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(HelpCenterActivity::class.java.name, intent.component!!.className)
        // No category ids are passed, so the vararg arrives as an empty array, not as a missing
        // extra.
        assertArrayEquals(longArrayOf(), intent.getLongArrayExtra(HelpCenterActivity.EXTRA_CATEGORY_IDS))
    }

    @Test
    fun troubleshootTabOpensTheHelpCenterAtItsCategory() {
        navigation.selectedItemId = R.id.nav_menu_troubleshoot_guides
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(HelpCenterActivity::class.java.name, intent.component!!.className)
        val category = home.resources.getInteger(R.integer.zendesk_troubleshoot_category_id).toLong()
        assertArrayEquals(longArrayOf(category), intent.getLongArrayExtra(HelpCenterActivity.EXTRA_CATEGORY_IDS))
    }
}
