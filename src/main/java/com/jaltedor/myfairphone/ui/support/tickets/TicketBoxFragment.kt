/*
 * Shows the user's support requests in a pull-to-refresh list. onViewCreated sets up the
 * RecyclerView with a linear layout, dividers, the adapter and a click handler before the first
 * fetch. Each fetch, on start or on swipe, reads the view model's tickets LiveData, which starts a
 * new repository request, and the observer hands the result to TicketBoxAdapter. Tapping a row
 * opens that request's detail screen by its id.
 */
package com.jaltedor.myfairphone.ui.support.tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jaltedor.myfairphone.R
import com.jaltedor.myfairphone.data.model.Request
import com.jaltedor.myfairphone.ui.BaseFragment
import com.jaltedor.myfairphone.zendesk.ZendeskDelegate

class TicketBoxFragment : BaseFragment() {

    companion object {
        fun newInstance(): TicketBoxFragment = TicketBoxFragment()
    }

    /**
     * Lazy so the lookup runs once the fragment exists; the provider returns the same view model
     * across configuration changes.
     */
    private val viewModel: TicketBoxViewModel by lazy {
        ViewModelProviders.of(this).get(TicketBoxViewModel::class.java)
    }

    /**
     * Created with the fragment rather than the view, so it survives view recreation;
     * initRecyclerView attaches it to each new RecyclerView.
     */
    private val ticketBoxAdapter = TicketBoxAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ticket_box, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        fetchTickets()
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        // requireView throws if there is no view yet, so this setup must run from onViewCreated
        // onward.
        requireView().findViewById<RecyclerView>(R.id.rv_tickets).layoutManager = layoutManager
        val dividerItemDecoration = DividerItemDecoration(
            context,
            layoutManager.orientation
        )
        requireView().findViewById<RecyclerView>(R.id.rv_tickets).addItemDecoration(dividerItemDecoration)
        // Each swipe calls fetchTickets again, which starts a fresh request.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_tickets).setOnRefreshListener { fetchTickets() }
        requireView().findViewById<RecyclerView>(R.id.rv_tickets).adapter = ticketBoxAdapter
        // The listener receives the tapped Request; its second argument is ignored.
        ticketBoxAdapter.onItemClickListener = { ticket, _ -> openTicket(ticket)}
    }

    private fun fetchTickets() {
        // A new observer is added on every call. It stops the refresh spinner on each emission,
        // including the first load; a failed fetch (null) keeps the tickets already shown.
        viewModel.tickets.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_tickets).isRefreshing = false
            it?.let { ticketBoxAdapter.setItems(it) }
        })
    }


    private fun openTicket(ticket: Request) {
        // Only the request id is passed on; the detail screen is started from the hosting
        // activity, which requireActivity needs to be attached.
        ZendeskDelegate.startRequestActivity(requireActivity(), ticket.id)
    }


}
