package com.stripe.hardware.audio

import com.stripe.hardware.status.AudioAlertType

/** Plays the reader's audio alert for a step of a card read. */
interface EmvAudioToneEmitter {
    fun emitAudioTone(audioAlertType: AudioAlertType)
}
