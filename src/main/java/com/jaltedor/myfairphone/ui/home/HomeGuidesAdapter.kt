/*
 * Adapts QuickStartGuide items to rows inflated from view_item_home_guide, while ListAdapter
 * supplies the item list and click handling. Each bind first clears the row's title, description
 * and image, then fills them from the guide, so a recycled row does not keep anything from the
 * item it showed before.
 */
package com.jaltedor.myfairphone.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaltedor.myfairphone.R
import com.jaltedor.myfairphone.data.model.QuickStartGuide
import com.jaltedor.myfairphone.ui.ListAdapter

class HomeGuidesAdapter : ListAdapter<QuickStartGuide, HomeGuidesAdapter.ViewHolder>() {

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_item_home_guide, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindItemViewHolder(holder: ViewHolder, item: QuickStartGuide) {
        holder.resetViews()
        holder.bindItem(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItem(item: QuickStartGuide) {
            itemView.findViewById<TextView>(R.id.tv_title).text = item.title
            itemView.findViewById<TextView>(R.id.tv_description).text = item.description
            // imageResId is used as a drawable resource id, as HomeViewModel supplies it.
            itemView.findViewById<ImageView>(R.id.iv_avatar).setImageResource(item.imageResId)
        }

        fun resetViews() {
            itemView.findViewById<TextView>(R.id.tv_title).text = null
            itemView.findViewById<TextView>(R.id.tv_description).text = null
            itemView.findViewById<ImageView>(R.id.iv_avatar).setImageDrawable(null)
        }
    }
}
