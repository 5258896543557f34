/*
 * An AndroidViewModel bound to the application that holds no state and defines no methods.
 */
package com.tordaren.upscguru.ui.testinstruction

import androidx.lifecycle.AndroidViewModel

import com.tordaren.upscguru.UPSCPathshalaApplication

class TestInstructionViewModel(application: UPSCPathshalaApplication) : AndroidViewModel(application) {
}
