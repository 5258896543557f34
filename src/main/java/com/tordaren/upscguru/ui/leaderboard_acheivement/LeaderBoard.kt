/*
 * One leaderboard row: a numeric id plus nullable name and points text.
 */
package com.tordaren.upscguru.ui.leaderboard_acheivement

data class LeaderBoard( var id: Int,
                        var studentName: String?,
                        var studentPoint: String?
)
