/*
 * Builds an ApplicationInfo from the select result kept in the state: the select template TLV, its
 * proprietary template, that template's label and data TLV, and whether the current candidate is
 * selected. When the select result or its template is missing, an empty ApplicationInfo is
 * returned instead.
 */
package com.payment.terminal.state;

import app.cardreader.Candidate;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.resolver.Resolver;
import com.s.resolver.SdkContext;
import com.lorlatec.model.TemplateData;
import com.lorlatec.select.SelectResult;
import com.lorlatec.template.LabelTemplate;
import com.lorlatec.template.ProprietaryTemplate;
import com.lorlatec.template.SelectTemplate;

public final class TerminalStateReader implements Resolver {
    @Override
    public Object resolve(SdkContext ks) {
        SelectResult terminalState = ks.state().terminalState;
        if (terminalState != null) {
            SelectTemplate selectTemplate = terminalState.selectTemplate;
            if (selectTemplate != null) {
                Tlv tlv = selectTemplate.tlv;
                TemplateData templateData = selectTemplate.proprietaryTemplate;
                // A non-null template that is not a ProprietaryTemplate throws ClassCastException
                // here; null passes through and leaves label and dataTlv null.
                ProprietaryTemplate proprietaryTemplate = (ProprietaryTemplate) templateData;
                LabelTemplate labelTemplate;
                Tlv label;
                if (proprietaryTemplate != null && (labelTemplate = proprietaryTemplate.labelTemplate) != null) {
                    label = labelTemplate.label;
                } else {
                    label = null;
                }
                Tlv dataTlv = proprietaryTemplate != null ? proprietaryTemplate.dataTlv : null;
                Candidate candidate = ks.state().candidateHolder.candidate;
                // Without a candidate, selected defaults to false.
                boolean selected = candidate != null ? candidate.selected : false;
                return new ApplicationInfo(tlv, proprietaryTemplate, label, dataTlv, selected);
            }
        }

        return new ApplicationInfo();
    }
}
