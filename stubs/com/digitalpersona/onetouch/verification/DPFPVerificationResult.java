/*
 * Stand-in for DigitalPersona's One Touch for Java SDK: the outcome of one verification.
 */
package com.digitalpersona.onetouch.verification;

public class DPFPVerificationResult {

	private final int falseAcceptRate;
	private final boolean verified;

	public DPFPVerificationResult(int falseAcceptRate, boolean verified) {
		this.falseAcceptRate = falseAcceptRate;
		this.verified = verified;
	}

	public int getFalseAcceptRate() {
		return falseAcceptRate;
	}

	public boolean isVerified() {
		return verified;
	}
}
