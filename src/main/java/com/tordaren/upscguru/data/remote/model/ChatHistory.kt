package com.tordaren.upscguru.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * A page of chat history from ca-chathistory/ or practice-chathistory/: the messages (shaped like
 * the guru history items), the options a chat offers before a run starts, and the user's score.
 */
class ChatHistory(
    @SerializedName("history")
    val history: List<UPSCGuruHistory>?,
    @SerializedName("default_options")
    val defaultOptions: List<String>?,
    @SerializedName("score")
    val score: String?
)
