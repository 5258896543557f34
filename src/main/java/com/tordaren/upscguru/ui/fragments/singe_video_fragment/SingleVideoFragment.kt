package com.tordaren.upscguru.ui.fragments.singe_video_fragment

/**
 * Bundle keys for this fragment's arguments. Renaming a string breaks lookups made with the old
 * key.
 */
private const val ARG_PARAM1 = "VIDEO_ID"

private const val ARG_PARAM2 = "VIDEO_MODE"

private const val ARG_PARAM3 = "LMS_ID"


private const val ARG_PARAM5 = "STU_ID"
private const val ARG_PARAM6 = "VIDEO_LINK"
private const val ARG_PARAM7 = "VIDEO_NAME"
private const val ARG_PARAM8 = "VIDEO_DESC"
private const val ARG_PARAM9 = "VIDE_CAT"
private const val  ARG_PARAM10 = "HIS_ID"
