/*
 * Hands text to other apps through ACTION_SEND chooser intents, lists a directory's files with
 * logging, and converts strings to and from Base64 over UTF-8 bytes. Each call stands alone; the
 * only state is two path fragments that code outside the object can read but only this object can
 * assign.
 */
package com.tordaren.upscguru.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Base64
import android.widget.Toast

import java.io.File
import java.nio.charset.StandardCharsets

import timber.log.Timber

object CommonUtils {

    var TEMP_VIDEO_PATH = "/video_temp/"
        private set
    var OFFLINE_VIDEO_PATH = "/offline/"
        private set

    fun shareTextUrl(
            mContext: Context,
            title: String,
            remainingText: String,
            contentType: String
    ) {

        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        share.putExtra(Intent.EXTRA_SUBJECT, title)
        share.putExtra(Intent.EXTRA_TEXT, remainingText)
        Timber.e("Sharing")
        // For example, a contentType of "video" gives the chooser title "Share video:"; the
        // chooser offers every app that accepts plain text.
        mContext.startActivity(Intent.createChooser(share, "Share $contentType:"))
    }

    fun onClickWhatsApp(mContext: Context, textValue: String) {
        val pm = mContext.packageManager
        try {
            Timber.e("sending link to whatsapp")
            val waIntent = Intent(Intent.ACTION_SEND)
            waIntent.type = "text/plain"
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA)
            //Check if package exists or not. If not then code
            //in catch block will be called
            waIntent.setPackage("com.whatsapp")
            waIntent.putExtra(Intent.EXTRA_TEXT, textValue)
            // Because setPackage was set, the chooser only offers WhatsApp's own targets.
            mContext.startActivity(Intent.createChooser(waIntent, "Share with"))
        } catch (e: PackageManager.NameNotFoundException) {
            // Only a missing package reaches this branch; any other exception from startActivity
            // goes to the caller.
            Toast.makeText(mContext, "WhatsApp not Installed on your phone", Toast.LENGTH_SHORT)
                    .show()
        }
    }

    fun getFilesList(path: String): Array<File> {
        Timber.e("Files Path $path")
        // An empty directory gives an empty array, and so does a path that is not a listable
        // directory (for which listFiles() returns null).
        val files = File(path).listFiles() ?: arrayOf()
        Timber.e("files list size: ${files.size}")
        for (file in files) {
            Timber.e("File list file ${file.name}")
        }
        return files
    }

    fun stringToBase64(str: String): String {
        val data = str.toByteArray(StandardCharsets.UTF_8)
        val encodedString = Base64.encodeToString(data, Base64.DEFAULT)
        // Base64.DEFAULT adds line breaks and a trailing newline, and trim removes only the
        // leading and trailing whitespace, so breaks inside long output remain.
        return encodedString.trim()
    }

    fun base64ToString(base64: String): String {
        // Malformed input makes Base64.decode throw IllegalArgumentException; the bytes are read
        // back as UTF-8 to mirror stringToBase64.
        val data = Base64.decode(base64, Base64.DEFAULT)
        return String(data, StandardCharsets.UTF_8)
    }
}
