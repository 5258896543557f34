/*
 * Declares two key constants that are visible only inside this file.
 */
@file:JvmName("ChatAnswerExplanationTextKt")

package com.tordaren.upscguru.ui.answer_explanation

private const val ARG_PARAM1 = "ANSWER_EXPLANATION"
private const val ARG_PARAM2 = "param2"
