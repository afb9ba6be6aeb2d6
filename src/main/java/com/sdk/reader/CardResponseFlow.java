package com.sdk.reader;

import com.sdk.callback.Callback2;
import com.s.pipeline.StepChain;
import com.s.resolver.ProcessingStep;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;
import com.sdk.response.AuthenticationFlow;
import com.s.ci.ClearStep;
import com.s.ci.OptionalTagStep;
import com.s.ci.UptimeSampler;
import com.s.cm.TransactionContext;
import com.sdk.transaction.TransactionContextResolver;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Flow whose steps run on the {@link TransactionContext}.
 */
public final class CardResponseFlow implements ProcessingStep {

    private final Resolver<TransactionContext> transactionSource;

    /**
     * Constructor for the flow.
     *
     * @param resolver - Resolves the {@link TransactionContext} from the processing data.
     */
    private CardResponseFlow(@NotNull Resolver<TransactionContext> resolver) {
        // Fixed at construction; every run of this flow uses the same resolver.
        this.transactionSource = resolver;
    }

    public CardResponseFlow() {
        this(new TransactionContextResolver());
    }

    @Override
    public final void invoke(Callback2 callback, Object input) {
        ProcessingStep.DefaultImpls.invoke(this, callback, (SdkContext) input);
    }

    /**
     * Connect the steps of the flow together.
     */
    @Override
    public final void execute(@NotNull SdkContext sdkContext) {
        Resolver<TransactionContext> resolver = transactionSource;
        StepChain flow = new StepChain<>();

        /*
         *  Flow :: Validates optional tags and stores them.
         */
        flow.add(new OptionalTagStep());

        boolean contactless = sdkContext.getData().contactless;
        // Uptime and authentication steps are added only for contactless data.
        if (sdkContext.getData().contactless) {

            /*
             *  Flow :: Checks the uptime value.
             */
            flow.add(new UptimeSampler());

            /*
             *  Flow :: Authentication flow.
             */
            flow.add(new AuthenticationFlow());
        }

        /*
         *  Flow :: Resets the stores of the transaction context.
         */
        flow.add(new ClearStep());
        Unit unit = Unit.INSTANCE;

        // Each step in this flow sees the TransactionContext made by the resolver.
        sdkContext.runFlowWithContext(resolver, flow);
    }
}
