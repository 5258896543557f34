package com.tordaren.upscguru.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.tordaren.upscguru.AppTestBase
import com.tordaren.upscguru.R
import com.tordaren.upscguru.ui.firstdashboard.FirstDashboard
import com.tordaren.upscguru.ui.intro_screens.IntroActivity
import com.tordaren.upscguru.ui.splash.SplashActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as its launcher does, with the stand-in server as its back end, and leaves what each
 * screen it reaches shows in target/start: NN-name.txt (the texts on screen) and NN-name.png (the
 * window as Robolectric draws it). The screens: splash, the intro's pages (a first run), home, each
 * home card's screen (signed out) and the home menu. Its name keeps it out of the test suite; it runs when asked: mvn -B test -Dtest=StartTheApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartTheApp : AppTestBase() {
    private val out = File("target/start")
    private var n = 0

    private fun record(name: String, root: View) {
        advance(100)
        val file = File(out, "%02d-%s".format(++n, name))
        File("$file.txt").writeText(root.texts().joinToString("\n", postfix = "\n"))
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.WHITE)
            root.draw(Canvas(bitmap))
            File("$file.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("[start] ${file.name}: " + root.texts().take(12).joinToString(" | "))
    }

    /** Records what a tap led to: a new screen, or a dialog over [host]. */
    private fun recordWhatOpened(host: FirstDashboard, name: String) {
        advance(500)
        val next = shadowOf(host).nextStartedActivity
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }
        try {
            when {
                next?.component != null -> {
                    val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<out Activity>, next).setup().get()
                    Thread.sleep(1500)
                    record(name + "-" + screen.javaClass.simpleName, screen.window.decorView)
                    screen.finish()
                }
                dialog != null -> {
                    record(name + "-" + dialog.javaClass.simpleName, dialog.dialog!!.window!!.decorView)
                    dialog.dismiss()
                }
                next != null -> println("[start] $name opens ${next.action} ${next.data}")
                else -> println("[start] $name opens nothing")
            }
        } catch (e: Throwable) {
            println("[start] $name: ${e.javaClass.simpleName}: ${e.message}")
        }
    }

    @Test fun start() {
        out.mkdirs()
        println("[start] stand-in server at ${server.baseUrl()}")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        record("splash", splash.window.decorView)
        advance(2000)
        // A first run: the intro's pages, then its button opens home
        val intro = Robolectric.buildActivity(IntroActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val pages = intro.findViewById<ViewPager>(R.id.viewpager)
        for (page in 0 until pages.adapter!!.count) {
            pages.currentItem = page
            record("intro-${page + 1}", intro.window.decorView)
        }
        intro.findViewById<View>(R.id.bt_login).performClick()
        val home = Robolectric.buildActivity(FirstDashboard::class.java, shadowOf(intro).nextStartedActivity).setup().get()
        val cards = home.findViewById<RecyclerView>(R.id.dashboard_recycler)
        waitUntil { cards.adapter!!.itemCount > 0 && cards.childCount > 0 }
        record("home", home.window.decorView)

        for (i in 0 until cards.adapter!!.itemCount) {
            cards.scrollToPosition(i)
            advance(100)
            val row = cards.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            row.performClick()
            recordWhatOpened(home, "card-" + row.findViewById<android.widget.TextView>(R.id.tv_title).text.toString().replace(Regex("\\W+"), "_"))
        }
        for ((id, name) in listOf(R.id.rl_help_support to "menu-help", R.id.rl_profile_setting to "menu-profile")) {
            home.findViewById<View>(R.id.iv_more).performClick()
            val menu = shadowOf(home.application).latestPopupWindow
            if (id == R.id.rl_help_support) record("home-menu", menu.contentView.rootView)
            menu.contentView.findViewById<View>(id).performClick()
            recordWhatOpened(home, name)
            if (menu.isShowing) menu.dismiss()
        }
        println("[start] screens left in ${out.absolutePath}")
    }
}
