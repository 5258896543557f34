/*
 * Orders Ranker entries by ascending rank, for sorting lists or building sorted collections.
 */
package com.tordaren.upscguru.ui.fragments.upsc_guru

val compareByRank = compareBy<com.tordaren.upscguru.data.remote.model.ScoreboardData.Ranker> { it.rank }
