package com.s.display;

/** The reader's display, where a transaction shows the messages of its UI requests. */
public interface Display {
}
