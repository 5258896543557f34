/*
 * Shows the quiz wallet: the balance in UserSharedPrefs drives a circular progress bar toward a
 * 1000 redeem threshold and a line saying how much more must be earned. The payout number and
 * channel icon are drawn from the same prefs at start, again after EditWalletDailog reports done,
 * and again whenever WalletViewModel's walletData emits. Redeeming goes through RedeemDemoDialog,
 * which checks the amount here before calling redeemRequest on the view model. The redeem button
 * starts hidden and appears only once redeemAllowed emits true and the balance is at least 1000,
 * while walletData also fills the transaction history list.
 */
package com.tordaren.upscguru.ui.daily_quiz.wallet

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.ui.adapters.QuizTransactionHistoryAdapter
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.dialog.EditWalletDailog
import com.tordaren.upscguru.ui.dialog.RedeemDemoDialog
import com.tordaren.upscguru.util.IoUtils
import com.tordaren.upscguru.util.KeyboardUtil
import com.tordaren.upscguru.util.ValidationUtils
import timber.log.Timber

class WalletActivity : BaseActivity() {

    lateinit var viewModel:WalletViewModel
    val array: ArrayList<String> = arrayListOf("", "", "", "", "")
    lateinit var quizTransactionHistoryAdapter: QuizTransactionHistoryAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet)
        // ViewModelProviders.of(this) scopes the view model to this activity, so the same instance
        // and its LiveData are returned after a configuration change.
        viewModel = ViewModelProviders.of(this)[WalletViewModel::class.java]
        // Every balance, number and channel check below reads through this one prefs object,
        // including the checks inside the click listeners and observers that run later.
        val userSharedPrefs = UserSharedPrefs(this)


        // Percentage of the 1000 redeem threshold reached by the wallet
        val progress: Double =
            userSharedPrefs.walletAmount!!.toDouble() / 1000 * 100
        Timber.e(
            "" + userSharedPrefs.walletAmount + " progress " + userSharedPrefs.walletAmount!! / 1000 + " " + userSharedPrefs.walletAmount!! / 1000 * 100 + " "
        )
        Timber.e("progress " + progress)
        // toInt truncates and the cap keeps balances past the threshold at a full bar: 450 gives
        // 45.0 and then 45, while 1500 gives 150.0, capped to 100.
        var progressInt: Int = progress.toInt()
        if(progressInt >=100){
            progressInt = 100
        }
        findViewById<ProgressBar>(R.id.circular_progress_bar).progress = progressInt


        // Three cases: a positive balance under 1000 shows the remainder to earn, 1000 or more
        // says redeeming is possible, and anything else (zero or below) shows ₹ 0 with the full
        // 1000 still to earn.
        if(userSharedPrefs.walletAmount!! >0 && userSharedPrefs.walletAmount!! <1000) {
            findViewById<TextView>(R.id.tv_wallet_amount).text = "₹ " + userSharedPrefs.walletAmount!!

                // Remainder to reach the threshold, e.g. a balance of 450 gives 550.
                val amount = 1000 - userSharedPrefs.walletAmount!!
                Timber.e(
                    "" + userSharedPrefs.walletAmount + " progress " + userSharedPrefs.walletAmount!! / 1000 + " " + userSharedPrefs.walletAmount!! / 1000 * 100 + " "
                )
                Timber.e("progress " + progress)

            findViewById<TextView>(R.id.tv_amount_to_earn).text = "Earn ₹ " + amount + " more to redeem amount as Paytm Cash"

        }else if(userSharedPrefs.walletAmount!! >=1000) {
            findViewById<TextView>(R.id.tv_wallet_amount).text = "₹ " + userSharedPrefs.walletAmount!!
            findViewById<TextView>(R.id.tv_amount_to_earn).text =  "You can redeem now"
        }else{
            findViewById<TextView>(R.id.tv_wallet_amount).text = "₹ 0"
            findViewById<TextView>(R.id.tv_amount_to_earn).text = "Earn ₹ 1000 more to redeem amount as Paytm Cash"
        }

            // Only null is tested, so a saved payout number, even an empty one, wins over the
            // account number in prefs.
            if (userSharedPrefs.paytmPhoneNumber != null) {
                findViewById<TextView>(R.id.tv_paytm_number).text =
                    userSharedPrefs.paytmPhoneNumber
                findViewById<EditText>(R.id.et_paytm_number).setText(userSharedPrefs.paytmPhoneNumber)
                // A channel other than these three leaves the icon as the layout set it.
                if(userSharedPrefs.paymentChannel.equals("Bank Transfer")) {
                    findViewById<ImageView>(R.id.iv_pay).setImageDrawable(
                        resources.getDrawable(
                            R.drawable.ic_bank
                        )
                    )
                }else if(userSharedPrefs.paymentChannel.equals("PayTm")) {
                    findViewById<ImageView>(R.id.iv_pay).setImageDrawable(
                        resources.getDrawable(
                            R.drawable.ic_paytm
                        )
                    )
                }else if(userSharedPrefs.paymentChannel.equals("Google Pay")) {
                    findViewById<ImageView>(R.id.iv_pay).setImageDrawable(
                        resources.getDrawable(
                            R.drawable.ic_google_pay_or_tez
                        )
                    )
                }
            } else {
                // With no payout number saved, the account number is shown and the channel icon is
                // not changed.
                findViewById<TextView>(R.id.tv_paytm_number).text = userSharedPrefs.number
                findViewById<EditText>(R.id.et_paytm_number).setText(userSharedPrefs.number)

        }



        findViewById<ImageView>(R.id.iv_back).setOnClickListener{
            onBackPressed()
        }


        findViewById<ImageView>(R.id.iv_edit).setOnClickListener{

            // onDone re-reads the prefs and repeats the onCreate display logic for number and
            // icon, so the screen shows whatever the prefs hold once the dialog finishes.
            val walletDailog = EditWalletDailog(this,object : EditWalletDailog.CallBack{
                override fun onDone() {
                    if (userSharedPrefs.paytmPhoneNumber != null) {
                        findViewById<TextView>(R.id.tv_paytm_number).text =
                            userSharedPrefs.paytmPhoneNumber
                        findViewById<EditText>(R.id.et_paytm_number).setText(userSharedPrefs.paytmPhoneNumber)
                        if(userSharedPrefs.paymentChannel.equals("Bank Transfer")) {
                            findViewById<ImageView>(R.id.iv_pay).setImageDrawable(
                                resources.getDrawable(
                                    R.drawable.ic_bank
                                )
                            )
                        }else if(userSharedPrefs.paymentChannel.equals("PayTm")) {
                            findViewById<ImageView>(R.id.iv_pay).setImageDrawable(
                                resources.getDrawable(
                                    R.drawable.ic_paytm
                                )
                            )
                        }else if(userSharedPrefs.paymentChannel.equals("Google Pay")) {
                            findViewById<ImageView>(R.id.iv_pay).setImageDrawable(
                                resources.getDrawable(
                                    R.drawable.ic_google_pay_or_tez
                                )
                            )
                        }
                    } else {
                        findViewById<TextView>(R.id.tv_paytm_number).text = userSharedPrefs.number
                        findViewById<EditText>(R.id.et_paytm_number).setText(userSharedPrefs.number)

                    }
                }

            })
            // The redeem listener also reaches this dialog, through performClick, when payout
            // details are incomplete.
            walletDailog.show()
        }

// ivClose
        findViewById<ImageView>(R.id.iv_close).setOnClickListener{
            // Leaves inline edit mode: the read-only number and edit icon come back, the EditText
            // and update row are hidden, and the typed text is kept but not saved.
            findViewById<ImageView>(R.id.iv_edit).visibility = VISIBLE
            findViewById<RelativeLayout>(R.id.rl_update).visibility = GONE
            findViewById<EditText>(R.id.et_paytm_number).visibility = GONE
            findViewById<TextView>(R.id.tv_paytm_number).visibility = VISIBLE
        }


        findViewById<ImageView>(R.id.iv_update).setOnClickListener{
            // Only the character count is checked here: exactly 10 is accepted, anything else
            // shows the toast and keeps edit mode open.
            if(findViewById<EditText>(R.id.et_paytm_number).length()==10){
                findViewById<ImageView>(R.id.iv_edit).visibility = VISIBLE
                findViewById<EditText>(R.id.et_paytm_number).visibility = GONE
                findViewById<RelativeLayout>(R.id.rl_update).visibility = GONE
                findViewById<TextView>(R.id.tv_paytm_number).visibility = VISIBLE
                // The label is updated before the view model call, so it shows the new number
                // whatever updatePayTmNumber goes on to do.
                findViewById<TextView>(R.id.tv_paytm_number).text = findViewById<EditText>(R.id.et_paytm_number).text.toString()
                viewModel.updatePayTmNumber(
                    findViewById<EditText>(R.id.et_paytm_number).text.toString()
                )
            }else{
                Toast.makeText(this,"Kindly enter 10 digit Paytm phone number...",Toast.LENGTH_SHORT).show()
            }
        }


        findViewById<TextView>(R.id.tv_redeem).setOnClickListener{
            // Both a channel and a payout number must be saved before redeeming; if either is null
            // or empty the edit dialog opens instead of the redeem dialog.
            if(userSharedPrefs.paymentChannel.isNullOrEmpty() || userSharedPrefs.paytmPhoneNumber.isNullOrEmpty()){
                findViewById<ImageView>(R.id.iv_edit).performClick()
            }else{

                val dailog = RedeemDemoDialog(this,object : RedeemDemoDialog.CallBack{
                    override fun onSubmit(amount: String) {
                        // When no network is available the submitted amount is dropped with no
                        // message.
                        if (IoUtils.isNetworkAvailable(this@WalletActivity)) {
                            Timber.e("Requesting for amount "+amount)
                            // The amount must be strictly below the balance and above zero: with a
                            // balance of 1200, 1199 is sent, while 1200 and 0 each get a toast.
                            if(amount.toInt()<userSharedPrefs.walletAmount!!){

                                if(amount.toInt()>0){
                                    // The channel is passed as its toString form; it was checked
                                    // non-empty before the dialog opened.
                                    viewModel.redeemRequest(
                                        amount,
                                        userSharedPrefs.paymentChannel.toString()
                                    ).observe(this@WalletActivity, Observer {
                                        if (it) {

                                            viewModel.walletData

                                        }
                                    })
                                }else{
                                    Toast.makeText(this@WalletActivity,"Kindly enter amount greater than 0 ", Toast.LENGTH_SHORT).show()
                                }
                            }else{
                                Toast.makeText(this@WalletActivity,"Redeem amount should be less than wallet amount ", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                })
                dailog.show()

            }
        }

        // The adapter is attached before the walletData observer is registered, so submitList
        // always has a list to fill.
        quizTransactionHistoryAdapter = QuizTransactionHistoryAdapter()
        findViewById<RecyclerView>(R.id.rv_transaction_history).adapter = quizTransactionHistoryAdapter
        findViewById<RecyclerView>(R.id.rv_transaction_history).layoutManager = LinearLayoutManager(applicationContext)

        findViewById<EditText>(R.id.et_paytm_number).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Once ValidationUtils.isValidMobile accepts the text, the keyboard is hidden; the
                // listener does nothing else, and it also runs for the setText calls above.
                if (ValidationUtils.isValidMobile(s)) {
                    KeyboardUtil.hideKeyboard(this@WalletActivity)
                }

            }
        })

        // A null emission is ignored; a non-null one refreshes the shown number from prefs and
        // then the history list.
        viewModel.walletData.observe(this, Observer {
            if(it!=null){
                if (userSharedPrefs.paytmPhoneNumber != null) {
                    findViewById<TextView>(R.id.tv_paytm_number).text =
                        userSharedPrefs.paytmPhoneNumber
                    findViewById<EditText>(R.id.et_paytm_number).setText(userSharedPrefs.paytmPhoneNumber)
                } else {
                    findViewById<TextView>(R.id.tv_paytm_number).text = userSharedPrefs.number
                    findViewById<EditText>(R.id.et_paytm_number).setText(userSharedPrefs.number)
                }

                // An empty history hides its heading and leaves the adapter unchanged, so a list
                // submitted earlier stays on screen.
                if (it.isEmpty()) {
                    findViewById<TextView>(R.id.transaction_history_tv).visibility = GONE

                } else {
                    quizTransactionHistoryAdapter.submitList(it)

                }
            }

        })

        // The redeem button stays hidden until redeemAllowed emits, so it never shows before the
        // server answer arrives.
        findViewById<TextView>(R.id.tv_redeem).visibility = GONE
        viewModel.redeemAllowed().observe(this,Observer{
            if(it!=null){
                if(it == true){
                    findViewById<TextView>(R.id.tv_redeem_response).visibility = GONE
                    // Even when redeeming is allowed, the button only appears for balances of 1000
                    // or more, the same threshold as the progress bar.
                    if(userSharedPrefs.walletAmount!! < 1000){
                        findViewById<TextView>(R.id.tv_redeem).visibility = GONE
                    }else{
                        findViewById<TextView>(R.id.tv_redeem).visibility = VISIBLE
                    }

                }else{
                    // When redeeming is not allowed, the view model's message takes the place of
                    // both the redeem button and the amount-to-earn line.
                    findViewById<TextView>(R.id.tv_redeem_response).text = viewModel.redeemMessage()
                    findViewById<TextView>(R.id.tv_redeem_response).visibility = VISIBLE
                    findViewById<TextView>(R.id.tv_redeem).visibility = GONE
                    findViewById<TextView>(R.id.tv_amount_to_earn).visibility = GONE
                }
            }
        })
    }

}
