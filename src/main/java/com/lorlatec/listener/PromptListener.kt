package com.lorlatec.listener

/** Told when the event a prompt waits for happens (see the context's prompt events). */
fun interface PromptListener {
    fun onEvent()
}
