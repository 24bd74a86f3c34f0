/*
 * Wraps a fingerprint feature set built from a Base64 string and can turn it back into Base64 for
 * storage or transport.
 */
package ec.updatecom.huella.data;

import com.digitalpersona.onetouch.DPFPFeatureSet;
import com.digitalpersona.onetouch.DPFPGlobal;

import org.apache.commons.codec.binary.Base64;

public class Huella {
	
	private DPFPFeatureSet _set;
	
	public Huella(String data){
        _set = DPFPGlobal.getFeatureSetFactory().createFeatureSet();
        _set.deserialize(Base64.decodeBase64(data));
	}
	
	public DPFPFeatureSet getSet() {
		return _set;
	}
	
	public String getSetAsString(){
		// Stays null if serializing throws, because the exception is only printed.
		String result = null;
		try {
			result = Base64.encodeBase64String(_set.serialize());
		} catch (Exception ex){
			ex.printStackTrace();
		}
		return result;
	}
	
}
