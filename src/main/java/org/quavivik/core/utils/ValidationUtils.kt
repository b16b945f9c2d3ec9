package org.quavivik.core.utils

import android.util.Patterns

fun String.isEmailValid(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

@JvmName("isEmailValidOf")
fun isEmailValid(email: String): Boolean = email.isEmailValid()
