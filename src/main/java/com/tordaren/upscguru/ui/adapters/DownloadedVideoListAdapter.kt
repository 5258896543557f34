/*
 * Lists downloaded plan videos in a RecyclerView, and each row's layout depends on the
 * DownloadManager status stored in its item. Items arrive through ListAdapter's list submission
 * and are matched by subId in Diffutils. Binding a row sets two clicks: a tap opens
 * PlanVideoPlayerActivity with the item's ids, and the delete icon removes the item's offline
 * folder and temp zip before the Callback is told. Binding a row whose download failed also
 * reports it to the Callback. The DownloadManager is fetched on the first view holder creation.
 */
package com.tordaren.upscguru.ui.adapters

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.PlanContentAndDownload
import com.tordaren.upscguru.ui.plan_video_player.PlanVideoPlayerActivity
import com.tordaren.upscguru.util.CommonUtils
import java.io.File
import timber.log.Timber

class DownloadedVideoListAdapter(val listener: Callback) :
    ListAdapter<PlanContentAndDownload, DownloadedVideoListAdapter.DownloadedVideoViewHolder>(
        Diffutils()
    ) {

    /**
     * Assigned in onCreateViewHolder, so any read before the first holder is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var downloadManager: DownloadManager
    /**
     * Keyed by subId, and get defaults to true for keys never stored; after a row is bound, its
     * subId maps to false.
     */
    val isProgressionBooleanArray = SparseBooleanArray()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadedVideoViewHolder {
        // The check keeps the system service lookup to one call per adapter instance.
        if (!this::downloadManager.isInitialized) {
            downloadManager =
                parent.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        }

        return DownloadedVideoViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_downloaded_video, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: DownloadedVideoViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class DownloadedVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            val data = getItem(position)
            itemView.findViewById<TextView>(R.id.download_vidoe_name_tv).text = data.name
            // Turns the comma-joined path into breadcrumbs, so "GS, Polity" shows as "GS >
            // Polity"; a null pathNames sets null text.
            itemView.findViewById<TextView>(R.id.download_video_path).text =
                data.pathNames?.replace(", ", " > ")
            Timber.e("download item name " + data.name+" and status is "+data.status)
            // Holders are recycled and a pending row hides itself, so visibility is reset first or
            // a reused holder would stay hidden.
            itemView.visibility=View.VISIBLE
            // A status outside these five cases leaves the views as the recycled holder last had
            // them.
            when(data.status){
                DownloadManager.STATUS_FAILED->{
                    // This runs on every bind of a failed item, not only once.
                    listener.deleteDownloadedVideo(data.subId, data.lmsId, data.downloadId)
                }
                DownloadManager.STATUS_SUCCESSFUL->{
                    Timber.e("Name "+data.name+" status success")
                    itemView.findViewById<TextView>(R.id.download_video_path).visibility =
                        View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.progress_ll).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.iv_delete_downloaded).visibility = View.VISIBLE
                }
                DownloadManager.STATUS_PAUSED->{
                    itemView.findViewById<TextView>(R.id.download_video_path).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.progress_ll).visibility = View.VISIBLE
                    // The same number feeds the bar and the label, so progress 42 shows as 42%.
                    itemView.findViewById<ProgressBar>(R.id.download_pb).progress = data.progress
                    itemView.findViewById<TextView>(R.id.download_progress_per).text =
                        data.progress.toString() + "%"
                    itemView.findViewById<ImageView>(R.id.iv_delete_downloaded).visibility = View.VISIBLE
                }
                DownloadManager.STATUS_PENDING->{
                    itemView.visibility = View.GONE
                }
                DownloadManager.STATUS_RUNNING->{
                    itemView.findViewById<TextView>(R.id.download_video_path).visibility =
                        View.GONE
                    itemView.findViewById<LinearLayout>(R.id.progress_ll).visibility = View.VISIBLE
                    itemView.findViewById<ProgressBar>(R.id.download_pb).progress = data.progress
                    itemView.findViewById<TextView>(R.id.download_progress_per).text =
                        data.progress.toString() + "%"
                }
            }
            itemView.setOnClickListener {
                // Every id except VIDEO_ID is sent as a String by prefixing an empty string.
                it?.context?.startActivity(
                    Intent(it.context, PlanVideoPlayerActivity::class.java)
                        .putExtra("VIDEO_ID", data.subId)
                        .putExtra("LMS_ID", "" + data.lmsId)
                        .putExtra("SUB_ID", "" + data.subId)
                        .putExtra("STU_ID", "" + data.stuId)
                        .putExtra("PARENT_ID", "" + data.parentId)
                )
            }
            itemView.findViewById<ImageView>(R.id.iv_delete_downloaded).setOnClickListener {
                try {
                    // The folder name is the Base64 of "stuId_subId", so stuId 7 and subId 15
                    // encode "7_15" under the offline video path.
                    val fullPathName =
                        it.context.getExternalFilesDir(null)?.path + CommonUtils.OFFLINE_VIDEO_PATH + CommonUtils.stringToBase64(
                            data.stuId.toString() + "_" + data.subId
                        )

                    // The Callback runs only when the folder delete reports success.
                    if (File(fullPathName).deleteRecursively()) {
                        listener.deleteDownloadedVideo(data.subId, data.lmsId, data.downloadId)
                    }
                    // Same encoded name plus ".zip" under the temp path; this delete is tried
                    // whether or not the folder delete succeeded.
                    val tempPathDirName =
                        it.context.getExternalFilesDir(null)?.path + CommonUtils.TEMP_VIDEO_PATH + CommonUtils.stringToBase64(
                            data.stuId.toString() + "_" + data.subId
                        )+".zip"

                    if (File(tempPathDirName).delete()) {
                        Timber.e("Zip file deleted")
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    Timber.e("error File does not exits")
                }
            }
            if (isProgressionBooleanArray.get(data.subId, true)) {
                isProgressionBooleanArray.put(data.subId, false)
            }
        }
    }

    class Diffutils : DiffUtil.ItemCallback<PlanContentAndDownload>() {
        override fun areItemsTheSame(
            oldItem: PlanContentAndDownload, newItem: PlanContentAndDownload
        ): Boolean {
            // Identity is subId alone, so a status or progress change on the same subId counts as
            // a content change and the row rebinds in place.
            return oldItem.subId == newItem.subId
        }

        override fun areContentsTheSame(
            oldItem: PlanContentAndDownload, newItem: PlanContentAndDownload
        ): Boolean {
            // Depends on the model's equals to spot progress and status changes.
            return oldItem == newItem
        }

    }

    interface Callback {
        /**
         * Called both when a failed item is bound and after its offline folder is deleted.
         */
        fun deleteDownloadedVideo(subId: Int, lmsId: Int, downloadId: Long)
        fun updateDownloadProgressAndStatus(downloadId: Long, progress: Double, status: Int)
    }
}
