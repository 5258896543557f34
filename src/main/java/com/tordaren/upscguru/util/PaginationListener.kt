/*
 * Asks a subclass to load another page when a RecyclerView driven by a LinearLayoutManager shows
 * its first item but not its last. Subclasses supply loadMoreItems, isLoading and isLastPage. The
 * check runs on every onScrolled callback, so isLoading must become true once a load starts, or
 * loadMoreItems fires again with each scroll event while the top stays visible.
 */
package com.tordaren.upscguru.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import timber.log.Timber

abstract class PaginationListener(private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        super.onScrolled(recyclerView, dx, dy)
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val visibleItem = layoutManager.findLastVisibleItemPosition()

        Timber.e(
            ("visibleItemCount "
                    + visibleItemCount + " totalItemCount " + totalItemCount + " firstVisibleItemPosition "
                    + firstVisibleItemPosition)
        )
        // Load more when not already loading, not on the last page and scrolled to the top
        if (!isLoading() && !isLastPage()) {
            // In an empty list the first position is NO_POSITION (-1), so nothing loads. A list of
            // 20 items that all fit on screen has visibleItem 19, which equals totalItemCount - 1,
            // so it does not load either.
            if (firstVisibleItemPosition == 0 &&
                visibleItem != totalItemCount - 1
            ) {
                loadMoreItems()
            }
        }
    }

    protected abstract fun loadMoreItems()
    abstract fun isLastPage(): Boolean
    abstract fun isLoading(): Boolean

    companion object {
        const val PAGE_START = 1
        private const val PAGE_SIZE = 30
    }
}
