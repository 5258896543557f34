/*
 * Runs a search screen over a preparation plan's content. Each edit in the search box is stored in
 * the view model's searchString and in UserSharedPrefs, and the screen switches between an empty
 * state and four titled result sections. Four LiveData lists from the view model (subjects,
 * topics, videos, documents) feed four RecyclerView adapters, and each section is hidden while its
 * list is null or empty. Taps come back through the adapters' Callback interfaces and open a
 * result, video player or article activity, with the ids passed as Intent extras. The view model
 * must be fetched and the ids read from the extras before the adapters are built, because two
 * adapters take STU_ID when they are created.
 */
package com.tordaren.upscguru.ui.preparationplansearch

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.PlanContent
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.ui.adapters.search_adapters.DocumentSearchAdapter
import com.tordaren.upscguru.ui.adapters.search_adapters.SubjectSearchAdapter
import com.tordaren.upscguru.ui.adapters.search_adapters.TopicSearchAdapter
import com.tordaren.upscguru.ui.adapters.search_adapters.VideosSearchAdapter
import com.tordaren.upscguru.ui.article.ArticleActivity
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.plan_video_player.PlanVideoPlayerActivity
import com.tordaren.upscguru.ui.preparationplansearchresult.PreparationPlanSearchResultActivity
import java.util.Locale
import timber.log.Timber

class PreparationPlanSearchActivity : BaseActivity(), LifecycleOwner,
    SubjectSearchAdapter.Callback, TopicSearchAdapter.Callback,
    VideosSearchAdapter.Callback, DocumentSearchAdapter.Callback {
    val TAG = javaClass.simpleName
    lateinit var viewModel: PreparationPlanSearchActivityViewModel
    lateinit var subjectAdapter: SubjectSearchAdapter
    lateinit var topicAdapter: TopicSearchAdapter
    lateinit var videoAdapter: VideosSearchAdapter
    lateinit var documentAdapter: DocumentSearchAdapter
    var isFromSearch = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preparation_plan_search)
        // ViewModelProviders returns the same view model instance to this activity across
        // configuration changes, so the ids and lists are kept on rotation.
        viewModel = ViewModelProviders.of(this).get(PreparationPlanSearchActivityViewModel::class.java)
        // userSharedPrefs is not declared in this class. It has to be assigned here, before
        // upddateSearchTitle below writes the search string into it.
        userSharedPrefs = UserSharedPrefs(this)
        // The ids are only read when extras exist. Without them, LMS_ID and STU_ID keep whatever
        // values the view model already holds.
        if(intent.extras != null){
            viewModel.LMS_ID = intent.extras?.getString("LMS_ID").toString()
            viewModel.STU_ID = intent.extras?.getString("STU_ID").toString()
        }

        subjectAdapter= SubjectSearchAdapter(this)
        topicAdapter= TopicSearchAdapter(this)
        videoAdapter= VideosSearchAdapter(this)
        // STU_ID is assigned to the adapter only once, here, so this must come after the extras
        // have been read into the view model.
        videoAdapter.STU_ID = viewModel.STU_ID
        documentAdapter= DocumentSearchAdapter(this)
        documentAdapter.STU_ID = viewModel.STU_ID

        viewModel.lmsId = viewModel.LMS_ID
        // Passing an empty string puts the screen into its empty state: search_ll is hidden,
        // empty_ll is shown, every title is blank, and an empty search string is stored in the
        // preferences.
        upddateSearchTitle("")

        findViewById<RecyclerView>(R.id.subject_rv).adapter=subjectAdapter
        findViewById<RecyclerView>(R.id.topic_rv).adapter=topicAdapter
        findViewById<RecyclerView>(R.id.video_rv).adapter=videoAdapter
        findViewById<RecyclerView>(R.id.document_rv).adapter=documentAdapter

        // The section's visibility is set before the list is handed to the adapter, so an empty or
        // null result hides that section's LinearLayout.
        viewModel.preparationPlanSubjects.observe(this, Observer {
            setLayoutVisiblity(findViewById(R.id.subject_search_ll),it)
            subjectAdapter.submitList(it)
        })
        viewModel.preparationPlanTopics.observe(this, Observer {
            setLayoutVisiblity(findViewById(R.id.topic_search_ll),it)
            topicAdapter.submitList(it)
        })
        viewModel.preparationPlanVideos.observe(this, Observer {
            setLayoutVisiblity(findViewById(R.id.video_search_ll),it)
            videoAdapter.submitList(it)
        })
        viewModel.preparationPlanDocuments.observe(this, Observer {
            setLayoutVisiblity(findViewById(R.id.document_search_ll),it)
            documentAdapter.submitList(it)
        })
        // A null value is ignored, so the progress bar keeps its last visibility.
        viewModel.progressBar.observe(this, Observer {
            if (it != null) {
                setProgressVisiblity(it)
            }
        })
        findViewById<ImageView>(R.id.back_btn).setOnClickListener { finish() }

        // Setting the text to empty fires afterTextChanged below. That step resets the search
        // string, clears the titles and hides this button, so none of that is repeated here.
        findViewById<ImageView>(R.id.clear_iv).setOnClickListener {

            findViewById<EditText>(R.id.search_box_et).setText("")
        }
        findViewById<EditText>(R.id.search_box_et).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs after every change, including the programmatic clear. For example, typing "ge"
            // stores "ge", sets the subject title to "SUBJECTS containing 'ge'" and shows the
            // clear button. Deleting back to an empty box restores the empty state and hides the
            // button.
            override fun afterTextChanged(s: Editable?) {
                viewModel.searchString = s.toString()
                upddateSearchTitle(s.toString())
                if (s?.length!! > 0){
                    setClearButtonVisiblity(true)
                } else {
                    setClearButtonVisiblity(false)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }
    /**
     * A null list and an empty list are treated alike, so both hide the section. A list of three
     * items shows it.
     */
    fun setLayoutVisiblity(ll:LinearLayout, list: List<PlanContent>?){
        if (list?.isEmpty() == true || list== null){
            ll.visibility=GONE
        } else {
            ll.visibility=VISIBLE
        }
    }
    /**
     * Saves the string to the preferences on every call. A non-empty string shows the results area
     * with all five titles built from it. An empty string shows empty_ll and blanks the titles.
     */
    fun upddateSearchTitle(searchString:String) {
        userSharedPrefs.setSearchString(searchString)
        if(searchString.isNotEmpty()){
            findViewById<LinearLayout>(R.id.search_ll).visibility= VISIBLE
            findViewById<LinearLayout>(R.id.empty_ll).visibility= GONE
            findViewById<TextView>(R.id.search_heading_tv).text = "See all result of  '$searchString'"
            findViewById<TextView>(R.id.subject_title_tv).text = "SUBJECTS containing '$searchString'"
            findViewById<TextView>(R.id.topic_title_tv).text= "TOPICS containing '$searchString'"
            findViewById<TextView>(R.id.video_title_tv).text = "VIDEO containing '$searchString'"
            findViewById<TextView>(R.id.document_title_tv).text = "DOCUMENT containing '$searchString'"
        } else {
            findViewById<LinearLayout>(R.id.search_ll).visibility= GONE
            findViewById<LinearLayout>(R.id.empty_ll).visibility= VISIBLE
            findViewById<TextView>(R.id.search_heading_tv).text = ""
            findViewById<TextView>(R.id.subject_title_tv).text = ""
            findViewById<TextView>(R.id.topic_title_tv).text= ""
            findViewById<TextView>(R.id.video_title_tv).text = ""
            findViewById<TextView>(R.id.document_title_tv).text = ""
        }


    }

    fun setClearButtonVisiblity(isVisible: Boolean) {
        if (isVisible)
            findViewById<ImageView>(R.id.clear_iv).visibility= VISIBLE
        else
            findViewById<ImageView>(R.id.clear_iv).visibility= GONE
    }

    fun setSearchHeading(text: String) {
        findViewById<TextView>(R.id.search_heading_tv).text = "See all result of '$text'"
    }

    /**
     * The title is only rewritten when the section is shown. Hiding the section leaves the
     * previous title text in place.
     */
    fun setSubjectLayoutVisiblity(isVisible: Boolean, text: String) {
        if (isVisible) {
            findViewById<LinearLayout>(R.id.subject_search_ll).visibility = VISIBLE
            findViewById<TextView>(R.id.subject_title_tv).text = "SUBJECTS containing '$text'"
        }else {
            findViewById<LinearLayout>(R.id.subject_search_ll).visibility = GONE
        }
    }

    /**
     * Hiding leaves the topic title unchanged. Only showing rewrites it with the given text.
     */
    fun setTopicLayoutVisiblity(isVisible: Boolean, text: String) {
        if (isVisible) {
            findViewById<LinearLayout>(R.id.topic_search_ll).visibility = VISIBLE
            findViewById<TextView>(R.id.topic_title_tv).text = "TOPICS containing '$text'"
        }else {
            findViewById<LinearLayout>(R.id.topic_search_ll).visibility = GONE
        }
    }

    /**
     * Hiding leaves the video title unchanged. Only showing rewrites it with the given text.
     */
    fun setVideoLayoutVisiblity(isVisible: Boolean, text: String) {
        if (isVisible) {
            findViewById<LinearLayout>(R.id.video_search_ll).visibility = VISIBLE
            findViewById<TextView>(R.id.video_title_tv).text = "VIDEOS containing '$text'"
        }else {
            findViewById<LinearLayout>(R.id.video_search_ll).visibility = GONE
        }
    }

    /**
     * Hiding leaves the document title unchanged. Only showing rewrites it with the given text.
     */
    fun setDocumentLayoutVisiblity(isVisible: Boolean, text: String) {
        if (isVisible) {
            findViewById<LinearLayout>(R.id.document_search_ll).visibility = VISIBLE
            findViewById<TextView>(R.id.document_title_tv).text = "DOCUMENTS containing '$text'"
        }else {
            findViewById<LinearLayout>(R.id.document_search_ll).visibility = GONE
        }
    }
    /**
     * The ITEM_NAMES extra set in the chain is replaced below. pathNames is used when it is not
     * blank, and name is used otherwise. IDS works the same way, falling back from pathIds to
     * subId. For example, a blank pathIds and a subId of 42 give IDS "42". Any exception is only
     * logged, so a failed tap does nothing visible.
     */
    override fun onSubjectClicked(item: PlanContent) {
        try {
            val intent = Intent(
                this,
                PreparationPlanSearchResultActivity::class.java
            ).putExtra("LMS_ID", "" + item.lmsId)
                .putExtra("CONTENT_ID", "" + item.subId)
                .putExtra("STU_ID", "" + viewModel.STU_ID)
                .putExtra("ITEM_NAMES", "" + item.pathNames)
                .putExtra("MAIN_TYPE", "" + item.mainType?.uppercase(Locale.getDefault()))
            // putExtra with the same key overwrites the earlier value, so this choice decides what
            // the result screen receives.
            if(!item.pathNames.isNullOrBlank()){
                intent.putExtra("ITEM_NAMES", item.pathNames)
            } else {
                intent.putExtra("ITEM_NAMES", item.name)
            }
            if(!item.pathIds.isNullOrBlank()){
                intent.putExtra("IDS", item.pathIds)

            } else {

                intent.putExtra("IDS", item.subId.toString())
            }
            intent.putExtra("TYPE", item.type)
            startActivity(intent)
            Timber.e("Paths :----${item.pathNames}")
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
        }
    }

    /**
     * Builds the same extras as onSubjectClicked, but adds MAIN_TYPE and TYPE in the startActivity
     * call. MAIN_TYPE is put without the string prefix here, so a null mainType is stored as a
     * null extra.
     */
    override fun onTopicClicked(item: PlanContent) {
        try {
            val intent = Intent(this, PreparationPlanSearchResultActivity::class.java).putExtra("LMS_ID", "" + item.lmsId)
                .putExtra("CONTENT_ID", "" + item.subId)
                .putExtra("STU_ID", "" + viewModel.STU_ID)
                .putExtra("ITEM_NAMES", "" + item.pathNames)
            if(!item.pathNames.isNullOrBlank()){
                intent.putExtra("ITEM_NAMES", item.pathNames)
            } else {
                intent.putExtra("ITEM_NAMES", item.name)
            }
            if(!item.pathIds.isNullOrBlank()){
                intent.putExtra("IDS", item.pathIds)
            } else {
                intent.putExtra("IDS", item.subId.toString())
            }
            startActivity(intent.putExtra("MAIN_TYPE", item.mainType?.uppercase(Locale.getDefault()))
                .putExtra("TYPE", item.type))
            Timber.e("Paths :----${item.pathNames}")
        } catch (e: Exception) {
            Timber.e(TAG, e.toString())
        }
    }

    /**
     * VIDEO_ID carries subId with its own type, while SUB_ID carries it as a string. IDS is passed
     * exactly as pathIds, with no fallback to subId.
     */
    override fun onVideoClicked(item: PlanContent) {
        try {
            val intent = Intent(this, PlanVideoPlayerActivity::class.java).putExtra("VIDEO_ID", item.subId).putExtra("VIDEO_MODE", "PLAN_VIDEO")
                .putExtra("LMS_ID", "" + item.lmsId)
                .putExtra("SUB_ID", "" +item.subId)
                .putExtra("PARENT_ID", "" +item.parentId)
                .putExtra("STU_ID", "" + viewModel.STU_ID)
                .putExtra("IDS", item.pathIds)
            startActivity(intent)
        } catch (e: Exception) {
            Timber.e(TAG, e.toString())
        }
    }

    /**
     * Only the ids are passed to ArticleActivity. Unlike a subject or topic tap, no names, type or
     * fallback IDS are added.
     */
    override fun onDocumentClicked(item: PlanContent) {
        try {
            val intent = Intent(this, ArticleActivity::class.java)
                .putExtra("LMS_ID", "" + item.lmsId)
                .putExtra("SUB_ID", "" +item.subId)
                .putExtra("STU_ID", "" + viewModel.STU_ID)
                .putExtra("IDS", item.pathIds)
            startActivity(intent )
        } catch (e: Exception) {
            Timber.e(TAG, e.toString())
        }
    }

    /**
     * Passing true shows mainProgress and false hides it. The progressBar LiveData observer calls
     * this for every non-null value.
     */
    fun setProgressVisiblity(z: Boolean) {
        if (z)
            findViewById<ProgressBar>(R.id.mainProgress).visibility = VISIBLE
        else
            findViewById<ProgressBar>(R.id.mainProgress).visibility = GONE
    }
}
