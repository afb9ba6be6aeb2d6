/*
 * Audio session that keeps an Android Context and exposes nothing further.
 */
package com.s.eo;

import android.content.Context;

public final class ContextAudioSession implements AudioSession {
    private final Context context;

    public ContextAudioSession(Context context) {
        this.context = context;
    }

}
