/*
 * Formats a color state list's default color as a hex string.
 */
@file:JvmName("ColorFormat")

package com.s.go

import android.content.res.ColorStateList

/**
 * Masking drops the alpha byte, so 0x80FF0000 prints as #FF0000.
 */
fun toHexString(colorState: ColorStateList): String = "#%06X".format(0xFFFFFF and colorState.defaultColor)
