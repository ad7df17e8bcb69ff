/*
 * Shows the home list of quick start guides, with a toolbar menu for settings. On view creation it
 * sets up the toolbar, binds the RecyclerView to a HomeGuidesAdapter, then observes HomeViewModel,
 * whose LiveData pushes the guide list into the adapter. A tapped guide hands its URL to the
 * system as a view intent, and the settings item opens SettingsActivity.
 */
package com.jaltedor.myfairphone.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltedor.myfairphone.R
import com.jaltedor.myfairphone.data.model.QuickStartGuide
import com.jaltedor.myfairphone.ui.BaseFragment
import com.jaltedor.myfairphone.ui.settings.SettingsActivity

/**
 * Home screen of the app, showing a list of quick start guides.
 */
class HomeFragment : BaseFragment() {

    /**
     * Held as a field, so the same adapter outlives the view and is reattached when the view is
     * recreated.
     */
    private val homeGuidesAdapter = HomeGuidesAdapter()
    /**
     * lazy defers the lookup until first use in observeViewModel, after the fragment is attached.
     * ViewModelProviders returns the same HomeViewModel across configuration changes, so the list
     * is not rebuilt on rotation.
     */
    private val viewModel by lazy { ViewModelProviders.of(this)[HomeViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initRecyclerView()
        observeViewModel()
    }

    private fun initToolbar() {
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.title_home)
        toolbar.inflateMenu(R.menu.menu_home)
        // The toolbar is not installed as an action bar, so its menu clicks are routed by hand
        // into onOptionsItemSelected.
        toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected)
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_home_guides).apply {
            this.layoutManager = layoutManager
            // Divider orientation follows the layout manager, which is vertical by default.
            addItemDecoration(DividerItemDecoration(this@HomeFragment.context, layoutManager.orientation))
            adapter = homeGuidesAdapter
        }
        homeGuidesAdapter.onItemClickListener = { guide, _ -> openGuide(guide) }
    }

    private fun openGuide(guide: QuickStartGuide) {
        Intent(Intent.ACTION_VIEW, Uri.parse(guide.guideUrl)).let { startActivity(it) }
    }

    private fun observeViewModel() {
        // The observer receives the current list as soon as the lifecycle is started. Each later
        // change replaces the whole adapter contents through setItems.
        viewModel.quickStartGuideList.observe(this) { homeGuidesAdapter.setItems(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.mi_settings -> {
                startSettingsActivity()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun startSettingsActivity() {
        // context is null once the fragment is detached, and in that case nothing is started.
        context?.let { SettingsActivity.start(it) }
    }

    companion object {

        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
