/*
 * Validates user input: email against Patterns.EMAIL_ADDRESS, and mobile numbers as "+91" plus a
 * ten-digit number starting 1-9, or exactly ten digits.
 */
package com.tordaren.upscguru.util

import android.text.Editable
import android.text.TextUtils
import android.util.Patterns

import java.util.regex.Pattern

object ValidationUtils {
    fun isValidEmail(target: Editable?): Boolean {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target)
            .matches()
    }

    fun isValidMobile(phone: Editable?): Boolean {
        // Null or empty input returns false. "919876543210" fails because it has no "+" and is
        // twelve digits long.
        return if (!TextUtils.isEmpty(phone)) {
            Pattern.matches("^((\\+){1}91){1}[1-9]{1}[0-9]{9}$", phone) || Pattern.matches(
                "[0-9]{10}",
                phone
            )
        } else false
    }
}
