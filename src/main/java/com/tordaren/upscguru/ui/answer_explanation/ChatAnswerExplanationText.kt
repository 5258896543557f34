/*
 * Fragment form of the explanation screen. onCreate reads the text from the fragment arguments.
 * onCreateView then inflates the same layout as the activity, fills the text view and sends close
 * taps to the host activity's back handling.
 */
package com.tordaren.upscguru.ui.answer_explanation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.tordaren.upscguru.R

class ChatAnswerExplanationText : Fragment() {
    private var answerExplanation: String? = null
    lateinit var rootView :View
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            answerExplanation = it.getString("ANSWER_EXPLANATION")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView =  inflater.inflate(R.layout.activity_chat_answer_explanation_text,container,false)
        // onCreate always runs before onCreateView, so answerExplanation is already set here;
        // missing arguments leave it null and the view empty.
        rootView.findViewById<TextView>(R.id.answer_explanation_tv).text = answerExplanation
        rootView.findViewById<ImageView>(R.id.close_iv).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // activity is null once the fragment is detached, and in that case the tap does
                // nothing.
                activity?.onBackPressed()

            }
        })
        return rootView
    }



    override fun onDetach() {
        super.onDetach()
    }

}
