/*
 * Stand-in for DigitalPersona's One Touch for Java SDK: the factories.
 */
package com.digitalpersona.onetouch;

import com.digitalpersona.onetouch.verification.DPFPVerification;

public class DPFPGlobal {

	public static FeatureSetFactory getFeatureSetFactory() {
		return new FeatureSetFactory();
	}

	public static TemplateFactory getTemplateFactory() {
		return new TemplateFactory();
	}

	public static VerificationFactory getVerificationFactory() {
		return new VerificationFactory();
	}

	public static class FeatureSetFactory {
		public DPFPFeatureSet createFeatureSet() {
			return new DPFPFeatureSet();
		}
	}

	public static class TemplateFactory {
		public DPFPTemplate createTemplate() {
			return new DPFPTemplate();
		}

		/**
		 * Here the bytes must be a serialized SourceAFIS template, and anything else throws
		 * IllegalArgumentException, unlike the DigitalPersona SDK, whose templates use its own
		 * format.
		 */
		public DPFPTemplate createTemplate(byte[] data) {
			DPFPTemplate template = createTemplate();
			template.deserialize(data);
			return template;
		}
	}

	public static class VerificationFactory {
		public DPFPVerification createVerification(int farRequested) {
			return new DPFPVerification(farRequested);
		}
	}
}
