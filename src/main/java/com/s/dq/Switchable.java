/*
 * One-method contract for switching an implementer on or off.
 */
package com.s.dq;

public interface Switchable {

  public void setEnabled(boolean value);
}
