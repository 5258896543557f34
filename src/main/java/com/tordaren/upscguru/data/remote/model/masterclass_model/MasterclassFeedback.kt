/*
 * Feedback form content: the what_could_be_better option strings and one SmileyData heading and
 * subheading pair per rating level.
 */
package com.tordaren.upscguru.data.remote.model.masterclass_model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MasterclassFeedback {
    @SerializedName("what_could_be_better")
    @Expose
    var chooseOptions: ArrayList<String>? = null
    /**
     * The rating-level keys are capitalised, such as VeryBad, and Gson matches them
     * case-sensitively.
     */
    @SerializedName("VeryBad")
    @Expose
    var veryBad: SmileyData? = null
    @SerializedName("VeryGood")
    @Expose
    var veryGood: SmileyData? = null
    @SerializedName("Bad")
    @Expose
    var bad: SmileyData? = null
    @SerializedName("Good")
    @Expose
    var good: SmileyData? = null
    @SerializedName("Neutral")
    @Expose
    var neutral: SmileyData? = null

    /**
     * Heading and subheading text shown for one rating level.
     */
    inner class SmileyData {
        @SerializedName("heading")
        @Expose
        var title: String = ""

        @SerializedName("subheading")
        @Expose
        var subtitle: String = ""
    }
}
