package com.sdk.appread;

import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;
import com.sdk.appreaddata.AppReadState;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;

import org.jetbrains.annotations.NotNull;

/** The application read's state, starting from the AFL the card gave in its GPO response. */
public final class AppReadResolver implements Resolver<AppReadState> {
    @Override
    public AppReadState resolve(@NotNull SdkContext<?> context) {
        return new AppReadState(context.getProcessingData().cardTlv(EmvTag.APPLICATION_FILE_LOCATOR_AFL.getTag()));
    }
}
