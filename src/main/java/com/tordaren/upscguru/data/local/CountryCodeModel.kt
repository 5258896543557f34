package com.tordaren.upscguru.data.local

/**
 * One entry of the country-code list: the popup rows show "name (dialCode)", and the chosen
 * entry's text (toString) is the dial code that prefixes a phone number.
 */
class CountryCodeModel(val name: String, val dialCode: String) {
    override fun toString(): String = dialCode
}
