package com.tordaren.upscguru.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

import java.io.File

/**
 * Turns a picked file's Uri into a path that java.io.File can read. A file:// Uri gives its own
 * path; any other Uri (a content provider's) is copied into the cache dir under its display name,
 * and that copy's path is returned.
 */
class FileUtils(private val context: Context) {

    fun getPath(uri: Uri): String {
        if (ContentResolver.SCHEME_FILE.equals(uri.scheme, ignoreCase = true)) {
            return uri.path.orEmpty()
        }
        val target = File(context.cacheDir, displayName(uri) ?: uri.lastPathSegment?.let { File(it).name } ?: "upload")
        context.contentResolver.openInputStream(uri)?.use { input ->
            target.outputStream().use { input.copyTo(it) }
        }
        return target.path
    }

    private fun displayName(uri: Uri): String? {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) return File(it.getString(0)).name
        }
        return null
    }
}
