/*
 * Marker type for audio sessions; it declares no methods at all.
 */
package com.s.eo;

public interface AudioSession {

}
