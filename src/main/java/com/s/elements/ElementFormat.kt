package com.s.elements

/** The format of a data element as a data object list asks for it: the length of its value in bytes. */
class ElementFormat(@JvmField val length: Int)
