/*
 * Stand-in for DigitalPersona's One Touch for Java SDK: the features of one fingerprint sample.
 */
package com.digitalpersona.onetouch;

public class DPFPFeatureSet extends SerializedFingerprint {
}
