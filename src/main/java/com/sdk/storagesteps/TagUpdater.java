/*
 * Step that copies TLV values from the session's data storage PDOL update into the matching
 * entries of the session's data object list, then always proceeds. Tags with no matching entry are
 * skipped.
 */
package com.sdk.storagesteps;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.sdk.callback.Callback2;
import com.s.resolver.ProcessingStep;
import com.s.resolver.SdkContext;
import com.s.ea.SecureKey;
import com.s.ea.DataObjectList;

import org.jetbrains.annotations.NotNull;

public final class TagUpdater implements ProcessingStep {

  @Override
  public final void dispatch(Callback2 callback, Object object) {
    ProcessingStep.Defaults.dispatch(this, callback, (SdkContext) object);
  }

  @Override
  public final void process(@NotNull SdkContext context) {
    DataStorage dataStorage = context.session().dataStorage;
    if (dataStorage != null) {
      DataObjectList tagStorage = context.session().dataObjectList();
      Iterable<Tlv> tlvs = dataStorage.pdolUpdate.export();
      for (Tlv tlv : tlvs) {
        SecureKey tag = tagStorage.find(tlv.getTag());
        if (tag != null) {
          tag.value = tlv.getContent();
        }
      }
      // updatedTags runs once after the copy loop, and only when data storage exists.
      dataStorage.pdolUpdate.updatedTags();
    }
    context.proceed();
  }
}
