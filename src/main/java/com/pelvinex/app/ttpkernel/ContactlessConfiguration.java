package com.pelvinex.app.ttpkernel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The terminal's configuration for contactless transactions: its data objects by tag (hex, as
 * Utils.shortToString writes them) and its certification authority public keys.
 */
public final class ContactlessConfiguration {
    private static ContactlessConfiguration instance;

    private final HashMap<String, byte[]> terminalData = new HashMap<>();
    private final List<String[]> caKeys = new ArrayList<>();

    public static synchronized ContactlessConfiguration getInstance() {
        if (instance == null) {
            instance = new ContactlessConfiguration();
        }
        return instance;
    }

    public HashMap<String, byte[]> getTerminalData() {
        return terminalData;
    }

    public List<String[]> getCAKeys() {
        return caKeys;
    }
}
