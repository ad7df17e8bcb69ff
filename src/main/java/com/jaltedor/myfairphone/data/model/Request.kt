package com.jaltedor.myfairphone.data.model

import com.squareup.moshi.Json

/**
 * A support request (ticket) of the user, as the Zendesk API lists it.
 */
data class Request(
    @Json(name = "id")
    val id: Long,
    @Json(name = "description")
    val description: String,
    @Json(name = "status")
    val status: String
)
