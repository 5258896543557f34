/*
 * Declares file-private argument keys, compiled into the JVM class PlanMockTestFragmentKt.
 */
@file:JvmName("PlanMockTestFragmentKt")

package com.tordaren.upscguru.ui.fragments.plan_mock_test

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
