/*
 * Backs the app's Room database by creating, dropping, emptying and checking the schema of 25
 * SQLite tables, and hands out one lazily built DAO per data area. Room's open helper drives the
 * schema work: on a new file it calls createAllTables and then onCreate, after a migration it
 * calls validateMigration, and on every open it calls onOpen, which stores the handle and starts
 * the invalidation tracker over the same 25 table names. The table list appears five times here
 * (create, drop, validate, tracker, clear), and all five must name the same tables. The DAO
 * getters share one lock, this instance, and cache their results in volatile fields.
 */
package com.tordaren.upscguru.data.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.tordaren.upscguru.data.local.database.dao.ChatOptionModelDao;
import com.tordaren.upscguru.data.local.database.dao.ChatOptionModelDao_Impl;
import com.tordaren.upscguru.data.local.database.dao.DailyQuizOptionDao;
import com.tordaren.upscguru.data.local.database.dao.DailyQuizOptionDao_Impl;
import com.tordaren.upscguru.data.local.database.dao.DailyQuizQuestionDao;
import com.tordaren.upscguru.data.local.database.dao.DailyQuizQuestionDao_Impl;
import com.tordaren.upscguru.data.local.database.dao.DashboardDataModelDao;
import com.tordaren.upscguru.data.local.database.dao.DashboardDataModelDao_Impl;
import com.tordaren.upscguru.data.local.database.dao.DashboardNotificationDao;
import com.tordaren.upscguru.data.local.database.dao.DashboardNotificationDao_Impl;
import com.tordaren.upscguru.data.local.database.dao.DownloadedPlanContentDao;
import com.tordaren.upscguru.data.local.database.dao.DownloadedPlanContentDao_Impl;
import com.tordaren.upscguru.data.local.database.dao.ExerciseQuestionDao;
import com.tordaren.upscguru.data.local.database.dao.ExerciseQuestionDao_Impl;
import com.tordaren.upscguru.data.local.database.dao.FreeVideoDao;
import com.tordaren.upscguru.data.local.database.dao.FreeVideoDao_Impl;
import com.tordaren.upscguru.data.local.database.dao.MentorDetailsDao;
import com.tordaren.upscguru.data.local.database.dao.MentorDetailsDao_Impl;
import com.tordaren.upscguru.data.local.database.dao.PlanContentDao;
import com.tordaren.upscguru.data.local.database.dao.PlanContentDao_Impl;
import com.tordaren.upscguru.data.local.database.dao.PreparationPlanDao;
import com.tordaren.upscguru.data.local.database.dao.PreparationPlanDao_Impl;
import com.tordaren.upscguru.data.local.database.dao.RunningVideoDao;
import com.tordaren.upscguru.data.local.database.dao.RunningVideoDao_Impl;
import com.tordaren.upscguru.data.local.database.dao.ScoreboardDataDao;
import com.tordaren.upscguru.data.local.database.dao.ScoreboardDataDao_Impl;
import com.tordaren.upscguru.data.local.database.dao.TestExerciseDao;
import com.tordaren.upscguru.data.local.database.dao.TestExerciseDao_Impl;
import com.tordaren.upscguru.data.local.database.dao.TestResultDao;
import com.tordaren.upscguru.data.local.database.dao.TestResultDao_Impl;
import com.tordaren.upscguru.data.local.database.dao.TestResultDetailDao;
import com.tordaren.upscguru.data.local.database.dao.TestResultDetailDao_Impl;
import com.tordaren.upscguru.data.local.database.dao.UPSCGuruNotiDao;
import com.tordaren.upscguru.data.local.database.dao.UPSCGuruNotiDao_Impl;
import com.tordaren.upscguru.data.local.database.dao.UserDataDao;
import com.tordaren.upscguru.data.local.database.dao.UserDataDao_Impl;
import com.tordaren.upscguru.data.local.database.dao.UserScheduleDao;
import com.tordaren.upscguru.data.local.database.dao.UserScheduleDao_Impl;
import com.tordaren.upscguru.data.local.database.dao.VideoCommentDao;
import com.tordaren.upscguru.data.local.database.dao.VideoCommentDao_Impl;
import com.tordaren.upscguru.data.local.database.dao.WalletTransactionDao;
import com.tordaren.upscguru.data.local.database.dao.WalletTransactionDao_Impl;
import com.tordaren.upscguru.ui.practice_module.PracticeChapterDao;
import com.tordaren.upscguru.ui.practice_module.PracticeChapterDao_Impl;
import com.tordaren.upscguru.ui.practice_module.PracticeQuestionBookmarkedDao;
import com.tordaren.upscguru.ui.practice_module.PracticeQuestionBookmarkedDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database class that Room instantiates for AppDatabase. Each DAO getter below overrides
 * one declared by the parent. The schema hooks reach Room only through the anonymous delegate
 * built in createOpenHelper, so this class has no schema code outside that delegate and
 * clearAllTables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and its getter fills it at most once, inside synchronized(this).
  // Because the field is volatile, the getter's unlocked fast-path read sees a fully built DAO
  // published by another thread, never a half-initialised reference. No code here resets these
  // fields, so a DAO lives as long as this database object, and that includes calls to
  // clearAllTables.
  private volatile FreeVideoDao _freeVideoDao;

  private volatile PreparationPlanDao _preparationPlanDao;

  private volatile PlanContentDao _planContentDao;

  private volatile UserScheduleDao _userScheduleDao;

  private volatile DashboardNotificationDao _dashboardNotificationDao;

  private volatile ExerciseQuestionDao _exerciseQuestionDao;

  private volatile TestExerciseDao _testExerciseDao;

  private volatile TestResultDao _testResultDao;

  private volatile TestResultDetailDao _testResultDetailDao;

  private volatile UPSCGuruNotiDao _uPSCGuruNotiDao;

  private volatile MentorDetailsDao _mentorDetailsDao;

  private volatile UserDataDao _userDataDao;

  private volatile RunningVideoDao _runningVideoDao;

  private volatile DownloadedPlanContentDao _downloadedPlanContentDao;

  private volatile VideoCommentDao _videoCommentDao;

  private volatile DailyQuizQuestionDao _dailyQuizQuestionDao;

  // Backing field for the getter spelled dialyQuizOptionsDao. The two names differ, so search for
  // this field name when tracing where the option DAO is created.
  private volatile DailyQuizOptionDao _dailyQuizOptionDao;

  private volatile ScoreboardDataDao _scoreboardDataDao;

  private volatile WalletTransactionDao _walletTransactionDao;

  private volatile DashboardDataModelDao _dashboardDataModelDao;

  private volatile ChatOptionModelDao _chatOptionModelDao;

  private volatile PracticeChapterDao _practiceChapterDao;

  private volatile PracticeQuestionBookmarkedDao _practiceQuestionBookmarkedDao;

  // Builds the SQLite open helper that Room uses for all access to the file. The RoomOpenHelper
  // callback carries every schema step, and the factory taken from the Room configuration turns
  // that callback into the concrete helper. This method opens nothing itself. It only wires the
  // schema logic and the database name into the helper.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 96 is the schema version handed to the helper through the delegate. The two strings
    // after the delegate are the identity hash and a second, legacy hash. RoomOpenHelper compares
    // the hash stored in room_master_table against both, and opening throws if the stored value
    // matches neither. The first string must stay identical to the literal that createAllTables
    // writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(96) {
      // Runs on a brand-new file, and again after the helper drops every table for a destructive
      // rebuild. Each statement uses IF NOT EXISTS, so a rerun over a partly built schema does not
      // fail on tables that are already present. Column types and NOT NULL flags here must agree
      // with the expectations in validateMigration, because a migrated file is checked against
      // those expectations, not against these statements.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Keyed by videoId alone, so the table holds at most one row per videoId. The four like,
        // dislike and duration columns are nullable, and the other ten columns are NOT NULL, so an
        // insert must supply all ten.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `free_videos` (`videoId` INTEGER NOT NULL, `videoName` TEXT NOT NULL, `videoUrl` TEXT NOT NULL, `videoCategory` TEXT NOT NULL, `videoLanguage` TEXT NOT NULL, `videothumbnailUrl` TEXT NOT NULL, `videoDesc` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `udpatedAT` TEXT NOT NULL, `taughtBy` TEXT NOT NULL, `likeDislike` INTEGER, `duration` TEXT, `likedCount` INTEGER, `dislikedCount` INTEGER, PRIMARY KEY(`videoId`))");
        // videoId is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns the id when a row is
        // inserted with a null id, and it never hands out a value used before. The key has no NOT
        // NULL, which is why validateMigration expects notNull false for it. videoList is a single
        // TEXT column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `free_videos_updated_local` (`videoId` INTEGER PRIMARY KEY AUTOINCREMENT, `category` TEXT NOT NULL, `videoList` TEXT NOT NULL)");
        // Also numbered by SQLite through AUTOINCREMENT. Every other column is nullable. views is
        // REAL, while liked, disliked and duration are INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_list_local` (`videoId` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `desc` TEXT, `category` TEXT, `iframe` TEXT, `image` TEXT, `taught` TEXT, `vimeoPlayUrl` TEXT, `views` REAL, `liked` INTEGER, `disliked` INTEGER, `duration` INTEGER, `isApproved` INTEGER, `streamUrl` TEXT, `streamId` TEXT)");
        // Keyed by the TEXT id, not by packId or lmsId, both of which may be null. The column
        // named order is an SQL keyword and works only because it is back-quoted. Any hand-written
        // query or migration on this table must quote it the same way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `preparation_plan` (`name` TEXT NOT NULL, `packId` INTEGER, `id` TEXT NOT NULL, `lmsId` INTEGER, `enrollDate` TEXT, `startDate` TEXT, `isEnrolled` INTEGER NOT NULL, `thumbnail` TEXT NOT NULL, `email` TEXT, `webUrl` TEXT NOT NULL, `packName` TEXT, `lmsName` TEXT, `description` TEXT NOT NULL, `stuId` INTEGER, `targetYear` TEXT, `order` INTEGER, PRIMARY KEY(`id`))");
        // Composite key (lmsId, subId): a subId is unique only within one lmsId. For example, two
        // rows may both have subId 5 if one has lmsId 1 and the other lmsId 2. downloadProgress is
        // REAL NOT NULL and must always be supplied, while completedTask, totalTask and
        // videoSeekPosition may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlanContent` (`subId` INTEGER NOT NULL, `lmsId` INTEGER NOT NULL, `name` TEXT NOT NULL, `thumbnail` TEXT, `parentId` TEXT, `completedTask` INTEGER, `totalTask` INTEGER, `type` TEXT, `bookmarked` INTEGER, `link` TEXT, `likeDislike` INTEGER, `notes` TEXT, `feedBack` TEXT, `reportId` TEXT, `mainType` TEXT, `pathIds` TEXT, `isCompleted` INTEGER, `duration` TEXT, `videoSeekPosition` INTEGER, `pathNames` TEXT, `encryptedLink` TEXT, `likedCount` INTEGER, `dislikedCount` INTEGER, `downloadProgress` REAL NOT NULL, `downloadFilePath` TEXT, `order_id` INTEGER, PRIMARY KEY(`lmsId`, `subId`))");
        // The key is (stuId, id) in that order, even though id is declared first, so the same id
        // value can appear once for each stuId. All eight columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DashboardNotification` (`id` INTEGER NOT NULL, `stuId` TEXT NOT NULL, `date` TEXT NOT NULL, `text` TEXT NOT NULL, `isAssigned` INTEGER NOT NULL, `deadline` TEXT NOT NULL, `isCompleted` INTEGER NOT NULL, `isSeen` INTEGER NOT NULL, PRIMARY KEY(`stuId`, `id`))");
        // Keyed by classId alone. stuId is stored but is not part of the key, so one classId holds
        // exactly one row whatever its stuId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserSchedule` (`slot` TEXT NOT NULL, `status` TEXT NOT NULL, `addReading` TEXT, `feedback` TEXT, `yourSug` TEXT, `classId` INTEGER NOT NULL, `stuId` TEXT NOT NULL, `curModBand` TEXT, `impObs` TEXT, `moduleToday` TEXT, `agenda` TEXT, `date` TEXT NOT NULL, `teacher` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`classId`))");
        // Three-part key (stuId, quizId, quesId), so a quesId is kept separately for each quizId
        // and each stuId. wrongMarks is REAL NOT NULL, but correctMarks is nullable REAL, so reads
        // of correctMarks must allow null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExerciseQuestion` (`stuId` TEXT NOT NULL, `quizId` TEXT NOT NULL, `isInst` TEXT, `correctAnswer` TEXT, `wrongMarks` REAL NOT NULL, `quesText` TEXT NOT NULL, `quesType` TEXT NOT NULL, `questionNumber` TEXT, `quesOrder` TEXT, `correctMarks` REAL, `quesId` TEXT NOT NULL, `stuAnswer` TEXT, `answerOptionOne` TEXT, `answerOptionTwo` TEXT, `answerOptionThree` TEXT, `answerOptionFour` TEXT, `type` TEXT, PRIMARY KEY(`stuId`, `quizId`, `quesId`))");
        // Keyed by (stuId, quizId), the same leading pair as ExerciseQuestion, giving one row per
        // pair. No foreign key links the two tables, so deleting a row here leaves the matching
        // question rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TestExercise` (`stuId` TEXT NOT NULL, `quizId` TEXT NOT NULL, `name` TEXT NOT NULL, `totalQuestions` INTEGER NOT NULL, `file` TEXT, `fileType` TEXT NOT NULL, `duration` INTEGER NOT NULL, `instructions` TEXT NOT NULL, `isSubmited` INTEGER NOT NULL, `type` TEXT, `quizType` TEXT, PRIMARY KEY(`stuId`, `quizId`))");
        // Keyed by (stuId, reportId, questionId), which extends the TestResult key by one part.
        // questionId is INTEGER here, while ExerciseQuestion stores its quesId as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TestResultDetail` (`stuId` TEXT NOT NULL, `reportId` TEXT NOT NULL, `questionId` INTEGER NOT NULL, `answerExp` TEXT NOT NULL, `question` TEXT NOT NULL, `correctAns` TEXT, `questionNumber` INTEGER NOT NULL, `questionType` TEXT NOT NULL, `stuAnswer` TEXT, `marks` TEXT, `document` TEXT, `correct` INTEGER, `type` TEXT, PRIMARY KEY(`stuId`, `reportId`, `questionId`))");
        // One row per (stuId, reportId). The count and mark columns are all INTEGER NOT NULL, and
        // only timeDuration and type may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TestResult` (`stuId` TEXT NOT NULL, `reportId` TEXT NOT NULL, `totalMarks` INTEGER NOT NULL, `name` TEXT NOT NULL, `totalQuestions` INTEGER NOT NULL, `totalAttempt` INTEGER NOT NULL, `totalWrong` INTEGER NOT NULL, `totalCorrect` INTEGER NOT NULL, `correctMarks` INTEGER NOT NULL, `questionCount` INTEGER NOT NULL, `timeDuration` TEXT, `type` TEXT, PRIMARY KEY(`stuId`, `reportId`))");
        // This notification table is keyed by notifyId alone. Fields such as options and payload
        // are plain TEXT, so any structure they hold is stored as one string. is_correct is the
        // only nullable INTEGER, and every other flag is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UpscGuruNoti` (`notifyId` INTEGER NOT NULL, `bubbleType` TEXT NOT NULL, `subType` TEXT NOT NULL, `title` TEXT, `body` TEXT, `bannerImage` TEXT, `payload` TEXT, `isOldReply` INTEGER NOT NULL, `replyId` TEXT, `userId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `modifiedAt` TEXT NOT NULL, `is_correct` INTEGER, `is_seen` INTEGER NOT NULL, `explanation` TEXT, `isBookmarked` INTEGER NOT NULL, `isReplied` INTEGER NOT NULL, `chatType` TEXT NOT NULL, `options` TEXT, `zoomLink` TEXT, `notify_type` TEXT, PRIMARY KEY(`notifyId`))");
        // Keyed by stu_id, written with an underscore unlike the stuId columns elsewhere, so the
        // table holds at most one row per stu_id. Besides the key, only mentorStatus is required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MentorDetails` (`stu_id` TEXT NOT NULL, `mentorStatus` TEXT NOT NULL, `mentorId` TEXT, `mentorName` TEXT, `mentorPic` TEXT, `mentorDescription` TEXT, `mentorRating` TEXT, PRIMARY KEY(`stu_id`))");
        // One row per userId. name is the only other column that cannot be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserData` (`userId` TEXT NOT NULL, `name` TEXT NOT NULL, `language` TEXT, `targetYear` TEXT, `fcmId` TEXT, `phone` TEXT, `email` TEXT, PRIMARY KEY(`userId`))");
        // Keyed by lmsId stored as TEXT, unlike PlanContent and DownloadedPlanContent, which store
        // lmsId as INTEGER. subId here is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RunningVideo` (`lmsId` TEXT NOT NULL, `subId` TEXT, `stuId` TEXT, `thumbnail` TEXT, PRIMARY KEY(`lmsId`))");
        // Uses the same (lmsId, subId) key with the same INTEGER types as PlanContent, so each row
        // here pairs with at most one PlanContent row by key. Its progress is INTEGER, while
        // PlanContent.downloadProgress is REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedPlanContent` (`subId` INTEGER NOT NULL, `lmsId` INTEGER NOT NULL, `stuId` INTEGER NOT NULL, `downloadId` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`lmsId`, `subId`))");
        // Keyed by the TEXT commentId. videoId is nullable and not part of the key, so the schema
        // does not group comments by video.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoComment` (`videoId` INTEGER, `commentId` TEXT NOT NULL, `stuId` TEXT, `userId` INTEGER, `commentText` TEXT, `userName` TEXT, `hasReply` INTEGER, `isCommentEdited` INTEGER, `replyText` TEXT, `isReplyEdited` INTEGER, `createdDate` TEXT, `modifiedAt` TEXT, PRIMARY KEY(`commentId`))");
        // Key (quesId, optId), so option ids may repeat across questions without clashing. For
        // example, optId 1 can exist for both quesId 10 and quesId 11.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DailyQuizOption` (`quesId` INTEGER NOT NULL, `optId` INTEGER NOT NULL, `isCorrect` INTEGER NOT NULL, `optText` TEXT NOT NULL, PRIMARY KEY(`quesId`, `optId`))");
        // Key (quiz_id, quesId). The quiz column is spelled quiz_id, with an underscore, and
        // queries must use that spelling as written.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DailyQuizQuestion` (`quiz_id` INTEGER NOT NULL, `quesId` INTEGER NOT NULL, `quesText` TEXT NOT NULL, `quesType` TEXT NOT NULL, `quesExplanation` TEXT NOT NULL, PRIMARY KEY(`quiz_id`, `quesId`))");
        // One row per userId. Every other column is nullable, and rankers is a single TEXT value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ScoreboardData` (`userId` TEXT NOT NULL, `totalWrong` INTEGER, `totalCorrect` INTEGER, `notAnswered` INTEGER, `totalQuestions` INTEGER, `totalScore` REAL, `yourRank` INTEGER, `rankers` TEXT, PRIMARY KEY(`userId`))");
        // Keyed by id with no AUTOINCREMENT. All eight columns are NOT NULL, and date and time are
        // kept as two separate TEXT columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wallet_transaction_details` (`id` INTEGER NOT NULL, `quiz_id` INTEGER NOT NULL, `is_winner` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `closingAmt` INTEGER NOT NULL, `time` TEXT NOT NULL, `date` TEXT NOT NULL, `wallet_amt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by id. image, type, subheading and title are required, and the other nine columns
        // may be null. currentTime and startTime are REAL rather than INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DashboardDataModel` (`id` INTEGER NOT NULL, `image` TEXT NOT NULL, `type` TEXT NOT NULL, `subheading` TEXT NOT NULL, `title` TEXT NOT NULL, `currentTime` REAL, `userId` INTEGER, `isQuizToday` INTEGER, `userName` TEXT, `winningAmt` INTEGER, `startDate` TEXT, `isLive` INTEGER, `timeDiff` TEXT, `startTime` REAL, PRIMARY KEY(`id`))");
        // Here the auto-numbered key is also declared NOT NULL. That is why validateMigration
        // expects notNull true for this id, while it expects false for the two video tables whose
        // numbered keys lack NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatOptionModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `optionText` TEXT NOT NULL, `action` TEXT NOT NULL, `chatType` TEXT NOT NULL)");
        // Keyed by id. isSelected is NOT NULL INTEGER, so every row must carry a value for that
        // flag, while both name columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PracticeChapter` (`id` INTEGER NOT NULL, `chapterName` TEXT, `subjectName` TEXT, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by the TEXT quesId. All twenty columns are NOT NULL, so SQLite rejects an insert
        // with any null field, including image or stuAnswer, with a constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PracticeQuestionBookmarked` (`quesId` TEXT NOT NULL, `isApproved` INTEGER NOT NULL, `quesText` TEXT NOT NULL, `image` TEXT NOT NULL, `quesType` TEXT NOT NULL, `questionOne` TEXT NOT NULL, `questionTwo` TEXT NOT NULL, `questionThree` TEXT NOT NULL, `questionFour` TEXT NOT NULL, `isOneCorrect` INTEGER NOT NULL, `isTwoCorrect` INTEGER NOT NULL, `isThreeCorrect` INTEGER NOT NULL, `isFourCorrect` INTEGER NOT NULL, `explanation` TEXT NOT NULL, `wrongAnswer` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `rightMarks` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `timeTaken` TEXT NOT NULL, `stuAnswer` TEXT NOT NULL, PRIMARY KEY(`quesId`))");
        // Room's bookkeeping table. It is left out of dropAllTables, the invalidation tracker and
        // clearAllTables, so it survives both a destructive rebuild and a clear.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites any master row with the same id instead of failing on the
        // existing key. This matters after dropAllTables, because the master table itself is never
        // dropped and still holds the previous row. The quoted hash must equal the first string
        // passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"14525fb4eb098a85c5485805fb6528af\")");
      }

      // Drops the 25 entity tables and nothing else, so room_master_table and its hash row stay
      // until createAllTables rewrites them. IF EXISTS lets the drops run on a file where some
      // tables were never created. No table declares a foreign key, so the drop order imposes no
      // constraint.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // A table added to createAllTables needs a matching drop here. A table left out would
        // survive a destructive rebuild with its old columns, and CREATE TABLE IF NOT EXISTS would
        // then keep that stale definition.
        _db.execSQL("DROP TABLE IF EXISTS `free_videos`");
        _db.execSQL("DROP TABLE IF EXISTS `free_videos_updated_local`");
        _db.execSQL("DROP TABLE IF EXISTS `video_list_local`");
        _db.execSQL("DROP TABLE IF EXISTS `preparation_plan`");
        _db.execSQL("DROP TABLE IF EXISTS `PlanContent`");
        _db.execSQL("DROP TABLE IF EXISTS `DashboardNotification`");
        _db.execSQL("DROP TABLE IF EXISTS `UserSchedule`");
        _db.execSQL("DROP TABLE IF EXISTS `ExerciseQuestion`");
        _db.execSQL("DROP TABLE IF EXISTS `TestExercise`");
        _db.execSQL("DROP TABLE IF EXISTS `TestResultDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `TestResult`");
        _db.execSQL("DROP TABLE IF EXISTS `UpscGuruNoti`");
        _db.execSQL("DROP TABLE IF EXISTS `MentorDetails`");
        _db.execSQL("DROP TABLE IF EXISTS `UserData`");
        _db.execSQL("DROP TABLE IF EXISTS `RunningVideo`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadedPlanContent`");
        _db.execSQL("DROP TABLE IF EXISTS `VideoComment`");
        _db.execSQL("DROP TABLE IF EXISTS `DailyQuizOption`");
        _db.execSQL("DROP TABLE IF EXISTS `DailyQuizQuestion`");
        _db.execSQL("DROP TABLE IF EXISTS `ScoreboardData`");
        _db.execSQL("DROP TABLE IF EXISTS `wallet_transaction_details`");
        _db.execSQL("DROP TABLE IF EXISTS `DashboardDataModel`");
        _db.execSQL("DROP TABLE IF EXISTS `ChatOptionModel`");
        _db.execSQL("DROP TABLE IF EXISTS `PracticeChapter`");
        _db.execSQL("DROP TABLE IF EXISTS `PracticeQuestionBookmarked`");
      }

      // Runs after the tables exist on a new file and forwards the event to each registered
      // callback in list order. A null list is simply skipped.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          // The size is read once before looping, so a callback appended to the list during this
          // loop is not called in this pass.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open of the file, after any create or migration step. It records the handle,
      // prepares change tracking on it, and then tells each callback that the database is open.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Assigned before the tracker set-up and the callbacks run, so anything they trigger
        // through this database object already sees the open handle.
        mDatabase = _db;
        // Sets up change tracking on this connection for the tables named in
        // createInvalidationTracker. Observable DAO queries depend on this to learn that one of
        // those tables has changed.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Rebuilds the expected shape of each of the 25 tables and compares it with what
      // TableInfo.read finds in the file. The first mismatch throws, so a migration that leaves a
      // table in the wrong shape stops the open instead of letting DAOs run against wrong columns.
      // Checks follow the order of createAllTables, and only the first failing table is reported.
      // Every table expects no foreign keys and no indices, so a migration that adds either fails
      // here.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The initial map capacity equals the table's column count, 14 here. Each later table
        // sizes its map the same way.
        final HashMap<String, TableInfo.Column> _columnsFreeVideos = new HashMap<String, TableInfo.Column>(14);
        // The Column arguments are the name, the declared type, whether the column is NOT NULL,
        // and its place in the primary key, where 0 means not part of the key. videoId gets 1
        // because it is the only key column.
        _columnsFreeVideos.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 1));
        _columnsFreeVideos.put("videoName", new TableInfo.Column("videoName", "TEXT", true, 0));
        _columnsFreeVideos.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", true, 0));
        _columnsFreeVideos.put("videoCategory", new TableInfo.Column("videoCategory", "TEXT", true, 0));
        _columnsFreeVideos.put("videoLanguage", new TableInfo.Column("videoLanguage", "TEXT", true, 0));
        _columnsFreeVideos.put("videothumbnailUrl", new TableInfo.Column("videothumbnailUrl", "TEXT", true, 0));
        _columnsFreeVideos.put("videoDesc", new TableInfo.Column("videoDesc", "TEXT", true, 0));
        _columnsFreeVideos.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0));
        _columnsFreeVideos.put("udpatedAT", new TableInfo.Column("udpatedAT", "TEXT", true, 0));
        _columnsFreeVideos.put("taughtBy", new TableInfo.Column("taughtBy", "TEXT", true, 0));
        _columnsFreeVideos.put("likeDislike", new TableInfo.Column("likeDislike", "INTEGER", false, 0));
        _columnsFreeVideos.put("duration", new TableInfo.Column("duration", "TEXT", false, 0));
        _columnsFreeVideos.put("likedCount", new TableInfo.Column("likedCount", "INTEGER", false, 0));
        _columnsFreeVideos.put("dislikedCount", new TableInfo.Column("dislikedCount", "INTEGER", false, 0));
        // An empty set: free_videos is expected to declare no foreign keys.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFreeVideos = new HashSet<TableInfo.ForeignKey>(0);
        // Also empty, so an index added by hand in a migration makes the comparison below fail.
        final HashSet<TableInfo.Index> _indicesFreeVideos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFreeVideos = new TableInfo("free_videos", _columnsFreeVideos, _foreignKeysFreeVideos, _indicesFreeVideos);
        // Reads the live definition of free_videos from the file. A table missing from the file
        // reads back with no columns, so it fails the comparison as well.
        final TableInfo _existingFreeVideos = TableInfo.read(_db, "free_videos");
        // equals compares the table name, columns, foreign keys and indices. A column that differs
        // in type, nullability or primary-key setting, or an extra or missing column, leads into
        // the throw.
        if (!_infoFreeVideos.equals(_existingFreeVideos)) {
          // The message prints both descriptions, so the differing column can be found by setting
          // the Expected block beside the Found block.
          throw new IllegalStateException("Migration didn't properly handle free_videos(com.tordaren.upscguru.data.local.database.model.FreeVideo).\n"
                  + " Expected:\n" + _infoFreeVideos + "\n"
                  + " Found:\n" + _existingFreeVideos);
        }
        // videoId expects notNull false because the CREATE statement gives this numbered key no
        // NOT NULL. It still holds key position 1.
        final HashMap<String, TableInfo.Column> _columnsFreeVideosUpdatedLocal = new HashMap<String, TableInfo.Column>(3);
        _columnsFreeVideosUpdatedLocal.put("videoId", new TableInfo.Column("videoId", "INTEGER", false, 1));
        _columnsFreeVideosUpdatedLocal.put("category", new TableInfo.Column("category", "TEXT", true, 0));
        _columnsFreeVideosUpdatedLocal.put("videoList", new TableInfo.Column("videoList", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFreeVideosUpdatedLocal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFreeVideosUpdatedLocal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFreeVideosUpdatedLocal = new TableInfo("free_videos_updated_local", _columnsFreeVideosUpdatedLocal, _foreignKeysFreeVideosUpdatedLocal, _indicesFreeVideosUpdatedLocal);
        final TableInfo _existingFreeVideosUpdatedLocal = TableInfo.read(_db, "free_videos_updated_local");
        if (!_infoFreeVideosUpdatedLocal.equals(_existingFreeVideosUpdatedLocal)) {
          throw new IllegalStateException("Migration didn't properly handle free_videos_updated_local(com.tordaren.upscguru.data.local.database.model.FreeVideoUpdatedLocal).\n"
                  + " Expected:\n" + _infoFreeVideosUpdatedLocal + "\n"
                  + " Found:\n" + _existingFreeVideosUpdatedLocal);
        }
        // Fifteen columns. Apart from the key at position 1, each is expected to be nullable,
        // matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsVideoListLocal = new HashMap<String, TableInfo.Column>(15);
        _columnsVideoListLocal.put("videoId", new TableInfo.Column("videoId", "INTEGER", false, 1));
        _columnsVideoListLocal.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsVideoListLocal.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
        _columnsVideoListLocal.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsVideoListLocal.put("iframe", new TableInfo.Column("iframe", "TEXT", false, 0));
        _columnsVideoListLocal.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsVideoListLocal.put("taught", new TableInfo.Column("taught", "TEXT", false, 0));
        _columnsVideoListLocal.put("vimeoPlayUrl", new TableInfo.Column("vimeoPlayUrl", "TEXT", false, 0));
        _columnsVideoListLocal.put("views", new TableInfo.Column("views", "REAL", false, 0));
        _columnsVideoListLocal.put("liked", new TableInfo.Column("liked", "INTEGER", false, 0));
        _columnsVideoListLocal.put("disliked", new TableInfo.Column("disliked", "INTEGER", false, 0));
        _columnsVideoListLocal.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0));
        _columnsVideoListLocal.put("isApproved", new TableInfo.Column("isApproved", "INTEGER", false, 0));
        _columnsVideoListLocal.put("streamUrl", new TableInfo.Column("streamUrl", "TEXT", false, 0));
        _columnsVideoListLocal.put("streamId", new TableInfo.Column("streamId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoListLocal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoListLocal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoListLocal = new TableInfo("video_list_local", _columnsVideoListLocal, _foreignKeysVideoListLocal, _indicesVideoListLocal);
        final TableInfo _existingVideoListLocal = TableInfo.read(_db, "video_list_local");
        if (!_infoVideoListLocal.equals(_existingVideoListLocal)) {
          throw new IllegalStateException("Migration didn't properly handle video_list_local(com.tordaren.upscguru.data.local.database.model.VideoListLocal).\n"
                  + " Expected:\n" + _infoVideoListLocal + "\n"
                  + " Found:\n" + _existingVideoListLocal);
        }
        // Key position 1 falls on id, the third column listed. The position counts places in the
        // primary key, not places in the column list.
        final HashMap<String, TableInfo.Column> _columnsPreparationPlan = new HashMap<String, TableInfo.Column>(16);
        _columnsPreparationPlan.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsPreparationPlan.put("packId", new TableInfo.Column("packId", "INTEGER", false, 0));
        _columnsPreparationPlan.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPreparationPlan.put("lmsId", new TableInfo.Column("lmsId", "INTEGER", false, 0));
        _columnsPreparationPlan.put("enrollDate", new TableInfo.Column("enrollDate", "TEXT", false, 0));
        _columnsPreparationPlan.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0));
        _columnsPreparationPlan.put("isEnrolled", new TableInfo.Column("isEnrolled", "INTEGER", true, 0));
        _columnsPreparationPlan.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0));
        _columnsPreparationPlan.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsPreparationPlan.put("webUrl", new TableInfo.Column("webUrl", "TEXT", true, 0));
        _columnsPreparationPlan.put("packName", new TableInfo.Column("packName", "TEXT", false, 0));
        _columnsPreparationPlan.put("lmsName", new TableInfo.Column("lmsName", "TEXT", false, 0));
        _columnsPreparationPlan.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsPreparationPlan.put("stuId", new TableInfo.Column("stuId", "INTEGER", false, 0));
        _columnsPreparationPlan.put("targetYear", new TableInfo.Column("targetYear", "TEXT", false, 0));
        _columnsPreparationPlan.put("order", new TableInfo.Column("order", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreparationPlan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreparationPlan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreparationPlan = new TableInfo("preparation_plan", _columnsPreparationPlan, _foreignKeysPreparationPlan, _indicesPreparationPlan);
        final TableInfo _existingPreparationPlan = TableInfo.read(_db, "preparation_plan");
        if (!_infoPreparationPlan.equals(_existingPreparationPlan)) {
          throw new IllegalStateException("Migration didn't properly handle preparation_plan(com.tordaren.upscguru.data.local.database.model.PreparationPlan).\n"
                  + " Expected:\n" + _infoPreparationPlan + "\n"
                  + " Found:\n" + _existingPreparationPlan);
        }
        // PlanContent's two-part key shows up only through the positions: lmsId is 1 and subId is
        // 2, matching PRIMARY KEY(lmsId, subId), even though subId is put first.
        final HashMap<String, TableInfo.Column> _columnsPlanContent = new HashMap<String, TableInfo.Column>(26);
        _columnsPlanContent.put("subId", new TableInfo.Column("subId", "INTEGER", true, 2));
        _columnsPlanContent.put("lmsId", new TableInfo.Column("lmsId", "INTEGER", true, 1));
        _columnsPlanContent.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsPlanContent.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0));
        _columnsPlanContent.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0));
        _columnsPlanContent.put("completedTask", new TableInfo.Column("completedTask", "INTEGER", false, 0));
        _columnsPlanContent.put("totalTask", new TableInfo.Column("totalTask", "INTEGER", false, 0));
        _columnsPlanContent.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsPlanContent.put("bookmarked", new TableInfo.Column("bookmarked", "INTEGER", false, 0));
        _columnsPlanContent.put("link", new TableInfo.Column("link", "TEXT", false, 0));
        _columnsPlanContent.put("likeDislike", new TableInfo.Column("likeDislike", "INTEGER", false, 0));
        _columnsPlanContent.put("notes", new TableInfo.Column("notes", "TEXT", false, 0));
        _columnsPlanContent.put("feedBack", new TableInfo.Column("feedBack", "TEXT", false, 0));
        _columnsPlanContent.put("reportId", new TableInfo.Column("reportId", "TEXT", false, 0));
        _columnsPlanContent.put("mainType", new TableInfo.Column("mainType", "TEXT", false, 0));
        _columnsPlanContent.put("pathIds", new TableInfo.Column("pathIds", "TEXT", false, 0));
        _columnsPlanContent.put("isCompleted", new TableInfo.Column("isCompleted", "INTEGER", false, 0));
        _columnsPlanContent.put("duration", new TableInfo.Column("duration", "TEXT", false, 0));
        _columnsPlanContent.put("videoSeekPosition", new TableInfo.Column("videoSeekPosition", "INTEGER", false, 0));
        _columnsPlanContent.put("pathNames", new TableInfo.Column("pathNames", "TEXT", false, 0));
        _columnsPlanContent.put("encryptedLink", new TableInfo.Column("encryptedLink", "TEXT", false, 0));
        _columnsPlanContent.put("likedCount", new TableInfo.Column("likedCount", "INTEGER", false, 0));
        _columnsPlanContent.put("dislikedCount", new TableInfo.Column("dislikedCount", "INTEGER", false, 0));
        _columnsPlanContent.put("downloadProgress", new TableInfo.Column("downloadProgress", "REAL", true, 0));
        _columnsPlanContent.put("downloadFilePath", new TableInfo.Column("downloadFilePath", "TEXT", false, 0));
        _columnsPlanContent.put("order_id", new TableInfo.Column("order_id", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlanContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlanContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlanContent = new TableInfo("PlanContent", _columnsPlanContent, _foreignKeysPlanContent, _indicesPlanContent);
        final TableInfo _existingPlanContent = TableInfo.read(_db, "PlanContent");
        if (!_infoPlanContent.equals(_existingPlanContent)) {
          throw new IllegalStateException("Migration didn't properly handle PlanContent(com.tordaren.upscguru.data.local.database.model.PlanContent).\n"
                  + " Expected:\n" + _infoPlanContent + "\n"
                  + " Found:\n" + _existingPlanContent);
        }
        // stuId holds position 1 and id holds position 2, following PRIMARY KEY(stuId, id) rather
        // than the order in which the columns are declared.
        final HashMap<String, TableInfo.Column> _columnsDashboardNotification = new HashMap<String, TableInfo.Column>(8);
        _columnsDashboardNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 2));
        _columnsDashboardNotification.put("stuId", new TableInfo.Column("stuId", "TEXT", true, 1));
        _columnsDashboardNotification.put("date", new TableInfo.Column("date", "TEXT", true, 0));
        _columnsDashboardNotification.put("text", new TableInfo.Column("text", "TEXT", true, 0));
        _columnsDashboardNotification.put("isAssigned", new TableInfo.Column("isAssigned", "INTEGER", true, 0));
        _columnsDashboardNotification.put("deadline", new TableInfo.Column("deadline", "TEXT", true, 0));
        _columnsDashboardNotification.put("isCompleted", new TableInfo.Column("isCompleted", "INTEGER", true, 0));
        _columnsDashboardNotification.put("isSeen", new TableInfo.Column("isSeen", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDashboardNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDashboardNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDashboardNotification = new TableInfo("DashboardNotification", _columnsDashboardNotification, _foreignKeysDashboardNotification, _indicesDashboardNotification);
        final TableInfo _existingDashboardNotification = TableInfo.read(_db, "DashboardNotification");
        if (!_infoDashboardNotification.equals(_existingDashboardNotification)) {
          throw new IllegalStateException("Migration didn't properly handle DashboardNotification(com.tordaren.upscguru.data.local.database.model.DashboardNotification).\n"
                  + " Expected:\n" + _infoDashboardNotification + "\n"
                  + " Found:\n" + _existingDashboardNotification);
        }
        // classId is the only column with a non-zero position, so the key is classId alone, and
        // stuId, at position 0, is an ordinary column.
        final HashMap<String, TableInfo.Column> _columnsUserSchedule = new HashMap<String, TableInfo.Column>(14);
        _columnsUserSchedule.put("slot", new TableInfo.Column("slot", "TEXT", true, 0));
        _columnsUserSchedule.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsUserSchedule.put("addReading", new TableInfo.Column("addReading", "TEXT", false, 0));
        _columnsUserSchedule.put("feedback", new TableInfo.Column("feedback", "TEXT", false, 0));
        _columnsUserSchedule.put("yourSug", new TableInfo.Column("yourSug", "TEXT", false, 0));
        _columnsUserSchedule.put("classId", new TableInfo.Column("classId", "INTEGER", true, 1));
        _columnsUserSchedule.put("stuId", new TableInfo.Column("stuId", "TEXT", true, 0));
        _columnsUserSchedule.put("curModBand", new TableInfo.Column("curModBand", "TEXT", false, 0));
        _columnsUserSchedule.put("impObs", new TableInfo.Column("impObs", "TEXT", false, 0));
        _columnsUserSchedule.put("moduleToday", new TableInfo.Column("moduleToday", "TEXT", false, 0));
        _columnsUserSchedule.put("agenda", new TableInfo.Column("agenda", "TEXT", false, 0));
        _columnsUserSchedule.put("date", new TableInfo.Column("date", "TEXT", true, 0));
        _columnsUserSchedule.put("teacher", new TableInfo.Column("teacher", "TEXT", true, 0));
        _columnsUserSchedule.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSchedule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSchedule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSchedule = new TableInfo("UserSchedule", _columnsUserSchedule, _foreignKeysUserSchedule, _indicesUserSchedule);
        final TableInfo _existingUserSchedule = TableInfo.read(_db, "UserSchedule");
        if (!_infoUserSchedule.equals(_existingUserSchedule)) {
          throw new IllegalStateException("Migration didn't properly handle UserSchedule(com.tordaren.upscguru.data.local.database.model.UserSchedule).\n"
                  + " Expected:\n" + _infoUserSchedule + "\n"
                  + " Found:\n" + _existingUserSchedule);
        }
        // Three key columns. quesId takes position 3 even though it is the eleventh column put in
        // the map.
        final HashMap<String, TableInfo.Column> _columnsExerciseQuestion = new HashMap<String, TableInfo.Column>(17);
        _columnsExerciseQuestion.put("stuId", new TableInfo.Column("stuId", "TEXT", true, 1));
        _columnsExerciseQuestion.put("quizId", new TableInfo.Column("quizId", "TEXT", true, 2));
        _columnsExerciseQuestion.put("isInst", new TableInfo.Column("isInst", "TEXT", false, 0));
        _columnsExerciseQuestion.put("correctAnswer", new TableInfo.Column("correctAnswer", "TEXT", false, 0));
        _columnsExerciseQuestion.put("wrongMarks", new TableInfo.Column("wrongMarks", "REAL", true, 0));
        _columnsExerciseQuestion.put("quesText", new TableInfo.Column("quesText", "TEXT", true, 0));
        _columnsExerciseQuestion.put("quesType", new TableInfo.Column("quesType", "TEXT", true, 0));
        _columnsExerciseQuestion.put("questionNumber", new TableInfo.Column("questionNumber", "TEXT", false, 0));
        _columnsExerciseQuestion.put("quesOrder", new TableInfo.Column("quesOrder", "TEXT", false, 0));
        _columnsExerciseQuestion.put("correctMarks", new TableInfo.Column("correctMarks", "REAL", false, 0));
        _columnsExerciseQuestion.put("quesId", new TableInfo.Column("quesId", "TEXT", true, 3));
        _columnsExerciseQuestion.put("stuAnswer", new TableInfo.Column("stuAnswer", "TEXT", false, 0));
        _columnsExerciseQuestion.put("answerOptionOne", new TableInfo.Column("answerOptionOne", "TEXT", false, 0));
        _columnsExerciseQuestion.put("answerOptionTwo", new TableInfo.Column("answerOptionTwo", "TEXT", false, 0));
        _columnsExerciseQuestion.put("answerOptionThree", new TableInfo.Column("answerOptionThree", "TEXT", false, 0));
        _columnsExerciseQuestion.put("answerOptionFour", new TableInfo.Column("answerOptionFour", "TEXT", false, 0));
        _columnsExerciseQuestion.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExerciseQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExerciseQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExerciseQuestion = new TableInfo("ExerciseQuestion", _columnsExerciseQuestion, _foreignKeysExerciseQuestion, _indicesExerciseQuestion);
        final TableInfo _existingExerciseQuestion = TableInfo.read(_db, "ExerciseQuestion");
        if (!_infoExerciseQuestion.equals(_existingExerciseQuestion)) {
          throw new IllegalStateException("Migration didn't properly handle ExerciseQuestion(com.tordaren.upscguru.data.local.database.model.ExerciseQuestion).\n"
                  + " Expected:\n" + _infoExerciseQuestion + "\n"
                  + " Found:\n" + _existingExerciseQuestion);
        }
        // stuId at 1 and quizId at 2, the same leading pair of positions that ExerciseQuestion
        // uses.
        final HashMap<String, TableInfo.Column> _columnsTestExercise = new HashMap<String, TableInfo.Column>(11);
        _columnsTestExercise.put("stuId", new TableInfo.Column("stuId", "TEXT", true, 1));
        _columnsTestExercise.put("quizId", new TableInfo.Column("quizId", "TEXT", true, 2));
        _columnsTestExercise.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsTestExercise.put("totalQuestions", new TableInfo.Column("totalQuestions", "INTEGER", true, 0));
        _columnsTestExercise.put("file", new TableInfo.Column("file", "TEXT", false, 0));
        _columnsTestExercise.put("fileType", new TableInfo.Column("fileType", "TEXT", true, 0));
        _columnsTestExercise.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsTestExercise.put("instructions", new TableInfo.Column("instructions", "TEXT", true, 0));
        _columnsTestExercise.put("isSubmited", new TableInfo.Column("isSubmited", "INTEGER", true, 0));
        _columnsTestExercise.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsTestExercise.put("quizType", new TableInfo.Column("quizType", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestExercise = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestExercise = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTestExercise = new TableInfo("TestExercise", _columnsTestExercise, _foreignKeysTestExercise, _indicesTestExercise);
        final TableInfo _existingTestExercise = TableInfo.read(_db, "TestExercise");
        if (!_infoTestExercise.equals(_existingTestExercise)) {
          throw new IllegalStateException("Migration didn't properly handle TestExercise(com.tordaren.upscguru.data.local.database.model.TestExercise).\n"
                  + " Expected:\n" + _infoTestExercise + "\n"
                  + " Found:\n" + _existingTestExercise);
        }
        // Three-part key ending with the INTEGER questionId at position 3.
        final HashMap<String, TableInfo.Column> _columnsTestResultDetail = new HashMap<String, TableInfo.Column>(13);
        _columnsTestResultDetail.put("stuId", new TableInfo.Column("stuId", "TEXT", true, 1));
        _columnsTestResultDetail.put("reportId", new TableInfo.Column("reportId", "TEXT", true, 2));
        _columnsTestResultDetail.put("questionId", new TableInfo.Column("questionId", "INTEGER", true, 3));
        _columnsTestResultDetail.put("answerExp", new TableInfo.Column("answerExp", "TEXT", true, 0));
        _columnsTestResultDetail.put("question", new TableInfo.Column("question", "TEXT", true, 0));
        _columnsTestResultDetail.put("correctAns", new TableInfo.Column("correctAns", "TEXT", false, 0));
        _columnsTestResultDetail.put("questionNumber", new TableInfo.Column("questionNumber", "INTEGER", true, 0));
        _columnsTestResultDetail.put("questionType", new TableInfo.Column("questionType", "TEXT", true, 0));
        _columnsTestResultDetail.put("stuAnswer", new TableInfo.Column("stuAnswer", "TEXT", false, 0));
        _columnsTestResultDetail.put("marks", new TableInfo.Column("marks", "TEXT", false, 0));
        _columnsTestResultDetail.put("document", new TableInfo.Column("document", "TEXT", false, 0));
        _columnsTestResultDetail.put("correct", new TableInfo.Column("correct", "INTEGER", false, 0));
        _columnsTestResultDetail.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestResultDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestResultDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTestResultDetail = new TableInfo("TestResultDetail", _columnsTestResultDetail, _foreignKeysTestResultDetail, _indicesTestResultDetail);
        final TableInfo _existingTestResultDetail = TableInfo.read(_db, "TestResultDetail");
        if (!_infoTestResultDetail.equals(_existingTestResultDetail)) {
          throw new IllegalStateException("Migration didn't properly handle TestResultDetail(com.tordaren.upscguru.data.local.database.model.TestResultDetail).\n"
                  + " Expected:\n" + _infoTestResultDetail + "\n"
                  + " Found:\n" + _existingTestResultDetail);
        }
        // Twelve columns, ten of them NOT NULL. The key pair stuId and reportId matches the first
        // two positions of TestResultDetail.
        final HashMap<String, TableInfo.Column> _columnsTestResult = new HashMap<String, TableInfo.Column>(12);
        _columnsTestResult.put("stuId", new TableInfo.Column("stuId", "TEXT", true, 1));
        _columnsTestResult.put("reportId", new TableInfo.Column("reportId", "TEXT", true, 2));
        _columnsTestResult.put("totalMarks", new TableInfo.Column("totalMarks", "INTEGER", true, 0));
        _columnsTestResult.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsTestResult.put("totalQuestions", new TableInfo.Column("totalQuestions", "INTEGER", true, 0));
        _columnsTestResult.put("totalAttempt", new TableInfo.Column("totalAttempt", "INTEGER", true, 0));
        _columnsTestResult.put("totalWrong", new TableInfo.Column("totalWrong", "INTEGER", true, 0));
        _columnsTestResult.put("totalCorrect", new TableInfo.Column("totalCorrect", "INTEGER", true, 0));
        _columnsTestResult.put("correctMarks", new TableInfo.Column("correctMarks", "INTEGER", true, 0));
        _columnsTestResult.put("questionCount", new TableInfo.Column("questionCount", "INTEGER", true, 0));
        _columnsTestResult.put("timeDuration", new TableInfo.Column("timeDuration", "TEXT", false, 0));
        _columnsTestResult.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTestResult = new TableInfo("TestResult", _columnsTestResult, _foreignKeysTestResult, _indicesTestResult);
        final TableInfo _existingTestResult = TableInfo.read(_db, "TestResult");
        if (!_infoTestResult.equals(_existingTestResult)) {
          throw new IllegalStateException("Migration didn't properly handle TestResult(com.tordaren.upscguru.data.local.database.model.TestResult).\n"
                  + " Expected:\n" + _infoTestResult + "\n"
                  + " Found:\n" + _existingTestResult);
        }
        // Twenty-one columns for the notification table, with notifyId as the single key.
        final HashMap<String, TableInfo.Column> _columnsUpscGuruNoti = new HashMap<String, TableInfo.Column>(21);
        _columnsUpscGuruNoti.put("notifyId", new TableInfo.Column("notifyId", "INTEGER", true, 1));
        _columnsUpscGuruNoti.put("bubbleType", new TableInfo.Column("bubbleType", "TEXT", true, 0));
        _columnsUpscGuruNoti.put("subType", new TableInfo.Column("subType", "TEXT", true, 0));
        _columnsUpscGuruNoti.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsUpscGuruNoti.put("body", new TableInfo.Column("body", "TEXT", false, 0));
        _columnsUpscGuruNoti.put("bannerImage", new TableInfo.Column("bannerImage", "TEXT", false, 0));
        _columnsUpscGuruNoti.put("payload", new TableInfo.Column("payload", "TEXT", false, 0));
        _columnsUpscGuruNoti.put("isOldReply", new TableInfo.Column("isOldReply", "INTEGER", true, 0));
        _columnsUpscGuruNoti.put("replyId", new TableInfo.Column("replyId", "TEXT", false, 0));
        _columnsUpscGuruNoti.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
        _columnsUpscGuruNoti.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0));
        _columnsUpscGuruNoti.put("modifiedAt", new TableInfo.Column("modifiedAt", "TEXT", true, 0));
        _columnsUpscGuruNoti.put("is_correct", new TableInfo.Column("is_correct", "INTEGER", false, 0));
        _columnsUpscGuruNoti.put("is_seen", new TableInfo.Column("is_seen", "INTEGER", true, 0));
        _columnsUpscGuruNoti.put("explanation", new TableInfo.Column("explanation", "TEXT", false, 0));
        _columnsUpscGuruNoti.put("isBookmarked", new TableInfo.Column("isBookmarked", "INTEGER", true, 0));
        _columnsUpscGuruNoti.put("isReplied", new TableInfo.Column("isReplied", "INTEGER", true, 0));
        _columnsUpscGuruNoti.put("chatType", new TableInfo.Column("chatType", "TEXT", true, 0));
        _columnsUpscGuruNoti.put("options", new TableInfo.Column("options", "TEXT", false, 0));
        _columnsUpscGuruNoti.put("zoomLink", new TableInfo.Column("zoomLink", "TEXT", false, 0));
        _columnsUpscGuruNoti.put("notify_type", new TableInfo.Column("notify_type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUpscGuruNoti = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUpscGuruNoti = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUpscGuruNoti = new TableInfo("UpscGuruNoti", _columnsUpscGuruNoti, _foreignKeysUpscGuruNoti, _indicesUpscGuruNoti);
        final TableInfo _existingUpscGuruNoti = TableInfo.read(_db, "UpscGuruNoti");
        if (!_infoUpscGuruNoti.equals(_existingUpscGuruNoti)) {
          throw new IllegalStateException("Migration didn't properly handle UpscGuruNoti(com.tordaren.upscguru.data.temp.UpscGuruNoti).\n"
                  + " Expected:\n" + _infoUpscGuruNoti + "\n"
                  + " Found:\n" + _existingUpscGuruNoti);
        }
        // stu_id must be spelled with the underscore, exactly as here, in migrations and queries.
        final HashMap<String, TableInfo.Column> _columnsMentorDetails = new HashMap<String, TableInfo.Column>(7);
        _columnsMentorDetails.put("stu_id", new TableInfo.Column("stu_id", "TEXT", true, 1));
        _columnsMentorDetails.put("mentorStatus", new TableInfo.Column("mentorStatus", "TEXT", true, 0));
        _columnsMentorDetails.put("mentorId", new TableInfo.Column("mentorId", "TEXT", false, 0));
        _columnsMentorDetails.put("mentorName", new TableInfo.Column("mentorName", "TEXT", false, 0));
        _columnsMentorDetails.put("mentorPic", new TableInfo.Column("mentorPic", "TEXT", false, 0));
        _columnsMentorDetails.put("mentorDescription", new TableInfo.Column("mentorDescription", "TEXT", false, 0));
        _columnsMentorDetails.put("mentorRating", new TableInfo.Column("mentorRating", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMentorDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMentorDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMentorDetails = new TableInfo("MentorDetails", _columnsMentorDetails, _foreignKeysMentorDetails, _indicesMentorDetails);
        final TableInfo _existingMentorDetails = TableInfo.read(_db, "MentorDetails");
        if (!_infoMentorDetails.equals(_existingMentorDetails)) {
          throw new IllegalStateException("Migration didn't properly handle MentorDetails(com.tordaren.upscguru.data.local.database.model.MentorDetails).\n"
                  + " Expected:\n" + _infoMentorDetails + "\n"
                  + " Found:\n" + _existingMentorDetails);
        }
        // Seven columns with userId as the single key. Only userId and name are expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsUserData = new HashMap<String, TableInfo.Column>(7);
        _columnsUserData.put("userId", new TableInfo.Column("userId", "TEXT", true, 1));
        _columnsUserData.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsUserData.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        _columnsUserData.put("targetYear", new TableInfo.Column("targetYear", "TEXT", false, 0));
        _columnsUserData.put("fcmId", new TableInfo.Column("fcmId", "TEXT", false, 0));
        _columnsUserData.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsUserData.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserData = new TableInfo("UserData", _columnsUserData, _foreignKeysUserData, _indicesUserData);
        final TableInfo _existingUserData = TableInfo.read(_db, "UserData");
        if (!_infoUserData.equals(_existingUserData)) {
          throw new IllegalStateException("Migration didn't properly handle UserData(com.tordaren.upscguru.data.local.database.model.UserData).\n"
                  + " Expected:\n" + _infoUserData + "\n"
                  + " Found:\n" + _existingUserData);
        }
        // lmsId must be declared TEXT to pass, even though PlanContent and DownloadedPlanContent
        // declare their lmsId as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsRunningVideo = new HashMap<String, TableInfo.Column>(4);
        _columnsRunningVideo.put("lmsId", new TableInfo.Column("lmsId", "TEXT", true, 1));
        _columnsRunningVideo.put("subId", new TableInfo.Column("subId", "TEXT", false, 0));
        _columnsRunningVideo.put("stuId", new TableInfo.Column("stuId", "TEXT", false, 0));
        _columnsRunningVideo.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRunningVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRunningVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRunningVideo = new TableInfo("RunningVideo", _columnsRunningVideo, _foreignKeysRunningVideo, _indicesRunningVideo);
        final TableInfo _existingRunningVideo = TableInfo.read(_db, "RunningVideo");
        if (!_infoRunningVideo.equals(_existingRunningVideo)) {
          throw new IllegalStateException("Migration didn't properly handle RunningVideo(com.tordaren.upscguru.data.local.database.model.RunningVideo).\n"
                  + " Expected:\n" + _infoRunningVideo + "\n"
                  + " Found:\n" + _existingRunningVideo);
        }
        // Same key positions as PlanContent, lmsId at 1 and subId at 2, and all six columns are
        // expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsDownloadedPlanContent = new HashMap<String, TableInfo.Column>(6);
        _columnsDownloadedPlanContent.put("subId", new TableInfo.Column("subId", "INTEGER", true, 2));
        _columnsDownloadedPlanContent.put("lmsId", new TableInfo.Column("lmsId", "INTEGER", true, 1));
        _columnsDownloadedPlanContent.put("stuId", new TableInfo.Column("stuId", "INTEGER", true, 0));
        _columnsDownloadedPlanContent.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", true, 0));
        _columnsDownloadedPlanContent.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
        _columnsDownloadedPlanContent.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadedPlanContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadedPlanContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadedPlanContent = new TableInfo("DownloadedPlanContent", _columnsDownloadedPlanContent, _foreignKeysDownloadedPlanContent, _indicesDownloadedPlanContent);
        final TableInfo _existingDownloadedPlanContent = TableInfo.read(_db, "DownloadedPlanContent");
        if (!_infoDownloadedPlanContent.equals(_existingDownloadedPlanContent)) {
          throw new IllegalStateException("Migration didn't properly handle DownloadedPlanContent(com.tordaren.upscguru.data.local.database.model.DownloadedPlanContent).\n"
                  + " Expected:\n" + _infoDownloadedPlanContent + "\n"
                  + " Found:\n" + _existingDownloadedPlanContent);
        }
        // commentId is the single key and the only NOT NULL column. The other eleven are expected
        // to be nullable.
        final HashMap<String, TableInfo.Column> _columnsVideoComment = new HashMap<String, TableInfo.Column>(12);
        _columnsVideoComment.put("videoId", new TableInfo.Column("videoId", "INTEGER", false, 0));
        _columnsVideoComment.put("commentId", new TableInfo.Column("commentId", "TEXT", true, 1));
        _columnsVideoComment.put("stuId", new TableInfo.Column("stuId", "TEXT", false, 0));
        _columnsVideoComment.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0));
        _columnsVideoComment.put("commentText", new TableInfo.Column("commentText", "TEXT", false, 0));
        _columnsVideoComment.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsVideoComment.put("hasReply", new TableInfo.Column("hasReply", "INTEGER", false, 0));
        _columnsVideoComment.put("isCommentEdited", new TableInfo.Column("isCommentEdited", "INTEGER", false, 0));
        _columnsVideoComment.put("replyText", new TableInfo.Column("replyText", "TEXT", false, 0));
        _columnsVideoComment.put("isReplyEdited", new TableInfo.Column("isReplyEdited", "INTEGER", false, 0));
        _columnsVideoComment.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsVideoComment.put("modifiedAt", new TableInfo.Column("modifiedAt", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoComment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoComment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoComment = new TableInfo("VideoComment", _columnsVideoComment, _foreignKeysVideoComment, _indicesVideoComment);
        final TableInfo _existingVideoComment = TableInfo.read(_db, "VideoComment");
        if (!_infoVideoComment.equals(_existingVideoComment)) {
          throw new IllegalStateException("Migration didn't properly handle VideoComment(com.tordaren.upscguru.data.local.database.model.VideoComment).\n"
                  + " Expected:\n" + _infoVideoComment + "\n"
                  + " Found:\n" + _existingVideoComment);
        }
        // quesId at 1 and optId at 2, and all four columns are required.
        final HashMap<String, TableInfo.Column> _columnsDailyQuizOption = new HashMap<String, TableInfo.Column>(4);
        _columnsDailyQuizOption.put("quesId", new TableInfo.Column("quesId", "INTEGER", true, 1));
        _columnsDailyQuizOption.put("optId", new TableInfo.Column("optId", "INTEGER", true, 2));
        _columnsDailyQuizOption.put("isCorrect", new TableInfo.Column("isCorrect", "INTEGER", true, 0));
        _columnsDailyQuizOption.put("optText", new TableInfo.Column("optText", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyQuizOption = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyQuizOption = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyQuizOption = new TableInfo("DailyQuizOption", _columnsDailyQuizOption, _foreignKeysDailyQuizOption, _indicesDailyQuizOption);
        final TableInfo _existingDailyQuizOption = TableInfo.read(_db, "DailyQuizOption");
        if (!_infoDailyQuizOption.equals(_existingDailyQuizOption)) {
          throw new IllegalStateException("Migration didn't properly handle DailyQuizOption(com.tordaren.upscguru.data.local.database.model.DailyQuizOption).\n"
                  + " Expected:\n" + _infoDailyQuizOption + "\n"
                  + " Found:\n" + _existingDailyQuizOption);
        }
        // quiz_id at 1 and quesId at 2, and all five columns are required.
        final HashMap<String, TableInfo.Column> _columnsDailyQuizQuestion = new HashMap<String, TableInfo.Column>(5);
        _columnsDailyQuizQuestion.put("quiz_id", new TableInfo.Column("quiz_id", "INTEGER", true, 1));
        _columnsDailyQuizQuestion.put("quesId", new TableInfo.Column("quesId", "INTEGER", true, 2));
        _columnsDailyQuizQuestion.put("quesText", new TableInfo.Column("quesText", "TEXT", true, 0));
        _columnsDailyQuizQuestion.put("quesType", new TableInfo.Column("quesType", "TEXT", true, 0));
        _columnsDailyQuizQuestion.put("quesExplanation", new TableInfo.Column("quesExplanation", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyQuizQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyQuizQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyQuizQuestion = new TableInfo("DailyQuizQuestion", _columnsDailyQuizQuestion, _foreignKeysDailyQuizQuestion, _indicesDailyQuizQuestion);
        final TableInfo _existingDailyQuizQuestion = TableInfo.read(_db, "DailyQuizQuestion");
        if (!_infoDailyQuizQuestion.equals(_existingDailyQuizQuestion)) {
          throw new IllegalStateException("Migration didn't properly handle DailyQuizQuestion(com.tordaren.upscguru.data.local.database.model.DailyQuizQuestion).\n"
                  + " Expected:\n" + _infoDailyQuizQuestion + "\n"
                  + " Found:\n" + _existingDailyQuizQuestion);
        }
        // Only userId is NOT NULL. totalScore is REAL, while the counts and rank are INTEGER.
        final HashMap<String, TableInfo.Column> _columnsScoreboardData = new HashMap<String, TableInfo.Column>(8);
        _columnsScoreboardData.put("userId", new TableInfo.Column("userId", "TEXT", true, 1));
        _columnsScoreboardData.put("totalWrong", new TableInfo.Column("totalWrong", "INTEGER", false, 0));
        _columnsScoreboardData.put("totalCorrect", new TableInfo.Column("totalCorrect", "INTEGER", false, 0));
        _columnsScoreboardData.put("notAnswered", new TableInfo.Column("notAnswered", "INTEGER", false, 0));
        _columnsScoreboardData.put("totalQuestions", new TableInfo.Column("totalQuestions", "INTEGER", false, 0));
        _columnsScoreboardData.put("totalScore", new TableInfo.Column("totalScore", "REAL", false, 0));
        _columnsScoreboardData.put("yourRank", new TableInfo.Column("yourRank", "INTEGER", false, 0));
        _columnsScoreboardData.put("rankers", new TableInfo.Column("rankers", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScoreboardData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScoreboardData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScoreboardData = new TableInfo("ScoreboardData", _columnsScoreboardData, _foreignKeysScoreboardData, _indicesScoreboardData);
        final TableInfo _existingScoreboardData = TableInfo.read(_db, "ScoreboardData");
        if (!_infoScoreboardData.equals(_existingScoreboardData)) {
          throw new IllegalStateException("Migration didn't properly handle ScoreboardData(com.tordaren.upscguru.data.local.database.model.ScoreboardData).\n"
                  + " Expected:\n" + _infoScoreboardData + "\n"
                  + " Found:\n" + _existingScoreboardData);
        }
        // A single key, id, with seven more NOT NULL columns. quiz_id is stored but is not part of
        // the key, so several rows may carry the same quiz_id.
        final HashMap<String, TableInfo.Column> _columnsWalletTransactionDetails = new HashMap<String, TableInfo.Column>(8);
        _columnsWalletTransactionDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsWalletTransactionDetails.put("quiz_id", new TableInfo.Column("quiz_id", "INTEGER", true, 0));
        _columnsWalletTransactionDetails.put("is_winner", new TableInfo.Column("is_winner", "INTEGER", true, 0));
        _columnsWalletTransactionDetails.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0));
        _columnsWalletTransactionDetails.put("closingAmt", new TableInfo.Column("closingAmt", "INTEGER", true, 0));
        _columnsWalletTransactionDetails.put("time", new TableInfo.Column("time", "TEXT", true, 0));
        _columnsWalletTransactionDetails.put("date", new TableInfo.Column("date", "TEXT", true, 0));
        _columnsWalletTransactionDetails.put("wallet_amt", new TableInfo.Column("wallet_amt", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletTransactionDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWalletTransactionDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWalletTransactionDetails = new TableInfo("wallet_transaction_details", _columnsWalletTransactionDetails, _foreignKeysWalletTransactionDetails, _indicesWalletTransactionDetails);
        final TableInfo _existingWalletTransactionDetails = TableInfo.read(_db, "wallet_transaction_details");
        if (!_infoWalletTransactionDetails.equals(_existingWalletTransactionDetails)) {
          throw new IllegalStateException("Migration didn't properly handle wallet_transaction_details(com.tordaren.upscguru.data.local.database.model.WalletRoomModel).\n"
                  + " Expected:\n" + _infoWalletTransactionDetails + "\n"
                  + " Found:\n" + _existingWalletTransactionDetails);
        }
        // Four required TEXT columns besides the key. The remaining nine columns are expected to
        // be nullable.
        final HashMap<String, TableInfo.Column> _columnsDashboardDataModel = new HashMap<String, TableInfo.Column>(14);
        _columnsDashboardDataModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDashboardDataModel.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        _columnsDashboardDataModel.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsDashboardDataModel.put("subheading", new TableInfo.Column("subheading", "TEXT", true, 0));
        _columnsDashboardDataModel.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsDashboardDataModel.put("currentTime", new TableInfo.Column("currentTime", "REAL", false, 0));
        _columnsDashboardDataModel.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0));
        _columnsDashboardDataModel.put("isQuizToday", new TableInfo.Column("isQuizToday", "INTEGER", false, 0));
        _columnsDashboardDataModel.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsDashboardDataModel.put("winningAmt", new TableInfo.Column("winningAmt", "INTEGER", false, 0));
        _columnsDashboardDataModel.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0));
        _columnsDashboardDataModel.put("isLive", new TableInfo.Column("isLive", "INTEGER", false, 0));
        _columnsDashboardDataModel.put("timeDiff", new TableInfo.Column("timeDiff", "TEXT", false, 0));
        _columnsDashboardDataModel.put("startTime", new TableInfo.Column("startTime", "REAL", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDashboardDataModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDashboardDataModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDashboardDataModel = new TableInfo("DashboardDataModel", _columnsDashboardDataModel, _foreignKeysDashboardDataModel, _indicesDashboardDataModel);
        final TableInfo _existingDashboardDataModel = TableInfo.read(_db, "DashboardDataModel");
        if (!_infoDashboardDataModel.equals(_existingDashboardDataModel)) {
          throw new IllegalStateException("Migration didn't properly handle DashboardDataModel(com.tordaren.upscguru.data.local.database.model.DashboardDataModel).\n"
                  + " Expected:\n" + _infoDashboardDataModel + "\n"
                  + " Found:\n" + _existingDashboardDataModel);
        }
        // All four columns are expected NOT NULL, which includes optionText, action and chatType
        // as well as the numbered key.
        final HashMap<String, TableInfo.Column> _columnsChatOptionModel = new HashMap<String, TableInfo.Column>(4);
        _columnsChatOptionModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsChatOptionModel.put("optionText", new TableInfo.Column("optionText", "TEXT", true, 0));
        _columnsChatOptionModel.put("action", new TableInfo.Column("action", "TEXT", true, 0));
        _columnsChatOptionModel.put("chatType", new TableInfo.Column("chatType", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatOptionModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatOptionModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatOptionModel = new TableInfo("ChatOptionModel", _columnsChatOptionModel, _foreignKeysChatOptionModel, _indicesChatOptionModel);
        final TableInfo _existingChatOptionModel = TableInfo.read(_db, "ChatOptionModel");
        if (!_infoChatOptionModel.equals(_existingChatOptionModel)) {
          throw new IllegalStateException("Migration didn't properly handle ChatOptionModel(com.tordaren.upscguru.data.local.database.model.ChatOptionModel).\n"
                  + " Expected:\n" + _infoChatOptionModel + "\n"
                  + " Found:\n" + _existingChatOptionModel);
        }
        // isSelected is required, while chapterName and subjectName may be null.
        final HashMap<String, TableInfo.Column> _columnsPracticeChapter = new HashMap<String, TableInfo.Column>(4);
        _columnsPracticeChapter.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPracticeChapter.put("chapterName", new TableInfo.Column("chapterName", "TEXT", false, 0));
        _columnsPracticeChapter.put("subjectName", new TableInfo.Column("subjectName", "TEXT", false, 0));
        _columnsPracticeChapter.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPracticeChapter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPracticeChapter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPracticeChapter = new TableInfo("PracticeChapter", _columnsPracticeChapter, _foreignKeysPracticeChapter, _indicesPracticeChapter);
        final TableInfo _existingPracticeChapter = TableInfo.read(_db, "PracticeChapter");
        if (!_infoPracticeChapter.equals(_existingPracticeChapter)) {
          throw new IllegalStateException("Migration didn't properly handle PracticeChapter(com.tordaren.upscguru.ui.topic_selector.PracticeChapter).\n"
                  + " Expected:\n" + _infoPracticeChapter + "\n"
                  + " Found:\n" + _existingPracticeChapter);
        }
        // The largest expectation, with twenty columns and every one of them NOT NULL. The flags
        // isOneCorrect to isFourCorrect are INTEGER, while rightMarks and timeTaken are TEXT.
        final HashMap<String, TableInfo.Column> _columnsPracticeQuestionBookmarked = new HashMap<String, TableInfo.Column>(20);
        _columnsPracticeQuestionBookmarked.put("quesId", new TableInfo.Column("quesId", "TEXT", true, 1));
        _columnsPracticeQuestionBookmarked.put("isApproved", new TableInfo.Column("isApproved", "INTEGER", true, 0));
        _columnsPracticeQuestionBookmarked.put("quesText", new TableInfo.Column("quesText", "TEXT", true, 0));
        _columnsPracticeQuestionBookmarked.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        _columnsPracticeQuestionBookmarked.put("quesType", new TableInfo.Column("quesType", "TEXT", true, 0));
        _columnsPracticeQuestionBookmarked.put("questionOne", new TableInfo.Column("questionOne", "TEXT", true, 0));
        _columnsPracticeQuestionBookmarked.put("questionTwo", new TableInfo.Column("questionTwo", "TEXT", true, 0));
        _columnsPracticeQuestionBookmarked.put("questionThree", new TableInfo.Column("questionThree", "TEXT", true, 0));
        _columnsPracticeQuestionBookmarked.put("questionFour", new TableInfo.Column("questionFour", "TEXT", true, 0));
        _columnsPracticeQuestionBookmarked.put("isOneCorrect", new TableInfo.Column("isOneCorrect", "INTEGER", true, 0));
        _columnsPracticeQuestionBookmarked.put("isTwoCorrect", new TableInfo.Column("isTwoCorrect", "INTEGER", true, 0));
        _columnsPracticeQuestionBookmarked.put("isThreeCorrect", new TableInfo.Column("isThreeCorrect", "INTEGER", true, 0));
        _columnsPracticeQuestionBookmarked.put("isFourCorrect", new TableInfo.Column("isFourCorrect", "INTEGER", true, 0));
        _columnsPracticeQuestionBookmarked.put("explanation", new TableInfo.Column("explanation", "TEXT", true, 0));
        _columnsPracticeQuestionBookmarked.put("wrongAnswer", new TableInfo.Column("wrongAnswer", "TEXT", true, 0));
        _columnsPracticeQuestionBookmarked.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0));
        _columnsPracticeQuestionBookmarked.put("rightMarks", new TableInfo.Column("rightMarks", "TEXT", true, 0));
        _columnsPracticeQuestionBookmarked.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0));
        _columnsPracticeQuestionBookmarked.put("timeTaken", new TableInfo.Column("timeTaken", "TEXT", true, 0));
        _columnsPracticeQuestionBookmarked.put("stuAnswer", new TableInfo.Column("stuAnswer", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPracticeQuestionBookmarked = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPracticeQuestionBookmarked = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPracticeQuestionBookmarked = new TableInfo("PracticeQuestionBookmarked", _columnsPracticeQuestionBookmarked, _foreignKeysPracticeQuestionBookmarked, _indicesPracticeQuestionBookmarked);
        final TableInfo _existingPracticeQuestionBookmarked = TableInfo.read(_db, "PracticeQuestionBookmarked");
        // The last check. When it passes, the method returns normally and the open goes on.
        if (!_infoPracticeQuestionBookmarked.equals(_existingPracticeQuestionBookmarked)) {
          throw new IllegalStateException("Migration didn't properly handle PracticeQuestionBookmarked(com.tordaren.upscguru.ui.practice_module.PracticeQuestionBookmarked).\n"
                  + " Expected:\n" + _infoPracticeQuestionBookmarked + "\n"
                  + " Found:\n" + _existingPracticeQuestionBookmarked);
        }
      }
    }, "14525fb4eb098a85c5485805fb6528af", "9a3fe997d5a6e2e01e69c01884881ac9");
    // Wraps the callback in a configuration that carries the app context and the database name
    // taken from the Room configuration, so the helper opens the file this database was built for.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so the concrete helper type is whatever the
    // builder was given. This method only supplies the callback and the name.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the 25 entity tables whose changes can be observed, leaving out room_master_table. A
  // table missing from this list could not be observed by name, so adding an entity means adding
  // its table name here as well as in the create, drop, validate and clear code.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "free_videos","free_videos_updated_local","video_list_local","preparation_plan","PlanContent","DashboardNotification","UserSchedule","ExerciseQuestion","TestExercise","TestResultDetail","TestResult","UpscGuruNoti","MentorDetails","UserData","RunningVideo","DownloadedPlanContent","VideoComment","DailyQuizOption","DailyQuizQuestion","ScoreboardData","wallet_transaction_details","DashboardDataModel","ChatOptionModel","PracticeChapter","PracticeQuestionBookmarked");
  }

  // Empties every entity table in one transaction, keeping the schema and room_master_table, and
  // then compacts the file. It blocks the calling thread for the whole run.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database allows main-thread queries,
    // because the deletes and the VACUUM below can take a long time.
    super.assertNotMainThread();
    // Takes the writable connection from the helper built in createOpenHelper. Every statement
    // below runs on this single handle.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is begun through the base class rather than on _db directly, so Room's own
      // transaction handling covers the deletes.
      super.beginTransaction();
      // DELETE without WHERE keeps the table and its schema. For the AUTOINCREMENT tables, SQLite
      // does not reset the counter on delete, so new ids keep rising after a clear. No table
      // declares a foreign key, so the delete order does not matter.
      _db.execSQL("DELETE FROM `free_videos`");
      _db.execSQL("DELETE FROM `free_videos_updated_local`");
      _db.execSQL("DELETE FROM `video_list_local`");
      _db.execSQL("DELETE FROM `preparation_plan`");
      _db.execSQL("DELETE FROM `PlanContent`");
      _db.execSQL("DELETE FROM `DashboardNotification`");
      _db.execSQL("DELETE FROM `UserSchedule`");
      _db.execSQL("DELETE FROM `ExerciseQuestion`");
      _db.execSQL("DELETE FROM `TestExercise`");
      _db.execSQL("DELETE FROM `TestResultDetail`");
      _db.execSQL("DELETE FROM `TestResult`");
      _db.execSQL("DELETE FROM `UpscGuruNoti`");
      _db.execSQL("DELETE FROM `MentorDetails`");
      _db.execSQL("DELETE FROM `UserData`");
      _db.execSQL("DELETE FROM `RunningVideo`");
      _db.execSQL("DELETE FROM `DownloadedPlanContent`");
      _db.execSQL("DELETE FROM `VideoComment`");
      _db.execSQL("DELETE FROM `DailyQuizOption`");
      _db.execSQL("DELETE FROM `DailyQuizQuestion`");
      _db.execSQL("DELETE FROM `ScoreboardData`");
      _db.execSQL("DELETE FROM `wallet_transaction_details`");
      _db.execSQL("DELETE FROM `DashboardDataModel`");
      _db.execSQL("DELETE FROM `ChatOptionModel`");
      _db.execSQL("DELETE FROM `PracticeChapter`");
      _db.execSQL("DELETE FROM `PracticeQuestionBookmarked`");
      // Marked successful only after all 25 deletes. If any statement throws, this line is skipped
      // and endTransaction rolls back every delete.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete failed, so the transaction is always closed before any exception
      // leaves the method.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had an outer transaction open, the
      // endTransaction above closed only the nested level, so compaction is skipped rather than
      // failing.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so the space freed by the deletes is returned.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Creates the DAO lazily with double-checked locking. The first null test skips the lock once
  // the field is set, and the second test inside the lock stops two racing threads from each
  // building a DAO. The new DAO receives this database, and every later call returns the same
  // instance.
  @Override
  public FreeVideoDao freeVideoDao() {
    if (_freeVideoDao != null) {
      return _freeVideoDao;
    } else {
      synchronized(this) {
        // The re-check under the lock is needed. Without it, two threads that both passed the
        // outer test would each create a DAO, and one would overwrite the other's reference.
        if(_freeVideoDao == null) {
          _freeVideoDao = new FreeVideoDao_Impl(this);
        }
        // Returning inside the block reads the field while the lock is held, so the value returned
        // is the one the winning thread stored.
        return _freeVideoDao;
      }
    }
  }

  // The lock is this database object, which every getter shares, so first calls to different
  // getters on different threads briefly wait for one another.
  @Override
  public PreparationPlanDao preparationPlanDao() {
    if (_preparationPlanDao != null) {
      return _preparationPlanDao;
    } else {
      synchronized(this) {
        if(_preparationPlanDao == null) {
          _preparationPlanDao = new PreparationPlanDao_Impl(this);
        }
        return _preparationPlanDao;
      }
    }
  }

  // If the constructor throws, the field stays null and the exception reaches the caller, so the
  // next call simply tries again.
  @Override
  public PlanContentDao planContentDao() {
    if (_planContentDao != null) {
      return _planContentDao;
    } else {
      synchronized(this) {
        if(_planContentDao == null) {
          _planContentDao = new PlanContentDao_Impl(this);
        }
        return _planContentDao;
      }
    }
  }

  // Nothing is built up front. This DAO is created only on its first request, so code that never
  // asks for it never pays for its construction.
  @Override
  public UserScheduleDao userScheduleDao() {
    if (_userScheduleDao != null) {
      return _userScheduleDao;
    } else {
      synchronized(this) {
        if(_userScheduleDao == null) {
          _userScheduleDao = new UserScheduleDao_Impl(this);
        }
        return _userScheduleDao;
      }
    }
  }

  // The field is private and written only in this getter, so this is the only place the DAO for
  // this database is created.
  @Override
  public DashboardNotificationDao dashboardNotificationDao() {
    if (_dashboardNotificationDao != null) {
      return _dashboardNotificationDao;
    } else {
      synchronized(this) {
        if(_dashboardNotificationDao == null) {
          _dashboardNotificationDao = new DashboardNotificationDao_Impl(this);
        }
        return _dashboardNotificationDao;
      }
    }
  }

  // After the first call, each call costs only one volatile read, because the synchronized block
  // is never entered again.
  @Override
  public ExerciseQuestionDao exerciseQuestionDao() {
    if (_exerciseQuestionDao != null) {
      return _exerciseQuestionDao;
    } else {
      synchronized(this) {
        if(_exerciseQuestionDao == null) {
          _exerciseQuestionDao = new ExerciseQuestionDao_Impl(this);
        }
        return _exerciseQuestionDao;
      }
    }
  }

  // The cache lives in instance fields, not static ones, so a second database instance builds its
  // own set of DAOs.
  @Override
  public TestExerciseDao testExerciseDao() {
    if (_testExerciseDao != null) {
      return _testExerciseDao;
    } else {
      synchronized(this) {
        if(_testExerciseDao == null) {
          _testExerciseDao = new TestExerciseDao_Impl(this);
        }
        return _testExerciseDao;
      }
    }
  }

  // The declared return type is the interface, while the stored object is the _Impl class, so
  // callers depend only on the interface.
  @Override
  public TestResultDao testResultDao() {
    if (_testResultDao != null) {
      return _testResultDao;
    } else {
      synchronized(this) {
        if(_testResultDao == null) {
          _testResultDao = new TestResultDao_Impl(this);
        }
        return _testResultDao;
      }
    }
  }

  // clearAllTables never touches the DAO fields, so a DAO obtained before a clear still refers to
  // this same database afterwards.
  @Override
  public TestResultDetailDao testResultDetailDao() {
    if (_testResultDetailDao != null) {
      return _testResultDetailDao;
    } else {
      synchronized(this) {
        if(_testResultDetailDao == null) {
          _testResultDetailDao = new TestResultDetailDao_Impl(this);
        }
        return _testResultDetailDao;
      }
    }
  }

  // The getter name and its field name differ. Trace the field through the DAO type rather than
  // through the getter's name.
  @Override
  public UPSCGuruNotiDao upscGuruNotificationDao() {
    if (_uPSCGuruNotiDao != null) {
      return _uPSCGuruNotiDao;
    } else {
      synchronized(this) {
        if(_uPSCGuruNotiDao == null) {
          _uPSCGuruNotiDao = new UPSCGuruNotiDao_Impl(this);
        }
        return _uPSCGuruNotiDao;
      }
    }
  }

  // No getter calls another, so the order in which callers request DAOs carries no requirement.
  @Override
  public MentorDetailsDao mentorDetailsDao() {
    if (_mentorDetailsDao != null) {
      return _mentorDetailsDao;
    } else {
      synchronized(this) {
        if(_mentorDetailsDao == null) {
          _mentorDetailsDao = new MentorDetailsDao_Impl(this);
        }
        return _mentorDetailsDao;
      }
    }
  }

  // The same reference comes back on every thread once set, so comparing the DAO references
  // obtained here by identity gives consistent results.
  @Override
  public UserDataDao userDataDao() {
    if (_userDataDao != null) {
      return _userDataDao;
    } else {
      synchronized(this) {
        if(_userDataDao == null) {
          _userDataDao = new UserDataDao_Impl(this);
        }
        return _userDataDao;
      }
    }
  }

  // Construction runs while the shared lock is held, so a slow constructor delays every other
  // getter that is making its own first call at the same moment.
  @Override
  public RunningVideoDao runningVideoDao() {
    if (_runningVideoDao != null) {
      return _runningVideoDao;
    } else {
      synchronized(this) {
        if(_runningVideoDao == null) {
          _runningVideoDao = new RunningVideoDao_Impl(this);
        }
        return _runningVideoDao;
      }
    }
  }

  // Same lazy pattern. The DAO it builds receives this database instance in its constructor, like
  // every other DAO here.
  @Override
  public DownloadedPlanContentDao downloadedPlanContentDao() {
    if (_downloadedPlanContentDao != null) {
      return _downloadedPlanContentDao;
    } else {
      synchronized(this) {
        if(_downloadedPlanContentDao == null) {
          _downloadedPlanContentDao = new DownloadedPlanContentDao_Impl(this);
        }
        return _downloadedPlanContentDao;
      }
    }
  }

  // Calls after the first one skip the lock entirely, so this getter can be called freely from any
  // thread.
  @Override
  public VideoCommentDao videoCommentDao() {
    if (_videoCommentDao != null) {
      return _videoCommentDao;
    } else {
      synchronized(this) {
        if(_videoCommentDao == null) {
          _videoCommentDao = new VideoCommentDao_Impl(this);
        }
        return _videoCommentDao;
      }
    }
  }

  // This getter sits among the quiz getters but is independent of them. Each getter guards only
  // its own field.
  @Override
  public ScoreboardDataDao scoreboardDataDao() {
    if (_scoreboardDataDao != null) {
      return _scoreboardDataDao;
    } else {
      synchronized(this) {
        if(_scoreboardDataDao == null) {
          _scoreboardDataDao = new ScoreboardDataDao_Impl(this);
        }
        return _scoreboardDataDao;
      }
    }
  }

  // Follows the same check, lock and re-check sequence. Only the field, the type and the _Impl
  // class change.
  @Override
  public DailyQuizQuestionDao dailyQuizQuestionDao() {
    if (_dailyQuizQuestionDao != null) {
      return _dailyQuizQuestionDao;
    } else {
      synchronized(this) {
        if(_dailyQuizQuestionDao == null) {
          _dailyQuizQuestionDao = new DailyQuizQuestionDao_Impl(this);
        }
        return _dailyQuizQuestionDao;
      }
    }
  }

  // The getter spelled dialyQuizOptionsDao fills the field _dailyQuizOptionDao. Search by the
  // field or type when tracing the option DAO.
  @Override
  public DailyQuizOptionDao dialyQuizOptionsDao() {
    if (_dailyQuizOptionDao != null) {
      return _dailyQuizOptionDao;
    } else {
      synchronized(this) {
        if(_dailyQuizOptionDao == null) {
          _dailyQuizOptionDao = new DailyQuizOptionDao_Impl(this);
        }
        return _dailyQuizOptionDao;
      }
    }
  }

  // Creates at most one DAO per database instance, even when many threads make their first call at
  // once.
  @Override
  public WalletTransactionDao walletTransactionDao() {
    if (_walletTransactionDao != null) {
      return _walletTransactionDao;
    } else {
      synchronized(this) {
        if(_walletTransactionDao == null) {
          _walletTransactionDao = new WalletTransactionDao_Impl(this);
        }
        return _walletTransactionDao;
      }
    }
  }

  // Volatile publication here works the same as for the other fields. Readers outside the lock
  // never see a partly built DAO.
  @Override
  public DashboardDataModelDao dashboardDataModelDao() {
    if (_dashboardDataModelDao != null) {
      return _dashboardDataModelDao;
    } else {
      synchronized(this) {
        if(_dashboardDataModelDao == null) {
          _dashboardDataModelDao = new DashboardDataModelDao_Impl(this);
        }
        return _dashboardDataModelDao;
      }
    }
  }

  // The first call on any thread builds the DAO. Later calls, from any thread, reuse it until this
  // database object is discarded.
  @Override
  public ChatOptionModelDao chatOptionModelDao() {
    if (_chatOptionModelDao != null) {
      return _chatOptionModelDao;
    } else {
      synchronized(this) {
        if(_chatOptionModelDao == null) {
          _chatOptionModelDao = new ChatOptionModelDao_Impl(this);
        }
        return _chatOptionModelDao;
      }
    }
  }

  // This DAO type lives in a UI package, not in the dao package, yet it is cached and created
  // exactly like the others.
  @Override
  public PracticeChapterDao practiceChapterDao() {
    if (_practiceChapterDao != null) {
      return _practiceChapterDao;
    } else {
      synchronized(this) {
        if(_practiceChapterDao == null) {
          _practiceChapterDao = new PracticeChapterDao_Impl(this);
        }
        return _practiceChapterDao;
      }
    }
  }

  // The last getter. Like the practice-chapter DAO it comes from the UI package, and it follows
  // the same double-checked creation under the shared lock.
  @Override
  public PracticeQuestionBookmarkedDao practiceQuestionBookmarkedDao() {
    if (_practiceQuestionBookmarkedDao != null) {
      return _practiceQuestionBookmarkedDao;
    } else {
      synchronized(this) {
        if(_practiceQuestionBookmarkedDao == null) {
          _practiceQuestionBookmarkedDao = new PracticeQuestionBookmarkedDao_Impl(this);
        }
        return _practiceQuestionBookmarkedDao;
      }
    }
  }
}
