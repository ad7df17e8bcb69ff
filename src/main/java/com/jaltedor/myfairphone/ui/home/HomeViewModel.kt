/*
 * Supplies the home list as LiveData. On construction it builds three QuickStartGuide entries from
 * string and drawable resources and sets them once, so every observer receives that same list for
 * the lifetime of the ViewModel.
 */
package com.jaltedor.myfairphone.ui.home

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jaltedor.myfairphone.R
import com.jaltedor.myfairphone.app.App
import com.jaltedor.myfairphone.data.model.QuickStartGuide

class HomeViewModel : ViewModel() {

    val quickStartGuideList = MutableLiveData<List<QuickStartGuide>>()

    init {
        // Uses the application context from App instead of an activity, so the ViewModel holds no
        // reference to a screen. The value is set synchronously, which requires construction on
        // the main thread.
        quickStartGuideList.value = getQuickStartGuides(App.getInstance())
    }

    /**
     * Builds the fixed list of quick start guides from resources.
     */
    private fun getQuickStartGuides(context: Context): List<QuickStartGuide> {
        // Each guide takes title, description, image and URL in that order. The order of the
        // returned list is the order of the rows on screen.
        val guide1 = QuickStartGuide(
            context.getString(R.string.quick_guide_1_title),
            context.getString(R.string.quick_guide_1_text),
            R.drawable.fp3,
            context.getString(R.string.quick_guide_1_url)
        )

        val guide2 = QuickStartGuide(
            context.getString(R.string.quick_guide_2_title),
            context.getString(R.string.quick_guide_2_text),
            R.drawable.fp3plus,
            context.getString(R.string.quick_guide_2_url)
        )

        val guide3 = QuickStartGuide(
            context.getString(R.string.quick_guide_3_title),
            context.getString(R.string.quick_guide_3_text),
            R.drawable.fpmarket,
            context.getString(R.string.quick_guide_3_url)
        )

        return listOf(guide1, guide2, guide3)
    }
}
