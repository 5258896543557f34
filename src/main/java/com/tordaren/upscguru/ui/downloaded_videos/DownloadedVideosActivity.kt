/*
 * A screen that lists downloaded videos under a search box. Each edit posts the text to the view
 * model's currentSearchString, which re-runs the query behind downloadedListData. The observer
 * then either hands the rows to the adapter or shows an empty-state message, whose wording the
 * text watcher picks by whether a term is present. The adapter reports progress, status and
 * deletions back through the Callback methods, which update the view model and, on delete, also
 * remove the DownloadManager entry.
 */
package com.tordaren.upscguru.ui.downloaded_videos

import android.app.DownloadManager
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.PlanContentAndDownload
import com.tordaren.upscguru.ui.adapters.DownloadedVideoListAdapter
import com.tordaren.upscguru.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_downloaded_videos.*
import timber.log.Timber

class DownloadedVideosActivity : BaseActivity(), DownloadedVideoListAdapter.Callback {
    lateinit var viewModel: DownloadedVideoViewModel
    lateinit var downloadManager: DownloadManager
    lateinit var adapter: DownloadedVideoListAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_downloaded_videos)
        viewModel = ViewModelProviders.of(this).get(DownloadedVideoViewModel::class.java)
        downloadManager = (getSystemService(DOWNLOAD_SERVICE)) as DownloadManager

        adapter = DownloadedVideoListAdapter(this)
        download_list_recycler.layoutManager = LinearLayoutManager(this)
        download_list_recycler.adapter = adapter
        val searchText = "Search in Downloads"
        val ss = SpannableString(searchText)
        val fcsGray =
            ForegroundColorSpan(resources.getColor(R.color.darkGrey))
        // Only the word "Downloads" is tinted. indexOf gives 10, and the end is 10 + 9 = 19, which
        // is exclusive and equals the hint's length.
        ss.setSpan(
            fcsGray,
            searchText.indexOf("Downloads"),
            searchText.indexOf("Downloads") + "Downloads".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        download_search_et.setHint(ss)

        iv_back.setOnClickListener {
            finish()
        }
        // Clearing the field fires onTextChanged with an empty string, which restores the
        // unfiltered list and hides this button.
        iv_clear.setOnClickListener {
            download_search_et.setText("")
        }

        download_search_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Runs on every keystroke. postValue hands the new term to the main thread rather than
            // setting it at once.
            override fun onTextChanged(search: CharSequence?, p1: Int, p2: Int, p3: Int) {
                viewModel.currentSearchString.postValue(search.toString())
                if (search!!.isNotEmpty()) {
                    no_item_tv.setText("You don't have any Downloaded content with this keyword...")
                    setClearButtonVisiblity(true)
                }else{
                    no_item_tv.setText("You don't have any Downloaded content...")
                    setClearButtonVisiblity(false)
                }

            }
        })

        // An empty result only swaps visibility, so the adapter is not given the empty list and
        // the recycler is hidden instead.
        viewModel.downloadedListData.observe(this, Observer<List<PlanContentAndDownload>> {
            Timber.e("Download search $it")
            if (it.size > 0) {
                no_item_tv.visibility = View.GONE
                download_list_recycler.visibility = View.VISIBLE
                adapter.submitList(it)
            } else {
                no_item_tv.visibility = View.VISIBLE
                download_list_recycler.visibility = View.GONE
            }

        })
        // currentSearchString starts without a value, so switchMap has nothing to map and the list
        // would not load until the user typed. This empty string starts the first, unfiltered
        // query.
        viewModel.currentSearchString.postValue("")
    }

    /**
     * Progress and status are stored as two separate view-model updates keyed by the same
     * downloadId.
     */
    override fun updateDownloadProgressAndStatus(
        downloadId: Long,
        downloadProgress: Double,
        downloadingStatus: Int
    ) {
        viewModel.updateDownloadProgress(downloadProgress, downloadId)
        viewModel.updateDownloadVideoStatus(downloadingStatus, downloadId)
    }

    /**
     * Removes the system download for downloadId first, then asks the view model to delete the
     * stored record for subId and lmsId.
     */
    override fun deleteDownloadedVideo(subId: Int, lmsId: Int, downloadId: Long) {
        downloadManager.remove(downloadId)
        viewModel.deleteDownloadedVideo(subId, lmsId)
    }


    /**
     * GONE rather than INVISIBLE, so the hidden button takes up no space in the search bar.
     */
    fun setClearButtonVisiblity(isVisible: Boolean) {
        if (isVisible) {
            iv_clear.visibility = View.VISIBLE
        } else {
            iv_clear.visibility = View.GONE
        }
    }


}
