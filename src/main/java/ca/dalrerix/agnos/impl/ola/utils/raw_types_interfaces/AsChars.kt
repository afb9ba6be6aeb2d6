package ca.dalrerix.agnos.impl.ola.utils.raw_types_interfaces

interface AsChars {
    fun asChars(): CharArray
}
