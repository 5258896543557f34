/*
 * Defines the status string the repository compares API responses against.
 */
@file:JvmName("MasterclassRepositoryKt")

package com.tordaren.upscguru.repo

const val SUCCESS = "success"
