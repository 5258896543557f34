/*
 * Groups search results: one PlanContent each for subjects, topics and videos, and a list for
 * documents.
 */
package com.tordaren.upscguru.data.local.database.model

data class PreparationPlanSearchResult(
    var subjects: PlanContent,
    var topics: PlanContent,
    var videos: PlanContent,
    var documentes: List<PlanContent>,
)
