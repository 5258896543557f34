/*
 * Holds one fixed, ordered list of country names with dialling codes, exposed to Kotlin and Java
 * callers as one shared list.
 */
package com.tordaren.upscguru.util

import com.tordaren.upscguru.data.local.CountryCodeModel

/**
 * The country codes offered by the sign-in screens' code popup. Callers read the list both as
 * countryCodes and as getCountryCodes().
 */
object CountryCodePicker {
    @JvmField
    val countryCodes: List<CountryCodeModel> = listOf(
        CountryCodeModel("India", "+91"),
        CountryCodeModel("Afghanistan", "+93"),
        CountryCodeModel("Australia", "+61"),
        CountryCodeModel("Bangladesh", "+880"),
        CountryCodeModel("Bhutan", "+975"),
        CountryCodeModel("Canada", "+1"),
        CountryCodeModel("China", "+86"),
        CountryCodeModel("France", "+33"),
        CountryCodeModel("Germany", "+49"),
        CountryCodeModel("Indonesia", "+62"),
        CountryCodeModel("Japan", "+81"),
        CountryCodeModel("Kuwait", "+965"),
        CountryCodeModel("Malaysia", "+60"),
        CountryCodeModel("Maldives", "+960"),
        CountryCodeModel("Myanmar", "+95"),
        CountryCodeModel("Nepal", "+977"),
        CountryCodeModel("New Zealand", "+64"),
        CountryCodeModel("Oman", "+968"),
        CountryCodeModel("Pakistan", "+92"),
        CountryCodeModel("Qatar", "+974"),
        CountryCodeModel("Saudi Arabia", "+966"),
        CountryCodeModel("Singapore", "+65"),
        CountryCodeModel("Sri Lanka", "+94"),
        CountryCodeModel("Thailand", "+66"),
        CountryCodeModel("United Arab Emirates", "+971"),
        CountryCodeModel("United Kingdom", "+44"),
        CountryCodeModel("United States", "+1")
    )

    /**
     * Returns the same list instance as the field rather than a copy.
     */
    fun getCountryCodes(): List<CountryCodeModel> = countryCodes
}
