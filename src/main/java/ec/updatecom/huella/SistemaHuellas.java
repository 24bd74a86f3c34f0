package ec.updatecom.huella;

import com.digitalpersona.onetouch.DPFPFeatureSet;
import com.digitalpersona.onetouch.DPFPGlobal;
import com.digitalpersona.onetouch.DPFPTemplate;
import com.digitalpersona.onetouch.verification.DPFPVerification;
import com.digitalpersona.onetouch.verification.DPFPVerificationResult;

import ec.updatecom.huella.data.Huella;
import ec.updatecom.huella.data.Persona;

public class SistemaHuellas {
	

	/**
	 * Shared by every comparison and created on first use.
	 */
	private static DPFPVerification _verify = null;
	
	/**
	 * Obtiene un verificar por defecto con un valor 21474
	 * @return
	 */
	private static DPFPVerification getVerifier(){
		return getVerifier(21474);
	}
	
	/**
	 * Obtiene un verificador con un valor ingresado
	 * @param RequestFar
	 * @return
	 */
	private static DPFPVerification getVerifier(int RequestFar) {
		// Only the first call creates the verifier, so a RequestFar passed later is ignored and
		// the first value stays in force.
		if(_verify == null){
			_verify = DPFPGlobal.getVerificationFactory().createVerification(RequestFar); 
		}
		System.out.println("Verifier at: " + _verify.getFARRequested());
		return _verify;
	}
	
	/**
	 * Comparar una persona y un string contra una persona evaluada
	 * @param data
	 * @param compararCon
	 * @return
	 */
	public static boolean Comparar(String data, Persona compararCon){
		return compararCon.Comparar(new Huella(data));
	}
	
	/**
	 * Comparar una huella con un digito
	 * @param confirmar
	 * @param dedo
	 * @return
	 */
	public static boolean Comparar(Huella confirmar, DPFPTemplate dedo){
		return Comparar(confirmar.getSet(), dedo);
	}
	
	/**
	 * Compara un featureset con un digito
	 * @param set
	 * @param dedo
	 * @return
	 */
	public static boolean Comparar(DPFPFeatureSet set, DPFPTemplate dedo){
		// Goes through the shared verifier, which getVerifier() creates with 21474.
		DPFPVerificationResult result = getVerifier().verify(set, dedo);
        System.out.println(result.getFalseAcceptRate());
		return result.isVerified();
	}
	
}
