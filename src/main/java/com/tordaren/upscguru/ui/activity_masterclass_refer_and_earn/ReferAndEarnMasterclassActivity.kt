/*
 * Runs the refer-and-earn screen. On create it shows the stored wallet points, asks Firebase
 * Dynamic Links for a short invite link built from the stored user id, fills a list of referrals
 * from the view model and wires the back and share clicks. The share row stays disabled until the
 * link request succeeds, and that success callback stores the link in mInvitationUrl for shareLink
 * to read. ReferralAdapter diffs lists of Referrals, rounds the last row's bottom and colours each
 * status by its text.
 */
package com.tordaren.upscguru.ui.activity_masterclass_refer_and_earn

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.component1
import com.google.firebase.dynamiclinks.ktx.component2
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.remote.model.masterclass_model.Referrals
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.util.CommonUtils
import kotlinx.android.synthetic.main.activity_refer_and_earn_masterclass.*
import kotlinx.android.synthetic.main.item_masterclass_referral.view.*

class ReferAndEarnMasterclassActivity : BaseActivity() , View.OnClickListener {

    // Written only by the short-link success listener and still null before it runs, which is why
    // the share row starts disabled.
    var mInvitationUrl: Uri? = null

    lateinit var viewModel: MasterclassReferAndEarnViewModel
    lateinit var referralAdapter: ReferralAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refer_and_earn_masterclass)

        viewModel = ViewModelProviders.of(this).get(MasterclassReferAndEarnViewModel::class.java)

        // Points are read from the locally stored user prefs rather than from the referral data.
        wallet_chip.text = "${getUserSharedPrefs().walletMoney} Points"

        createReferralLink()

        initRecyclerview()
        subscribeObservers()
        setClickListeners()
    }

    // The share row is disabled first so a tap cannot share before a link exists. The request runs
    // asynchronously, and only its success listener enables the row again, so after a failure the
    // row stays disabled and only the toast is shown.
    private fun createReferralLink() {
        ll_share.isEnabled = false
        // The user id goes into the long link's query, so each user's invite link is distinct.
        val UID = getUserSharedPrefs().userId
        val inviteLink = "https://invites.example/invites/?u=$UID"


        Firebase.dynamicLinks.shortLinkAsync {
            setLink(Uri.parse(inviteLink))
            setDomainUriPrefix("https://links.example/")
            // Open links with this app on Android
            androidParameters {
                DynamicLink.AndroidParameters.Builder("com.tordaren.upscguru").build()
            }

        }.addOnSuccessListener { (shortLink, _) ->
            mInvitationUrl = shortLink
            tv_share_link.text = "${shortLink}"


            ll_share.isEnabled = true
        }.addOnFailureListener {
            it.printStackTrace()
            Toast.makeText(this, "Kindly check your internet connection", Toast.LENGTH_LONG).show()
        }
    }


    private fun setClickListeners() {
        ll_share.setOnClickListener(this)
        iv_back.setOnClickListener(this)
    }

    private fun initRecyclerview() {
        referralAdapter = ReferralAdapter()
        recyclerview_referral.layoutManager = LinearLayoutManager(this)
        recyclerview_referral.adapter = referralAdapter

    }

    // A null or empty list swaps the recycler for the no-referral placeholder without submitting
    // anything, so the adapter keeps whatever list it had before.
    private fun subscribeObservers() {
        viewModel.getReferrals().observe(this, Observer {
            if (!it.isNullOrEmpty()) {
                recyclerview_referral.visibility = View.VISIBLE
                ll_no_referral.visibility = View.GONE
                referralAdapter.submitList(it)
            } else {
                recyclerview_referral.visibility = View.GONE
                ll_no_referral.visibility = View.VISIBLE
            }
        })
    }

    // Both click listeners land here and are told apart by view id. Any other id does nothing.
    override fun onClick(view: View?) {
        if(view?.id == R.id.iv_back ){
            onBackPressed()
        }else if(view?.id == R.id.ll_share){
            shareLink()
        }
    }

    // Appends the stored link to a fixed promotional message and passes it, with this activity, to
    // the CommonUtils helper.
    private fun shareLink() {
        val link = "${mInvitationUrl}"

        if (link != null) {
            val shareMessage = "Hey there! Download the UPSC Pathshala app and get Personal Mentor Guidance, Video Content, Test and Mocks, and all that you need for the UPSC Exam Preparations.\n${link}"
            CommonUtils.onClickWhatsApp(this@ReferAndEarnMasterclassActivity, shareMessage)
        }else{
            Toast.makeText(this, "Kindly check your internet connection", Toast.LENGTH_LONG).show()
        }

    }



    // ListAdapter works out row changes on each submitList through ReferralDiffUtils. The class is
    // nested, not inner, so it holds no reference to the activity.
    class ReferralAdapter() : ListAdapter<Referrals, RecyclerView.ViewHolder>(ReferralDiffUtils()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            return ReferralViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_masterclass_referral, parent, false)
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            (holder as ReferralViewHolder).bindTo(position)
        }


        /**
         * It is inner so bindTo can reach the adapter's getItem and itemCount.
         */
        inner class ReferralViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

            /**
             * The layout's own background is captured once per holder, so a recycled holder that
             * was last styled as the final row can be put back.
             */
            private val defaultBackground = itemView.container.background

            fun bindTo(position: Int) {
                val referrals = getItem(position)


                if (position > -1) {

                    // Only the last row gets the rounded drawable. With 3 items, position 2 is
                    // rounded and positions 0 and 1 get the saved default, which matters because
                    // holders are reused across positions.
                    if (position == itemCount - 1) {

                        itemView.container.background = ContextCompat.getDrawable(
                            itemView.context, R.drawable.rounded_0_0_5_5
                        )
                    } else {
                        itemView.container.background = defaultBackground
                    }

                }

                itemView.name_referral.text = referrals.name


                // The status is matched case-insensitively, so "Reward Received" takes the first
                // branch and its colour. A null status lowercases to null and falls to the else
                // branch's colour, and the raw status text is shown in both cases.
                when (referrals.status?.toLowerCase()) {
                    "reward received" -> {
                        itemView.status_referral.text = referrals.status
                        itemView.status_referral.setTextColor(
                            Color.parseColor(
                                "#085DB2"
                            )
                        )
                    }

                    else -> {
                        itemView.status_referral.text = referrals.status
                        itemView.status_referral.setTextColor(
                            Color.parseColor(
                                "#000000"
                            )
                        )
                    }
                }

            }
        }

        /**
         * Items count as the same row only when equal under Referrals' equality. Once matched,
         * their contents count as unchanged whenever the names agree.
         */
        class ReferralDiffUtils : DiffUtil.ItemCallback<Referrals>(
        ) {
            override fun areItemsTheSame(oldItem: Referrals, newItem: Referrals): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Referrals, newItem: Referrals): Boolean {
                return oldItem.name == newItem.name
            }
        }
    }

}
