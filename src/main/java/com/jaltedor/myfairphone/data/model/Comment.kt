/*
 * Moshi model of one comment, holding its text and its attachments parsed as Attachment objects.
 */
package com.jaltedor.myfairphone.data.model

import com.squareup.moshi.Json

data class Comment(
    @Json(name = "id")
    val id: Long,
    @Json(name = "type")
    val type: String,
    @Json(name = "body")
    val body: String,
    @Json(name = "attachments")
    val attachments: List<Attachment>
)
