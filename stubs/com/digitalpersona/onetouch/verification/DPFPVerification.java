/*
 * Stand-in for DigitalPersona's One Touch for Java SDK: matching is handed on to SourceAFIS.
 */
package com.digitalpersona.onetouch.verification;

import com.digitalpersona.onetouch.DPFPFeatureSet;
import com.digitalpersona.onetouch.DPFPTemplate;
import com.machinezoo.sourceafis.FingerprintMatcher;
import com.machinezoo.sourceafis.FingerprintTemplate;

public class DPFPVerification {

	private final int farRequested;

	public DPFPVerification(int farRequested) {
		this.farRequested = farRequested;
	}

	public int getFARRequested() {
		return farRequested;
	}

	/**
	 * The SourceAFIS score becomes a false accept rate where Integer.MAX_VALUE is certainty:
	 * score 10 is 10%, 20 is 1%, 40 is 0.01%.
	 */
	public DPFPVerificationResult verify(DPFPFeatureSet set, DPFPTemplate template) {
		double score = new FingerprintMatcher(new FingerprintTemplate(set.serialize()))
				.match(new FingerprintTemplate(template.serialize()));
		int far = (int) (Integer.MAX_VALUE * Math.pow(10, -score / 10));
		return new DPFPVerificationResult(far, far <= farRequested);
	}
}
