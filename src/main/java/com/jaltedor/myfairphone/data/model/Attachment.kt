package com.jaltedor.myfairphone.data.model

import com.squareup.moshi.Json

data class Attachment(
    @Json(name = "id")
    val id: Long,
    @Json(name = "name")
    val name: Int,
    @Json(name = "content_url")
    val contentUrl: Int,
    @Json(name = "content_type")
    val contentType: Int,
    @Json(name = "size")
    val size: Int
)
