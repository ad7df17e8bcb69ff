/*
 * Loads tickets through the service and returns only the response's requests list, letting call
 * errors reach the caller.
 */
package com.jaltedor.myfairphone.zendesk.repository

import com.jaltedor.myfairphone.data.model.Request
import com.jaltedor.myfairphone.zendesk.ZendeskDelegate
import com.jaltedor.myfairphone.zendesk.api.service.ZendeskApiService

/**
 * Without an argument, the service comes from ZendeskDelegate at construction.
 */
class ZendeskTicketRepository(
    private val service: ZendeskApiService = ZendeskDelegate.provideZendeskService()
) {

    suspend fun fetchTickets(): List<Request> = service.getTicketList().requests

}
