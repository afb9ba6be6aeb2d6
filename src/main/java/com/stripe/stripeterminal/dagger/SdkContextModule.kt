/*
 * Exposes the application's ContentResolver to the graph, read again from the @ForApplication
 * context each time it is injected.
 */
package com.stripe.stripeterminal.dagger

import android.content.ContentResolver
import android.content.Context
import com.stripe.jvmcore.dagger.ForApplication
import dagger.Module
import dagger.Provides

/**
 * @suppress
 */
@Module
internal object SdkContextModule {

    @Provides
    fun provideContentResolver(@ForApplication context: Context): ContentResolver {
        return context.contentResolver
    }
}
