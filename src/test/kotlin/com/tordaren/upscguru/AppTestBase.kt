package com.tordaren.upscguru

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer
import java.time.Duration
import java.util.concurrent.Executors

/** Common ground of the app's tests: the stand-in server and helpers to wait for the app's work. */
@RunWith(AppTestRunner::class)
abstract class AppTestBase {
    val server: StandInServer get() = StandInServer.current()

    val app get() = RuntimeEnvironment.getApplication() as UPSCPathshalaApplication

    /**
     * Room 2.2.5 skips a new list's table when another thread is creating change triggers at that
     * moment, and a row written after that list's first read but before its trigger never reaches
     * it. Screens here open several lists at once, so Room's work runs on one disk thread.
     */
    @Before fun oneDiskThread() {
        ArchTaskExecutor.getInstance().setDelegate(object : DefaultTaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = diskIo.execute(runnable)
        })
    }

    companion object { private val diskIo = Executors.newSingleThreadExecutor() }

    /** How long waitUntil waits by default. */
    open val waitTimeoutMs = 15000L

    /** Runs the main looper (and its delayed tasks) until [done] holds, while network threads work. */
    fun waitUntil(timeoutMs: Long = waitTimeoutMs, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /** Moves the main looper's clock on, running what falls due. */
    fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The next activity the app started, or null. */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The next activity the app starts, once it has. */
    fun started(): Intent { var i: Intent? = null; waitUntil { i = nextStarted(); i != null }; return i!! }

    /** The latest dialog, once it is one of type [T]. */
    inline fun <reified T : Dialog> latest(): T { waitUntil { ShadowDialog.getLatestDialog() is T }; return ShadowDialog.getLatestDialog() as T }

    /** Runs [block] with the device offline (no active network), so the app's requests fail. */
    fun offline(block: () -> Unit) {
        val network = app.getSystemService(ConnectivityManager::class.java)
        val active = network.activeNetworkInfo
        shadowOf(network).setActiveNetworkInfo(null)
        try { block() } finally { shadowOf(network).setActiveNetworkInfo(active) }
    }

    /** Signs [userId] in as the app's login leaves it: the flag and the id in its preferences. */
    fun signIn(userId: String) {
        app.getSharedPreferences("upscPathshalaSharedPref", Context.MODE_PRIVATE).edit()
            .putBoolean("isUserLoggedIn", true).putString("userId", userId).commit()
    }

    /** The stand-in server's live record of user [id]. */
    fun user(id: Int): JsonObject =
        server.data().getAsJsonArray("users").map { it.asJsonObject }.first { it.get("id").asInt == id }

    /** Row [i] of a list, scrolled to and laid out at phone width so that it can be read and tapped. */
    fun RecyclerView.row(i: Int): View {
        scrollToPosition(i)
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    fun RecyclerView.count() = adapter?.itemCount ?: 0

    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** All texts on screen, for asserting on what a screen shows. */
    fun Activity.texts(): List<String> = window.decorView.texts()

    fun View.texts(): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView && v.isShown) out += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(this)
        return out
    }
}
