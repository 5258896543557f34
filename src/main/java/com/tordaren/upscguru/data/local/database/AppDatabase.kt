/*
 * Defines the app's single Room database. The @Database annotation lists every entity table and
 * the schema version, and Room generates one implementation behind each abstract DAO accessor. The
 * companion object hands out one shared instance: getDatabase builds it on first use and returns
 * the cached object afterwards, and destroyInstance clears that cache so the next call builds
 * again. Both type converter classes are registered at database level, so their conversions apply
 * to every entity and DAO here.
 */
package com.tordaren.upscguru.data.local.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.tordaren.upscguru.data.local.database.dao.ChatOptionModelDao
import com.tordaren.upscguru.data.local.database.dao.DailyQuizOptionDao
import com.tordaren.upscguru.data.local.database.dao.DailyQuizQuestionDao
import com.tordaren.upscguru.data.local.database.dao.DashboardDataModelDao
import com.tordaren.upscguru.data.local.database.dao.DashboardNotificationDao
import com.tordaren.upscguru.data.local.database.dao.DownloadedPlanContentDao
import com.tordaren.upscguru.data.local.database.dao.ExerciseQuestionDao
import com.tordaren.upscguru.data.local.database.dao.FreeVideoDao
import com.tordaren.upscguru.data.local.database.dao.MentorDetailsDao
import com.tordaren.upscguru.data.local.database.dao.PlanContentDao
import com.tordaren.upscguru.data.local.database.dao.PreparationPlanDao
import com.tordaren.upscguru.data.local.database.dao.RunningVideoDao
import com.tordaren.upscguru.data.local.database.dao.ScoreboardDataDao
import com.tordaren.upscguru.data.local.database.dao.TestExerciseDao
import com.tordaren.upscguru.data.local.database.dao.TestResultDao
import com.tordaren.upscguru.data.local.database.dao.TestResultDetailDao
import com.tordaren.upscguru.data.local.database.dao.UPSCGuruNotiDao
import com.tordaren.upscguru.data.local.database.dao.UserDataDao
import com.tordaren.upscguru.data.local.database.dao.UserScheduleDao
import com.tordaren.upscguru.data.local.database.dao.VideoCommentDao
import com.tordaren.upscguru.data.local.database.dao.WalletTransactionDao
import com.tordaren.upscguru.data.local.database.model.ChatOptionModel
import com.tordaren.upscguru.data.local.database.model.DailyQuizOption
import com.tordaren.upscguru.data.local.database.model.DailyQuizQuestion
import com.tordaren.upscguru.data.local.database.model.DashboardDataModel
import com.tordaren.upscguru.data.local.database.model.DashboardNotification
import com.tordaren.upscguru.data.local.database.model.DownloadedPlanContent
import com.tordaren.upscguru.data.local.database.model.ExerciseQuestion
import com.tordaren.upscguru.data.local.database.model.FreeVideo
import com.tordaren.upscguru.data.local.database.model.MentorDetails
import com.tordaren.upscguru.data.local.database.model.PlanContent
import com.tordaren.upscguru.data.local.database.model.PreparationPlan
import com.tordaren.upscguru.data.local.database.model.RunningVideo
import com.tordaren.upscguru.data.local.database.model.ScoreboardData
import com.tordaren.upscguru.data.local.database.model.TestExercise
import com.tordaren.upscguru.data.local.database.model.TestResult
import com.tordaren.upscguru.data.local.database.model.TestResultDetail
import com.tordaren.upscguru.data.local.database.model.UserSchedule
import com.tordaren.upscguru.data.local.database.model.VideoComment
import com.tordaren.upscguru.data.local.database.model.WalletRoomModel
import com.tordaren.upscguru.data.temp.UpscGuruNoti
import com.tordaren.upscguru.ui.practice_module.PracticeChapterDao
import com.tordaren.upscguru.ui.practice_module.PracticeQuestionBookmarkedDao

/**
 * Each class in entities becomes a table, so adding, removing or changing one changes the schema.
 * DATABASE_VERSION has to rise with any such change, or Room rejects the stored database when it
 * opens. exportSchema asks Room to write each version's schema out as JSON when the build sets a
 * schema location.
 */
@Database(
    entities = [DashboardDataModel::class, ChatOptionModel::class, ScoreboardData::class,
        UpscGuruNoti::class,FreeVideo::class,RunningVideo::class,
        PlanContent::class,DashboardNotification::class,DailyQuizQuestion::class,
        PreparationPlan::class,DailyQuizOption::class, MentorDetails::class, WalletRoomModel::class,
        VideoComment::class, UserSchedule::class, DownloadedPlanContent::class,
        ExerciseQuestion::class, TestExercise::class, TestResult::class, TestResultDetail::class],
    version = DATABASE_VERSION,
    exportSchema = true

)

/**
 * Room picks a converter by its parameter and return types, so each type pair should be covered by
 * only one method across these two classes.
 */
@TypeConverters(PayloadTypeConverter::class, FreeVideoTypeConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun dashboardDataModelDao(): DashboardDataModelDao
    abstract fun chatOptionModelDao(): ChatOptionModelDao
    abstract fun scoreboardDataDao(): ScoreboardDataDao
    abstract fun upscGuruNotificationDao(): UPSCGuruNotiDao
    abstract fun freeVideoDao(): FreeVideoDao
    abstract fun runningVideoDao(): RunningVideoDao
    abstract fun planContentDao(): PlanContentDao
    abstract fun dashboardNotificationDao(): DashboardNotificationDao
    abstract fun dailyQuizQuestionDao(): DailyQuizQuestionDao
    abstract fun preparationPlanDao(): PreparationPlanDao
    abstract fun dialyQuizOptionsDao(): DailyQuizOptionDao
    abstract fun mentorDetailsDao(): MentorDetailsDao
    abstract fun userDataDao(): UserDataDao
    abstract fun walletTransactionDao(): WalletTransactionDao
    abstract fun videoCommentDao(): VideoCommentDao
    abstract fun userScheduleDao(): UserScheduleDao
    abstract fun downloadedPlanContentDao(): DownloadedPlanContentDao
    abstract fun exerciseQuestionDao(): ExerciseQuestionDao
    abstract fun testExerciseDao(): TestExerciseDao
    abstract fun testResultDao(): TestResultDao
    abstract fun testResultDetailDao(): TestResultDetailDao

    //Practice module Tables
    abstract fun practiceChapterDao(): PracticeChapterDao
    /**
     * The practice DAOs sit in a UI package, but their implementations are generated for this
     * database like the accessors above.
     */
    abstract fun practiceQuestionBookmarkedDao(): PracticeQuestionBookmarkedDao

    companion object {
        /**
         * Cached instance shared by every caller. It is null until the first getDatabase call, and
         * null again after destroyInstance.
         */
        private var INSTANCE: AppDatabase? = null

        /**
         * Builds lazily. Only the context passed on the first call reaches the builder; later
         * calls return the cached object whatever context they pass.
         */
        fun getDatabase(context: Context): AppDatabase {
            if (INSTANCE == null) {
                // allowMainThreadQueries lets the synchronous DAO methods, such as the ones
                // returning plain lists, run on the UI thread without Room throwing. No Migration
                // objects are added. When the stored version has no migration path to
                // DATABASE_VERSION, Room drops and recreates every table, and all cached rows are
                // lost. The From(DATABASE_FALLBACK_VERSION) call names version 1 explicitly, and
                // the following call covers every other version.
                INSTANCE = Room.databaseBuilder(
                    context,
                    AppDatabase::class.java,
                    DATABASE_NAME
                ).allowMainThreadQueries()
                    .fallbackToDestructiveMigrationFrom(DATABASE_FALLBACK_VERSION)
                    .fallbackToDestructiveMigration()
                    .build()
            }
            // The cast cannot fail at this point, because INSTANCE was assigned just above if it
            // was null.
            return INSTANCE as AppDatabase
        }

        /**
         * Only drops the cached reference. The next getDatabase call builds a new instance, and
         * the old object is left as it is.
         */
        fun destroyInstance() {
            INSTANCE = null
        }
    }
}
