/*
 * Shows the test instructions, and when the start button is tapped it opens TestActivity and
 * closes itself.
 */
package com.tordaren.upscguru.ui.testinstruction

import android.content.Intent
import android.os.Bundle
import android.widget.Button

import com.tordaren.upscguru.R
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.testactivity.TestActivity

class TestInstructionActivity : BaseActivity() {

    lateinit var testInstructionViewModel: TestInstructionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_instruction)

        findViewById<Button>(R.id.start_test_btn).setOnClickListener {
            startActivity(Intent(this,TestActivity::class.java).apply {
                // Every extra is forwarded unchanged to TestActivity; a launch without extras
                // forwards none.
                putExtras(this@TestInstructionActivity.intent.extras ?: Bundle())
            })
            // Finishing here takes this screen off the back stack, so pressing back in the test
            // goes past the instructions.
            this@TestInstructionActivity.finish()
        }
    }
}
