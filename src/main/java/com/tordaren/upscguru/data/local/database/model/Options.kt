package com.tordaren.upscguru.data.local.database.model

/**
 * A reply option shown under a guru bubble. Stored as part of the UpscGuruNoti options JSON.
 */
data class Options(
    var name: String
)
