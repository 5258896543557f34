/*
 * Shows the user's bookmarks from BookmarkViewModel in a RecyclerView, and shows an empty-state
 * text instead when there are none. onCreate must call setContentView before any findViewById. It
 * then wires the adapter, which is built with this activity. After that, the observed LiveData
 * drives every redraw. deleteBookmark only forwards to the view model, so a removed row disappears
 * when the next list arrives through the same observer.
 */
package com.tordaren.upscpathshala.ui.bookmarks

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.PlanContent
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscpathshala.ui.adapters.BookmarksAdapter

/**
 * Lists the plan contents the user bookmarked (videos, documents, tests); a row opens its content
 * and its delete icon removes the bookmark.
 */
class BookmarkActivity : BaseActivity() {
    lateinit var vieWModel: BookmarkViewModel
    lateinit var adapter: BookmarksAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bookmark)
        // ViewModelProviders keeps one BookmarkViewModel for this activity across recreation, so
        // the plan reload in the view model's init does not run again on rotation.
        vieWModel = ViewModelProviders.of(this).get(BookmarkViewModel::class.java)

        adapter = BookmarksAdapter(this)
        findViewById<RecyclerView>(R.id.bookmarks_rv).adapter = adapter
        findViewById<ImageView>(R.id.bookmark_back_iv).setOnClickListener { onBackPressed() }

        // Each emission sets both visibilities again: a null or empty list shows no_bookmarks_tv
        // and hides the list, and any other list does the reverse before it is submitted.
        vieWModel.getAllBookmarks().observe(this, Observer { list ->
            val empty = list.isNullOrEmpty()
            findViewById<TextView>(R.id.no_bookmarks_tv).visibility = if (empty) View.VISIBLE else View.GONE
            findViewById<RecyclerView>(R.id.bookmarks_rv).visibility = if (empty) View.GONE else View.VISIBLE
            adapter.submitList(list)
        })
    }

    /**
     * The row disappears only when the observed LiveData sends the changed list.
     */
    fun deleteBookmark(content: PlanContent) {
        vieWModel.deleteBookmark(content)
    }
}
