package com.tordaren.upscguru.util

import android.content.res.Resources

object AttributeUtils {
    /**
     * Read fresh on each access from system display metrics, in pixels.
     */
    val screenHeight: Int
        get() = Resources.getSystem().displayMetrics.heightPixels

    // Java-style form of screenHeight, which callers use
    @JvmName("screenHeightOf") fun getScreenHeight(): Int = screenHeight
}
