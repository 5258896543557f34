/*
 * Holds one practice scorecard as display strings, built from dashboard counts and shown as
 * scorecard text and pie chart slices.
 */
package com.tordaren.upscguru.ui.practice_module

data class Practice(var userId: String
                    , var isInTopTen: Boolean,
                    var finalScore: String,
                    var total: String,
                    var right: String,
                    var wrong: String,
                    var skipped: String,
                    var strongTopics: String,
                    var weakTopic: String,
                    var bookmarks: String)
