/*
 * Mutable holder of three nullable strings: an article's id, name and link.
 */
package com.tordaren.upscguru.notification.model

data class NotificationArticle(
    var articleId: String?,
    var articleName: String?,
    var articleLink: String?
)
