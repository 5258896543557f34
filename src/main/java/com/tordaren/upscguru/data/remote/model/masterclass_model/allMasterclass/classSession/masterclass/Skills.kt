package com.tordaren.upscguru.data.remote.model.masterclass_model.allMasterclass.classSession.masterclass

/**
 * An entry of a masterclass's "skills" list. None of its fields are read.
 */
class Skills
