package com.tordaren.upscguru.data.remote.model

/**
 * The server's clock reply (live-quiz/menu/, or a time address through getCurrentTimeInUtc). The
 * app only passes it on; none of its fields are read.
 */
class CurrentTimeModel
