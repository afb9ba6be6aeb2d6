package com.galvevik.data;

import com.s.du.HexCodec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The contactless card for the tests: it answers each command APDU with the response the test
 * scripted for it (hex), and "6D00" (instruction not supported) to any other; it keeps the commands
 * it was sent.
 */
public final class ScriptedCard implements DataHandler<byte[]> {
    private final Map<String, String> answers = new LinkedHashMap<>();
    public final List<String> commands = new ArrayList<>();

    public ScriptedCard answer(String command, String response) {
        answers.put(command.toUpperCase(), response);
        return this;
    }

    @Override
    public byte[] transceive(byte[] data) {
        String command = HexCodec.encode(data).toUpperCase();
        commands.add(command);
        return HexCodec.hexToBytes(answers.getOrDefault(command, "6D00"));
    }
}
