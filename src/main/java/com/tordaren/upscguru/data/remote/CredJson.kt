package com.tordaren.upscguru.data.remote

/**
 * The storage credentials read by Gson from assets/cred_a.json: key1 is the access key and key2
 * the secret key. Either stays null when its key is missing from the file.
 */
data class CredJson(
    var key1: String?,
    var key2: String?
)
