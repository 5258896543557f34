/*
 * Holds one past quiz record that Gson fills from JSON by the keys in the SerializedName
 * annotations, and that moves between Android components as a Parcelable. writeToParcel writes the
 * five fields in a fixed order. The protected constructor reads them back in that same order, and
 * CREATOR builds instances through that constructor.
 */
package com.tordaren.upscguru.data.local.database.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

  class PastTestModel() : Parcelable{
    @SerializedName("date")
    @Expose
     var date: String? = null

    @SerializedName("quiz_id")
    @Expose
     var quizId: Int? = null

    @SerializedName("people")
    @Expose
     var people: String? = null

    @SerializedName("current_date")
    @Expose
     var currentDate: String? = null

    @SerializedName("is_given")
    @Expose
     var isGiven: Boolean? = null


      override fun describeContents(): Int {
    return 0
    }

      override fun writeToParcel(dest: Parcel, flags: Int) {
    // writeValue tags each value with its type, so null fields survive the round trip.
    dest.writeValue(date)
    dest.writeValue(quizId)
    dest.writeValue(people)
    dest.writeValue(currentDate)
    dest.writeValue(isGiven)
    }

      /**
       * Reads must keep the order used in writeToParcel; reordering either side puts values into
       * the wrong fields.
       */
      protected constructor(`in`: Parcel) : this() {
        date = `in`.readValue(String::class.java.getClassLoader()) as String?
        quizId = `in`.readValue(Int::class.java.getClassLoader()) as Int?
        people = `in`.readValue(String::class.java.getClassLoader()) as String?
        currentDate = `in`.readValue(String::class.java.getClassLoader()) as String?
        isGiven = `in`.readValue(String::class.java.getClassLoader()) as Boolean?
    }

    companion object CREATOR : Parcelable.Creator<PastTestModel> {
            override fun createFromParcel(parcel: Parcel): PastTestModel {
                return PastTestModel(parcel)
            }

            override fun newArray(size: Int): Array<PastTestModel?> {
                return arrayOfNulls(size)
            }
        }
    }
