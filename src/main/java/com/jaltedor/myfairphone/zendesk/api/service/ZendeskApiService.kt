/*
 * Declares one Retrofit suspend GET that loads requests, with their users included, as a
 * RequestListResponse.
 */
package com.jaltedor.myfairphone.zendesk.api.service

import com.jaltedor.myfairphone.zendesk.api.response.RequestListResponse
import retrofit2.http.GET

interface ZendeskApiService {
    @GET("requests.json?include=users")
    suspend fun getTicketList(): RequestListResponse
}
