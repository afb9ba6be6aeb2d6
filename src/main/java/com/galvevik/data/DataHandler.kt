package com.galvevik.data

/** The channel to the card: sends a command and returns the card's response (data and status word). */
fun interface DataHandler<T> {
    fun transceive(data: T): T
}
