package ui.language

import androidx.annotation.DrawableRes

/** A language the app offers: its code, its own name and its flag. */
data class LanguageItem(val code: String, val name: String, @DrawableRes val flag: Int)
