/*
 * Requests older chat history in pages of 30 whenever PaginationListener asks for more items. It
 * uses the activity's isHistoryLoading flag as the shared guard against overlapping requests.
 */
package com.tordaren.upscguru.ui.chat_activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.tordaren.upscguru.util.PaginationListener

import kotlin.jvm.internal.Ref

internal class HistoryPaginationListener(
    private val activity: MainChatActivity,
    private val linearLayoutManagerRef: Ref.ObjectRef<*>,
    manager: LinearLayoutManager
) : PaginationListener(manager) {
    override fun isLoading(): Boolean {
        return activity.isHistoryLoading
    }

    override fun loadMoreItems() {
        // Set before the request starts, so isLoading reports true while the page is being
        // fetched.
        activity.isHistoryLoading = true
        activity.adapter.loadEarlyMessages = true
        activity.viewModel.loadHistory(
            activity.idForHistory,
            activity.firstHistoryId,
            30
        )
    }

    /**
     * Always false, so paging never stops on its own.
     */
    override fun isLastPage(): Boolean {
        return false
    }

}
