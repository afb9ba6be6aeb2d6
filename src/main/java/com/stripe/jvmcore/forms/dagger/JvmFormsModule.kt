package com.stripe.jvmcore.forms.dagger

import com.stripe.forms.logger.FormsIntegrationLogger
import com.stripe.forms.validation.CollectInputsSdkParametersValidator
import com.stripe.jvmcore.forms.transform.CollectInputsKmpModelTransformer
import com.stripe.jvmcore.forms.transform.CollectInputsParametersTransformer
import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.forms.FormsDomain
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.forms.StageScope
import dagger.Module
import dagger.Provides

@Module
object JvmFormsModule {
    @Provides
    fun provideCollectInputsKmpModelTransformer() = CollectInputsKmpModelTransformer()

    @Provides
    fun provideCollectInputsParametersTransformer() = CollectInputsParametersTransformer()

    @Provides
    fun provideCollectInputsSdkParametersValidator() = CollectInputsSdkParametersValidator()

    @Provides
    fun provideFormsIntegrationLogger(
        stageHealthMetrics: HealthLogger<FormsDomain, FormsDomain.Builder, StageScope, StageScope.Builder>,
    ) = FormsIntegrationLogger(stageHealthMetrics)
}
