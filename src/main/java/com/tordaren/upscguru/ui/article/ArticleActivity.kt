/*
 * Displays a PDF article in a PDFView. The intent extras carry either ids or a direct PDF URL, the
 * view model downloads the file, and the view renders it when the download LiveData emits. Loading
 * starts only in the permission-accepted callback that setPersmissionRequest registers before
 * checkPermission is called. A blank URL means the link is looked up first through
 * getContentParentId; otherwise the URL is used as given. The download icon copies the fetched
 * file from app-specific storage into the public Downloads folder.
 */
package com.tordaren.upscguru.ui.article

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.snackbar.Snackbar
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.PlanContent
import com.tordaren.upscguru.ui.base.BaseActivity

import java.io.File

import timber.log.Timber

class ArticleActivity : BaseActivity() {
    lateinit var viewModel: ArticleActivityViewModel
    private var SUB_ID: String? = null
    private var LMS_ID: String? = null
    private var STU_ID: String? = null
    private var PDF_URL: String? = null
    /**
     * Last path segment of the PDF link, so .../notes/ch1.pdf gives ch1.pdf. It stays empty until
     * a download has been requested, and the download icon uses it as both the source and the
     * target name.
     */
    var fileName = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article)
        // Missing extras leave every id and the URL null, which sends loading to the lookup
        // branch, where LMS_ID!! throws and the exception is caught.
        if (intent.extras != null) {
            LMS_ID = intent.extras?.getString("LMS_ID")
            SUB_ID = intent.extras?.getString("SUB_ID")
            STU_ID = intent.extras?.getString("STU_ID")
            PDF_URL = intent.extras?.getString("PDF_URL")
        }

        viewModel = ViewModelProviders.of(this).get(ArticleActivityViewModel::class.java)
        // Registers the observers and the permission callback before checkPermission is called.
        setPersmissionRequest()
        checkPermission()
        findViewById<ImageView>(R.id.close_iv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }
        })

        findViewById<ImageView>(R.id.download_iv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                 try {
                     // The source is fileName inside the app-specific external files directory; if
                     // no such file exists, copyTo throws and control falls into the catch below.
                     val inputPath = getExternalFilesDir(null).toString() + File.separator + fileName

                     Timber.e("File path - $inputPath")

                     val docs = Environment.getExternalStoragePublicDirectory(
                             Environment.DIRECTORY_DOWNLOADS)

                     val outputFile = docs.getAbsolutePath() + File.separator + fileName

                     val f = File(outputFile)
                     // A file of the same name in Downloads is deleted first, because copyTo
                     // without overwrite throws when the target already exists.
                     if (f.exists())f!!.delete()

                     File(inputPath).copyTo(f)

                   // setDuration(5000) further down replaces LENGTH_INDEFINITE, so the snackbar
                   // shows for five seconds unless Show is tapped.
                   val snackbar =   Snackbar.make(findViewById<ConstraintLayout>(R.id.rootView), "Downloaded Successfully", Snackbar.LENGTH_INDEFINITE)


                     // Show opens the system downloads list, not the copied file itself.
                     snackbar.setAction("Show",object :View.OnClickListener{
                         override fun onClick(p0: View?) {
                             openPDFDocument()
                             snackbar.dismiss()
                         }


                     }).setDuration(5000)
                     snackbar.show()


                 }catch (e:Exception){
                     e.printStackTrace()
                     // Any failure ends here with a short error snackbar, such as a missing source
                     // file or a Downloads folder that can't be written.
                     Snackbar.make(findViewById<ConstraintLayout>(R.id.rootView), "Error downloading file!!!", Snackbar.LENGTH_LONG).show()

                 }
            }
        })
    }
    fun openPDFDocument(){
        try {
            // If no app handles this action, the exception is only printed and nothing opens.
            val i = Intent(android.app.DownloadManager.ACTION_VIEW_DOWNLOADS)
            startActivity(i)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
    /**
     * Opens a chooser for picking content, with the intent pointed at the public Downloads path
     * given as a plain Uri without a scheme.
     */
    fun openFolder(){
//        Create a ContentSelector Intent
        val selectorIntent  = Intent(Intent.ACTION_GET_CONTENT)

//        Get the download directory and create a URI for it
        val docs = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS)
        val downloadUri = Uri.parse(docs.absolutePath +File.separator)

        selectorIntent.setDataAndType(downloadUri, "*/*")
        startActivity(Intent.createChooser(selectorIntent, "Open folder"))
    }
    override fun onDestroy() {
        super.onDestroy()
    }

    fun setPersmissionRequest() {

        viewModel.isProgression.observe(this, object : Observer<Boolean> {
            override fun onChanged(it: Boolean?) {
                // Null values are ignored; true shows the progress bar and false hides it.
                if(it!= null){
                    if(it){
                        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                    }else{
                        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

                    }

                }
            }
        })

        setListener(object : Callback {
            override fun onPermissionAccepted() {
              // A null or blank PDF_URL means the link is first read from the plan content that
              // matches LMS_ID and SUB_ID.
              if(PDF_URL.isNullOrBlank()){
                  try {
                      // If either id is missing, !! throws, the catch below takes it, and nothing
                      // loads while the activity stays open.
                      viewModel.getContentParentId(LMS_ID!!, SUB_ID!!).observe(this@ArticleActivity,
                          object : Observer<PlanContent?> {
                              override fun onChanged(t: PlanContent?) {
                                  // Splitting on slash and taking the last piece gives the file
                                  // name, so a/b/notes.pdf gives notes.pdf.
                                  val arrayList = t?.link?.split("/")
                                  Timber.e("Link" + t?.link)
                                  try {
                                      // A null content or a null link throws here, and the
                                      // activity then closes.
                                      viewModel.downloadPdf(t?.link!!, arrayList!!.last())
                                      fileName = arrayList!!.last()
                                  } catch (e: Exception) {
                                      e.printStackTrace()
                                      finish()
                                  }
                              }

                          })
                  } catch (e: Exception) {
                      e.printStackTrace()
                  }
              }else{
                  try {
                      val arrayList = PDF_URL?.split("/")
                      Timber.e("Link" + PDF_URL)
                      // Uses the same naming rule on the direct URL; failures here are only
                      // printed.
                      viewModel.downloadPdf(PDF_URL!!, arrayList!!.last())
                      fileName = arrayList!!.last()
                  } catch (e: Exception) {
                      e.printStackTrace()
                  }
              }

                // This observer is registered after downloadPdf has started. LiveData hands a new
                // observer its latest value, so a File posted earlier is still delivered.
                viewModel.pdfInputStream.observe(this@ArticleActivity, object : Observer<File> {
                    override fun onChanged(t: File?) {
                        findViewById<PDFView>(R.id.pdfView).fromFile(t).load()
                        Timber.e("From Input Stream"+t.toString())
                    }

                })
            }

            // Rejection starts no download, so no article is shown.
            override fun onPermissionRejected() {


            }
        }
        )

    }
}
