/*
 * Seven nullable, mutable strings for a news item; read time and date stay unparsed text.
 */
package com.tordaren.upscguru.notification.model

data class NotificationCANews(
    var news_id: String?,
    var minutes_to_read: String?,
    var image: String?,
    var news_date: String?,
    var news_title: String?,
    var news_category: String?,
    var read_link: String?
)
