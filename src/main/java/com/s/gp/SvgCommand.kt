/*
 * Defines two SVG path commands, each holding its one-letter code.
 */
package com.s.gp

// SVG path commands
sealed class SvgCommand(private val command: String) {
    object LineTo : SvgCommand("L")
    object MoveTo : SvgCommand("M")
}
