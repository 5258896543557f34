package com.tordaren.upscguru.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a row of dots, one per item, centred in a strip of indicatorHeight at the bottom of the
 * RecyclerView. The dot of the first visible item is drawn in colorActive, the others in
 * colorInactive. Sizes are in pixels: radius of a dot and padding between two dots.
 */
class DotsIndicatorDecoration(
    private val radius: Float,
    private val padding: Float,
    private val indicatorHeight: Float,
    colorInactive: Int,
    colorActive: Int
) : RecyclerView.ItemDecoration() {

    private val inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = colorInactive
    }
    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = colorActive
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val itemCount = parent.adapter?.itemCount ?: 0
        if (itemCount == 0) return

        val totalWidth = 2 * radius * itemCount + padding * (itemCount - 1)
        var x = (parent.width - totalWidth) / 2f + radius
        val y = parent.height - indicatorHeight / 2f

        val active = (parent.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
            ?: RecyclerView.NO_POSITION
        for (i in 0 until itemCount) {
            c.drawCircle(x, y, radius, if (i == active) activePaint else inactivePaint)
            x += 2 * radius + padding
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = indicatorHeight.toInt()
    }
}
