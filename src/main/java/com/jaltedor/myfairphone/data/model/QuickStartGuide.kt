package com.jaltedor.myfairphone.data.model

import androidx.annotation.DrawableRes

/**
 * This class represents the data of a quick start guide.
 *
 * @param title
 * It contains the title of the guide.
 * @param description
 * It contains the description of the guide.
 * @param imageResId
 * It contains the resource id of the image of the guide.
 * @param guideUrl
 * It contains the link to the full guide.
 */
data class QuickStartGuide(
    val title: String,
    val description: String,
    @DrawableRes val imageResId: Int,
    val guideUrl: String
)
