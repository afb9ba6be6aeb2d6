package com.s.x

/** A parser of a card's answer (or part of it) into a model: the kernel's [com.sdk.handler.ResponseParser]. */
typealias Parser<R> = com.sdk.handler.ResponseParser<R>
