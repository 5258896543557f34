package com.tordaren.upscguru.ui.fragments.practice_singe_video_pdf_fragment

/**
 * Argument bundle keys; there is no ARG_PARAM4, so the numbering jumps to ARG_PARAM5.
 */
private const val ARG_PARAM1 = "VIDEO_ID"
private const val ARG_PARAM2 = "VIDEO_MODE"
private const val ARG_PARAM3 = "LMS_ID"
private const val ARG_PARAM5 = "STU_ID"
private const val ARG_PARAM6 = "VIDEO_LINK"
private const val ARG_PARAM7 = "VIDEO_NAME"
private const val ARG_PARAM8 = "VIDEO_DESC"
private const val ARG_PARAM9 = "VIDEO_CAT"
private const val ARG_PARAM10 = "HIS_ID"
