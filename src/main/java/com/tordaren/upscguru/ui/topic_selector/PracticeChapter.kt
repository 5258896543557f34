/*
 * Holds one chapter row for the topic picker, with its selection flag.
 */
package com.tordaren.upscguru.ui.topic_selector

data class PracticeChapter(

    var id: Int,
    var chapterName: String?,
    var subjectName: String?,
    var isSelected: Boolean = false
)
