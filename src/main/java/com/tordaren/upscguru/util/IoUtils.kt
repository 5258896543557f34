/*
 * Saves an OkHttp response body to the app's external files directory, copies a file, shows a
 * Snackbar or Toast, checks connectivity, and turns a UTC timestamp string into a local label
 * relative to today. The only shared state is the formatter df. getUTCtoLocalForMsg sets its time
 * zone to UTC before parsing and to the device zone before formatting, so any other use of df sees
 * whichever zone was set last.
 */
package com.tordaren.upscguru.util

import android.content.Context
import android.net.ConnectivityManager
import android.text.format.DateFormat
import android.view.View
import android.widget.Toast

import com.google.android.material.snackbar.Snackbar

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import okhttp3.ResponseBody

import timber.log.Timber

object IoUtils {
    /**
     * Streams the body in 4096-byte chunks to a file named name and returns that file, or null on
     * an IOException while reading or writing. An IOException thrown by close in the finally block
     * replaces the pending return, reaches the outer catch and also yields null.
     */
    fun writeResponseBodyToDisk(
        context: Context,
        body: ResponseBody,
        name: String
    ): File? {
        try {
            val futureStudioIconFile = File(
                context.getExternalFilesDir(null).toString() + File.separator + name
            )
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val fileReader = ByteArray(4096)
                // OkHttp reports -1 when the length is unknown, so the log can read "8192 of -1".
                val fileSize = body.contentLength()
                var fileSizeDownloaded: Long = 0
                inputStream = body.byteStream()
                outputStream = FileOutputStream(futureStudioIconFile)
                while (true) {
                    // read fills up to 4096 bytes and returns the count, or -1 at end of stream.
                    // Writing only that count keeps stale bytes from the previous chunk out of the
                    // file.
                    val read: Int = inputStream!!.read(fileReader)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(fileReader, 0, read)
                    fileSizeDownloaded += read.toLong()
                    Timber.d("File Download" + "file download: $fileSizeDownloaded of $fileSize")
                }
                outputStream.flush()
                return futureStudioIconFile
            } catch (e: IOException) {
                return null
            } finally {
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: IOException) {
        }
        return null
    }

    /**
     * The input stream is opened before the try, so a missing input file throws to the caller,
     * while an IOException during the copy is only printed.
     */
    @Throws(FileNotFoundException::class)
    fun copyFile(inputPath: String, outputPath: String) {
        val input: InputStream = FileInputStream(File(inputPath))
        val target = File(outputPath)
        try {
            com.github.barteksc.pdfviewer.util.FileUtils.copy(input, target)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun showSnackBar(view: View, text: String) {
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
    }

    val df =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

    /**
     * With the device at UTC+5:30, "… 20:00:00" UTC becomes 01:30 on the next local day, so the
     * comparisons below use that next day. The same local day gives "Today" plus "h:mm aa" (such
     * as 1:30 AM) and the previous day gives "Yesterday". Any other day in the current year shows
     * weekday, month and day; other years show month, day and year.
     */
    fun getUTCtoLocalForMsg(dateStr: String): String {
        df.timeZone = TimeZone.getTimeZone("UTC")
        // Parsing uses UTC and formatting uses the device zone. Text not matching the pattern throws
        // ParseException.
        val parsedUtc = df.parse(dateStr)
        df.timeZone = TimeZone.getDefault()
        val dateTime = df.format(parsedUtc)
        val strCurrentdate: String
        val messageTodayDate = Calendar.getInstance()
        // The local string is parsed again now that df uses the device zone, which gives back the
        // same instant; the Calendar then reads its fields in the default zone.
        messageTodayDate.time = df.parse(dateTime)
        val currentDate = Calendar.getInstance()
        val yesterdayDate = Calendar.getInstance()
        // Subtracting one DATE rolls over month and year boundaries, so on the first day of a year
        // the YEAR and DAY_OF_YEAR check still matches the last day of the previous year.
        yesterdayDate.add(Calendar.DATE, -1)

        if (currentDate[Calendar.YEAR] == messageTodayDate[Calendar.YEAR] &&
            currentDate[Calendar.DAY_OF_YEAR] == messageTodayDate[Calendar.DAY_OF_YEAR]
        ) {
            strCurrentdate = "Today" + " " + DateFormat.format("h:mm aa", messageTodayDate)
        } else {
            if (yesterdayDate[Calendar.YEAR] == messageTodayDate[Calendar.YEAR] &&
                yesterdayDate[Calendar.DAY_OF_YEAR] == messageTodayDate[Calendar.DAY_OF_YEAR]
            ) {
                strCurrentdate =
                    "Yesterday" + " " + DateFormat.format("h:mm aa", messageTodayDate)
            } else if (currentDate[Calendar.YEAR] == messageTodayDate[Calendar.YEAR]) {
                strCurrentdate = DateFormat.format("EEEE, MMMM d, h:mm aa", messageTodayDate).toString()
            } else {
                strCurrentdate =
                    DateFormat.format("MMMM dd yyyy, h:mm aa", messageTodayDate).toString()
            }
        }
        return strCurrentdate
    }

    fun isNetworkAvailable(context: Context): Boolean {
        // Returns true only when an active network reports itself connected; otherwise it shows a
        // long Toast and returns false.
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetwork = cm!!.activeNetworkInfo
        val isConnected = activeNetwork != null && activeNetwork.isConnected
        if (!isConnected) {
            Toast.makeText(
                context,
                "Your phone is not connected to internet...",
                Toast.LENGTH_LONG
            ).show()
        }
        return isConnected
    }
}
