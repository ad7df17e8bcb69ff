/*
 * The body of the request list call: Moshi maps its requests array to Request items.
 */
package com.jaltedor.myfairphone.zendesk.api.response

import com.jaltedor.myfairphone.data.model.Request
import com.squareup.moshi.Json

data class RequestListResponse(
    @Json(name = "requests")
    val requests: List<Request>
)
