/*
 * Declares a top-level store link; SplashRepository's same-named member shadows it.
 */
package com.tordaren.upscguru.ui.splash

val default_url="https://play.google.com/store/apps/details?id=com.tordaren.upscpathshala&hl=en"
