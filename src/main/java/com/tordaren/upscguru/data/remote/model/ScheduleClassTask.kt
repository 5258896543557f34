package com.tordaren.upscguru.data.remote.model

/**
 * A task of a scheduled class, listed by ScheduleTaskRecyclerAdapter. None of its fields are read.
 */
class ScheduleClassTask
