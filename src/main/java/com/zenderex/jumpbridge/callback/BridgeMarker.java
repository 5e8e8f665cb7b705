/*
 * Empty interface with no methods; the annotation only silences IDE inspections.
 */
package com.zenderex.jumpbridge.callback;

@SuppressWarnings({"SpellCheckingInspection","unused","WeakerAccess"})
public interface BridgeMarker {
}
