package com.s.gp

/*!
 The SvgDataPoint class represents a single data point in an SVG path.
 - Parameters:
 - svgCommand: The SVG command associated with this data point.
 - point: A Pair<Float, Float> representing the coordinates of the point.
 */
//svg data point is a representation of a path command and a point
data class SvgDataPoint(val svgCommand: SvgCommand, val point: Pair<Float, Float>)
