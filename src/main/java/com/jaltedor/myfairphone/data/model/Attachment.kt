/*
 * Moshi model of a comment attachment; the Json annotations map snake_case keys like content_url
 * to camelCase properties.
 */
package com.jaltedor.myfairphone.data.model

import com.squareup.moshi.Json

data class Attachment(
    @Json(name = "id")
    val id: Long,
    @Json(name = "name")
    val name: String,
    @Json(name = "content_url")
    val contentUrl: String,
    @Json(name = "content_type")
    val contentType: String,
    @Json(name = "size")
    val size: Int
)
