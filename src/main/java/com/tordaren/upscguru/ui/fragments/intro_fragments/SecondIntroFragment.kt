/*
 * Supplies one static page: it inflates fragment_second_intro and keeps no state of its own.
 */
package com.tordaren.upscguru.ui.fragments.intro_fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.tordaren.upscguru.R

/**
 * Page of IntroActivity's pager.
 */
class SecondIntroFragment : Fragment() {
    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_second_intro, container, false)
}
