/*
 * A callback that reports a click by the clicked item's position.
 */
package com.tordaren.upscguru.ui.adapters

interface OnClickListener {
    fun onClick(position: Int)
}
