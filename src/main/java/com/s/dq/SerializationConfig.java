/*
 * Holds an enabled flag set through Switchable, together with a Builder that has name, payload and
 * argument buffers and a list of SerializedEntry values.
 */
package com.s.dq;

import java.util.ArrayList;
import java.util.List;

public final class SerializationConfig implements Switchable {

  private final Builder builder = new Builder();

  private final Constants constants = new Constants();

  private boolean enabled;

  private final List<SerializedEntry> stripes = new ArrayList<>();

  public final class Builder {

    private final List<String> names = new ArrayList<>();

    private final StringBuilder payload = new StringBuilder();

    private final List<? super Object> args = new ArrayList<>();

   }

  @Override
  public final void setEnabled(boolean value) {
    this.enabled = value;
  }
}
