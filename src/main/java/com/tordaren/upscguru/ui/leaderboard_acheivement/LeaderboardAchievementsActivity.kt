/*
 * Hosts two swipeable tabs, Leaderboard and Achievements, through a TabAdapter over the support
 * fragment manager, and the close icon acts like the back button.
 */
package com.tordaren.upscguru.ui.leaderboard_acheivement

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.tordaren.upscguru.R

class LeaderboardAchievementsActivity : AppCompatActivity() {

    lateinit var adapter: TabAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leaderboard_achievements)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            // Unless overridden, onBackPressed finishes this activity.
            onBackPressed()
        }

        adapter =
            TabAdapter(
                supportFragmentManager
            )


        adapter.addFragment(LeaderFragment(), "Leaderboard")
        adapter.addFragment(AchievementsFragment(), "Achievements")

        findViewById<ViewPager>(R.id.viewPager1).adapter = adapter
        // The TabLayout takes its tabs from the pager's adapter, which is already set by this
        // point.
        findViewById<TabLayout>(R.id.tabLayout1).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager1))


    }

}
