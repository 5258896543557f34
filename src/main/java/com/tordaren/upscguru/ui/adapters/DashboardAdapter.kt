/*
 * Shows dashboard cards in a RecyclerView and opens a screen chosen by each card's type string
 * when the card is tapped. DashboardAdapter is a ListAdapter, so rows come from lists passed to
 * submitList, and Diffutils decides which rows were added, moved or changed. Every row is inflated
 * from one layout and filled by DashboardAdapterViewHolder.bind. When a card is tapped, the click
 * handler checks network availability through the application object and, for some types, the
 * login state in userSharedPrefs. For some types, a failed check asks the hosting FirstDashboard
 * to start sign-in.
 */
package com.tordaren.upscguru.ui.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.tordaren.upscguru.R
import com.tordaren.upscguru.UPSCPathshalaApplication
import com.tordaren.upscguru.data.local.database.model.DashboardDataModel
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.ui.chat_activity.MainChatActivity
import com.tordaren.upscguru.ui.firstdashboard.FirstDashboard
import com.tordaren.upscguru.ui.free_videos_updated.FreeVideosUpdatedActivity
import com.tordaren.upscguru.ui.masterclass.MasterClassHome
import com.tordaren.upscguru.ui.online_courses.OnlineCoursesDashboardActivity
import com.tordaren.upscguru.ui.practice_module.PracticeModuleActivity
import com.tordaren.upscguru.ui.scholarship.ScholarshipActivity

/**
 * activity is kept so the click handlers can call signIntoApp. userSharedPrefs supplies the login
 * check, which runs when the card is tapped rather than when the row is bound.
 */
class DashboardAdapter(
    val activity: FirstDashboard,
    var userSharedPrefs: UserSharedPrefs,
) : ListAdapter<DashboardDataModel, RecyclerView.ViewHolder>(Diffutils()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder is made by onCreateViewHolder below, so this cast succeeds. A holder of any
        // other type would be left unbound instead of causing a crash.
        val viewHolder = holder as? DashboardAdapterViewHolder
        viewHolder?.bind(position)
    }

    /**
     * viewType is ignored, so every row uses item_dashboard_normal whatever its card type is.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard_normal, parent, false)
        return DashboardAdapterViewHolder(view)
    }

        inner class DashboardAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bind(position: Int) {
                // The item is read once here and captured by the click listener below. A tap
                // therefore acts on the model from the last bind, and a rebind after submitList
                // replaces the listener.
                val model = getItem(position)

                // A null or blank image skips the Picasso load; any pending load is cancelled and
                // the banner is cleared.
                val banner = itemView.findViewById<ImageView>(R.id.ic_banner)
                if (!model.image.isNullOrBlank()) {
                    Picasso.get().load(model.image).into(banner)
                } else {
                    Picasso.get().cancelRequest(banner)
                    banner.setImageDrawable(null)
                }
                // Both text views are set on every bind, because a recycled row still shows the
                // text of the card it held before.
                itemView.findViewById<TextView>(R.id.tv_title).text = model.title
                itemView.findViewById<TextView>(R.id.tv_desc).text = model.subheading
                // The count badge is hidden on every row, whatever the card is.
                itemView.findViewById<TextView>(R.id.count_tv).apply { visibility = View.GONE }

                itemView.setOnClickListener {
                    // Types must match these strings exactly. Any other type reaches the empty
                    // else branch, and the tap does nothing.
                    when(model.type){
                        "bot_ca" -> {
                            val app = itemView.context.applicationContext as UPSCPathshalaApplication
                            // This card needs both network and login. If either is missing, the
                            // tap is ignored with no sign-in prompt, unlike bot_practice, bot_guru
                            // and live_quiz.
                            if(app.isInternetAvailable() && userSharedPrefs.isLoggedIn()) {
                                val intent = Intent(itemView.context, MainChatActivity::class.java)
                                intent.putExtra("chat_val", "current_affairs")
                                itemView.context.startActivity(intent)
                            }
                        }
                        "bot_courses" -> {
                            val app = itemView.context.applicationContext as UPSCPathshalaApplication
                            // Only the network is checked here, so this card opens the courses
                            // screen without login.
                            if(app.isInternetAvailable()) {
                                itemView.context.startActivity(
                                    Intent(itemView.context, OnlineCoursesDashboardActivity::class.java)
                                        .putExtra("SECTION", "PREPARATION_PLAN_CARD")
                                )
                            }
                        }
                        "bot_scholarship" -> {
                            val app = itemView.context.applicationContext as UPSCPathshalaApplication
                            // Scholarships need only the network, and no extras are passed to the
                            // screen.
                            if(app.isInternetAvailable()) {
                                itemView.context.startActivity(Intent(itemView.context, ScholarshipActivity::class.java))
                            }
                        }
                        "bot_practice" -> {
                            val app = itemView.context.applicationContext as UPSCPathshalaApplication
                            // The else branch runs when either check fails, so a user who is
                            // logged in but offline is also sent to signIntoApp.
                            if(app.isInternetAvailable() && userSharedPrefs.isLoggedIn()) {
                                val intent = Intent(itemView.context, PracticeModuleActivity::class.java)
                                intent.putExtra("chat_val", "practice_test")
                                itemView.context.startActivity(intent)
                            }else{
                                activity.signIntoApp()
                            }
                        }
                        "masterclass" -> {
                            val app = itemView.context.applicationContext as UPSCPathshalaApplication
                            // Masterclass needs only the network. When offline, the tap does
                            // nothing.
                            if(app.isInternetAvailable()) {
                                itemView.context.startActivity(Intent(itemView.context, MasterClassHome::class.java))
                            }
                        }
                        "bot_videos" -> {
                            val app = itemView.context.applicationContext as UPSCPathshalaApplication
                            if(app.isInternetAvailable()) {
                                itemView.context.startActivity(
                                    Intent(itemView.context, FreeVideosUpdatedActivity::class.java)
                                        .putExtra("SECTION", "FREE_VIDEO_CARD")
                                )
                            }
                        }
                        "bot_guru" -> {
                            val app = itemView.context.applicationContext as UPSCPathshalaApplication
                            // This opens the same chat screen as bot_ca, with only a different
                            // chat_val extra. Here a failed check leads to a sign-in prompt.
                            if(app.isInternetAvailable() && userSharedPrefs.isLoggedIn()) {
                                itemView.context.startActivity(Intent(itemView.context, MainChatActivity::class.java).putExtra("chat_val", "guru"))
                            }else{
                                activity.signIntoApp()
                            }
                        }
                        "live_quiz" -> {
                            val app = itemView.context.applicationContext as UPSCPathshalaApplication
                            // The rule is the same as bot_guru: being offline or logged out both
                            // lead to signIntoApp.
                            if(app.isInternetAvailable() && userSharedPrefs.isLoggedIn()) {
                                itemView.context.startActivity(Intent(itemView.context, MainChatActivity::class.java).putExtra("chat_val", "live_quiz"))
                            }else{
                                activity.signIntoApp()
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }

    /**
     * Diffutils is passed to the ListAdapter constructor, and DiffUtil uses it to compare the old
     * and new lists on each submitList.
     */
    class Diffutils : DiffUtil.ItemCallback<DashboardDataModel>() {
        override fun areItemsTheSame(
            oldItem: DashboardDataModel,
            newItem: DashboardDataModel
        ): Boolean {
            // The id field decides identity. Two cards with the same id are treated as one row
            // that moved or changed, not one removed and one inserted.
            return oldItem.id == newItem.id
        }
        override fun areContentsTheSame(
            oldItem: DashboardDataModel,
            newItem: DashboardDataModel
        ): Boolean {
            // This is called only after areItemsTheSame returns true, and it uses equals. A false
            // result rebinds the row: for example, a card with the same id 3 but a new title is
            // redrawn in place.
            return oldItem == newItem
        }
    }
}
