package com.tordaren.upscguru.data.local.database.model

/**
 * One row of the PlanContent / DownloadedPlanContent join: the content item with its download's
 * id, progress and DownloadManager status. Not a table of its own.
 */
data class PlanContentAndDownload(
    var subId: Int,
    var lmsId: Int,
    var stuId: Int,
    var name: String,
    var thumbnail: String?,
    var parentId: String?,
    var completedTask: Int?,
    var totalTask: Int?,
    var type: String?,
    var bookmarked: Boolean?,
    var link: String?,
    var likeDislike: Boolean?,
    var notes: String?,
    var feedBack: String?,
    var reportId: String?,
    var mainType: String?,
    var pathIds: String?,
    var isCompleted: Boolean?,
    var duration: String?,
    var videoSeekPosition: Long?,
    var pathNames: String?,
    var encryptedLink: String?,
    var likedCount: Int?,
    var dislikedCount: Int?,
    var downloadProgress: Float,
    var downloadFilePath: String?,
    var downloadId: Long,
    var progress: Int,
    var status: Int
)
