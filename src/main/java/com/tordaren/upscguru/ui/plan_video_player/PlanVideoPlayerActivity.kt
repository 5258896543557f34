package com.tordaren.upscguru.ui.plan_video_player

// Intent extra keys
private const val ARG_PARAM1 = "VIDEO_ID"
/**
 * Callers build intents with these key strings, so renaming a value breaks the extras they send.
 */
private const val ARG_PARAM2 = "VIDEO_MODE"
private const val ARG_PARAM3 = "LMS_ID"
private const val ARG_PARAM4 = "SUB_ID"
private const val ARG_PARAM5 = "STU_ID"
private const val ARG_PARAM6 = "VIDEO_LINK"
private const val ARG_PARAM7 = "VIDEO_NAME"
private const val ARG_PARAM8 = "VIDEO_DESC"
private const val ARG_PARAM9 = "VIDEO_CAT"
private const val ARG_PARAM10 = "HIS_ID"
