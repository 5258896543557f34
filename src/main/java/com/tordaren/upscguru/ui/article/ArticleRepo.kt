/*
 * Declares a repository that adds nothing to BaseRepository, which is built with the given
 * Application.
 */
package com.tordaren.upscguru.ui.article

import android.app.Application

import com.tordaren.upscguru.ui.base.BaseRepository

class ArticleRepo(application: Application) : BaseRepository(application) {
}
