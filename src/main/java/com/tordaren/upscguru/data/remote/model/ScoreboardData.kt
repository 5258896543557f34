/*
 * Gson model of a scoreboard result: nullable counts for the caller's answers, score and rank,
 * plus a list of Ranker entries that each carry a name, rank and user id. Each @SerializedName
 * maps a snake_case JSON key to a camelCase property, and a key missing from the JSON leaves its
 * property null.
 */
package com.tordaren.upscguru.data.remote.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ScoreboardData {
    @SerializedName("not_answered")
    @Expose
    var notAnswered: Int? = null

    @SerializedName("total_questions")
    @Expose
    var totalQuestions: Int? = null

    @SerializedName("total_score")
    @Expose
    var totalScore: Int? = null

    @SerializedName("total_wrong")
    @Expose
    var totalWrong: Int? = null

    @SerializedName("your_rank")
    @Expose
    var yourRank: Int? = null

    @SerializedName("total_correct")
    @Expose
    var totalCorrect: Int? = null

    @SerializedName("rankers")
    @Expose
    var rankers: List<Ranker?>? = null

    constructor() {}
    /**
     * The rankers parameter is a non-null list even though the property is nullable, so an object
     * built here starts with a non-null rankers list.
     */
    constructor(
        notAnswered: Int?,
        totalQuestions: Int?,
        totalScore: Int?,
        totalWrong: Int?,
        yourRank: Int?,
        totalCorrect: Int?,
        rankers: List<Ranker?>
    ) {
        this.notAnswered = notAnswered
        this.totalQuestions = totalQuestions
        this.totalScore = totalScore
        this.totalWrong = totalWrong
        this.yourRank = yourRank
        this.totalCorrect = totalCorrect
        this.rankers = rankers
    }


    /**
     * Ranker is an inner class, so creating one in code needs an enclosing ScoreboardData, as in
     * scoreboard.Ranker(name, rank, userId).
     */
    inner class Ranker {
        @SerializedName("name")
        @Expose
        var name: String? = null

        @SerializedName("rank")
        @Expose
        var rank: Int? = null

        @SerializedName("user_id")
        @Expose
        var userId: String? = null

        constructor() {}
        constructor(name: String, rank: Int, userId: String) {
            this.name = name
            this.rank = rank
            this.userId = userId
        }
    }
}
