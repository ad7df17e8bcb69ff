/*
 * Holds the app's Zendesk set-up in the SDK's static state: initZendesk stores the URL once, and
 * every later call reads it back, either to build the API service or to open the SDK's screens on
 * an activity.
 */
package com.jaltedor.myfairphone.zendesk

import android.app.Activity
import android.app.Application
import com.jaltedor.myfairphone.R
import com.jaltedor.myfairphone.data.remote.provideRetrofit
import com.jaltedor.myfairphone.zendesk.api.service.ZendeskApiService
import zendesk.support.HelpCenterActivity
import zendesk.support.RequestActivity
import zendesk.support.Zendesk

/**
 * The app's one way into Zendesk: its SDK's screens and its API.
 */
object ZendeskDelegate {

    /**
     * Must run in Application.onCreate, before any other call here.
     */
    fun initZendesk(app: Application) {
        Zendesk.init(app.getString(R.string.zendesk_url))
    }

    /**
     * zendesk_url must end in a slash, because api/v2/ is appended to it directly; the result then
     * ends in a slash, as Retrofit needs of a base URL.
     */
    fun provideZendeskService(): ZendeskApiService =
        provideRetrofit("${Zendesk.getUrl()}api/v2/").create(ZendeskApiService::class.java)

    fun startHelpCenterActivity(activity: Activity, vararg categoryIds: Long) {
        HelpCenterActivity.show(activity, *categoryIds)
    }

    fun startTroubleshootGuidesActivity(activity: Activity) {
        val categoryId = activity.resources.getInteger(R.integer.zendesk_troubleshoot_category_id)
        startHelpCenterActivity(activity, categoryId.toLong())
    }

    fun startRequestActivity(activity: Activity, requestId: Long) {
        RequestActivity.show(activity, requestId)
    }
}
