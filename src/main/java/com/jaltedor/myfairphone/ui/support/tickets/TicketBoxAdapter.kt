/*
 * Binds support requests to list rows. onCreateViewHolder inflates view_item_ticket, and each bind
 * first clears the row's three text views, then fills them from the Request. Clearing comes first
 * because a recycled row still holds text from its previous item; tv_date_updated is cleared but
 * bindTicket does not set it.
 */
package com.jaltedor.myfairphone.ui.support.tickets

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaltedor.myfairphone.R
import com.jaltedor.myfairphone.data.model.Request
import com.jaltedor.myfairphone.ui.ListAdapter
import java.util.Date

class TicketBoxAdapter: ListAdapter<Request, TicketBoxAdapter.TicketViewHolder>() {

    override fun onBindItemViewHolder(holder: TicketViewHolder, item: Request) {
        holder.resetViews()
        holder.bindTicket(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row XML's layout params apply.
        return TicketViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_item_ticket, parent, false
            )
        )
    }

    inner class TicketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal fun bindTicket(ticket: Request) {
            val context = itemView.context
            itemView.findViewById<TextView>(R.id.tv_primary).text = ticket.description
            // The status is inserted into the requests_status format string; for example, a status
            // of open fills that template's placeholder with "open".
            itemView.findViewById<TextView>(R.id.tv_secondary).text = context.getString(R.string.requests_status, ticket.status)
        }

        private fun bindDate(context: Context, lastUpdated: Date) {
            // Turns the timestamp into text relative to now, such as "2 hours ago" for an update
            // two hours back; false leaves out a preposition such as "on" before older dates.
            val relativeDate = DateUtils.getRelativeTimeSpanString(
                context, lastUpdated.time, false
            )
            itemView.findViewById<TextView>(R.id.tv_date_updated).text = relativeDate
        }

        internal fun resetViews() {
            itemView.findViewById<TextView>(R.id.tv_primary).text = null
            itemView.findViewById<TextView>(R.id.tv_secondary).text = null
            itemView.findViewById<TextView>(R.id.tv_date_updated).text = null
        }
    }
}
