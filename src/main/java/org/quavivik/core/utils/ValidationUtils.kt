/*
 * True only when the whole string matches Android's email address pattern.
 */
package org.quavivik.core.utils

import android.util.Patterns

fun String.isEmailValid(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
