/*
 * Stand-in for DigitalPersona's One Touch for Java SDK: an enrolled finger.
 */
package com.digitalpersona.onetouch;

public class DPFPTemplate extends SerializedFingerprint {
}
