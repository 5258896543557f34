/*
 * Declares an empty class with no fields, properties or methods.
 */
package com.tordaren.upscguru.data.remote.model.masterclass_model.allMasterclass.classSession.masterclass.goals

class ProgressData {

}
