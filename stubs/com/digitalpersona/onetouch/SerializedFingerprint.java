/*
 * Stand-in for DigitalPersona's One Touch for Java SDK, which no registry serves.
 * Serialized data is a serialized SourceAFIS FingerprintTemplate.
 */
package com.digitalpersona.onetouch;

import com.machinezoo.sourceafis.FingerprintTemplate;

public abstract class SerializedFingerprint {

	private FingerprintTemplate template;

	/**
	 * Throws IllegalArgumentException when data is no SourceAFIS template.
	 */
	public void deserialize(byte[] data) {
		template = new FingerprintTemplate(data);
	}

	public byte[] serialize() {
		return template.toByteArray();
	}
}
