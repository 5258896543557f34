package com.tordaren.upscguru.ui.fragments.upsc_guru

/**
 * Argument keys private to this file; readers must use these exact strings.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
