package com.s.command

/** The outcome of a command to the card: whether the card accepted it, and what its answer held. */
class CommandResult(private val successful: Boolean, private val value: Any?) {
    fun isSuccessful(): Boolean = successful

    fun value(): Any? = value

    override fun toString(): String = "CommandResult(successful=$successful, value=$value)"
}
