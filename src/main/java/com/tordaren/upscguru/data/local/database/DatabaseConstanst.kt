/*
 * Holds the database file name, the schema and fallback versions used by the builder, and table
 * names shared with entity and DAO queries.
 */
package com.tordaren.upscguru.data.local.database

const val DATABASE_NAME = "UPSC_PATHSHALA_DB"

const val DATABASE_VERSION = 4

const val DATABASE_FALLBACK_VERSION = 1


const val FREE_VIDEOS_TABLE = "free_videos"

const val PREPARATION_PLAN_TABLE = "preparation_plan"
