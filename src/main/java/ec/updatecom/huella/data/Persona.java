/*
 * Holds a person's enrolled fingerprints both as raw bytes and as template objects, built from
 * Base64 strings or from byte arrays. Comparar checks a captured feature set against each template
 * in turn and stops at the first match. ToBytes and FromBytes save and load only the raw byte
 * arrays through Java serialization, and loading rebuilds the templates from those bytes. The
 * indexed getters return Base64 text, or null for an index outside the arrays.
 */
package ec.updatecom.huella.data;

import com.digitalpersona.onetouch.DPFPFeatureSet;
import com.digitalpersona.onetouch.DPFPGlobal;
import com.digitalpersona.onetouch.DPFPTemplate;

import ec.updatecom.huella.SistemaHuellas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;

import org.apache.commons.codec.binary.Base64;

public class Persona {

	private static final long serialVersionUID = -7770130931535397871L;

	private DPFPTemplate[] tpls; 
	private byte[][] data;
	
	/**
	 * Decodes each string and keeps its raw bytes at the same index as the template created from
	 * them, so data and tpls stay aligned.
	 */
	public Persona(String[] tplData) throws IllegalArgumentException {
		int count = 0;
		data = new byte[tplData.length][];
		tpls = new DPFPTemplate[tplData.length];
		for (String b64data : tplData) {
			byte[] tmp = Base64.decodeBase64(b64data);
			data[count] = tmp;
			this.tpls[count++] = DPFPGlobal.getTemplateFactory().createTemplate(tmp);
		}
	}
	
	public Persona(byte[][] tplData) throws IllegalArgumentException {
		int count = 0;
		// data refers to the caller's array itself, so later changes to that array show through
		// GetRawAsString and ToBytes.
		data = tplData;
		tpls = new DPFPTemplate[tplData.length];
		for (byte[] raw : tplData) {
			tpls[count] = DPFPGlobal.getTemplateFactory().createTemplate();
			tpls[count].deserialize(raw);
			count++;
		}
	}
	
	/**
	 * Returns false when there are no templates, and true as soon as one template verifies.
	 */
	public boolean Comparar(Huella confirmar){
		DPFPFeatureSet set = confirmar.getSet();
		for (DPFPTemplate item : tpls) {
			System.out.println(Base64.encodeBase64String(item.serialize()));
			if(SistemaHuellas.Comparar(set, item)){
				return true;
			}
		}
		return false;
	}
	
	public byte[] ToBytes(){
		byte[] result = null;
		try {
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bout);
			out.writeObject(data);
			out.close();
			result = bout.toByteArray();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return result;
	}
	
	public static Persona FromBytes(byte[] data){
		Persona result = null; 
		try {
			ByteArrayInputStream bin = new ByteArrayInputStream(data);
			ObjectInputStream in = new ObjectInputStream(bin) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					String name = desc.getName();
					// Only byte[] and byte[][] may be resolved, so a stream naming any other class
					// fails with InvalidClassException, which the IOException handler catches.
					if (!"[[B".equals(name) && !"[B".equals(name)) {
						throw new InvalidClassException(name, "Tipo no permitido");
					}
					return super.resolveClass(desc);
				}

				@Override
				protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
					throw new InvalidClassException("Proxy", "Tipo no permitido");
				}
			};
			Object rawObj = in.readObject();
			// An allowed object of the wrong shape, such as a single byte[], leaves result null.
			if(rawObj instanceof byte[][]){
				result = new Persona((byte[][])rawObj);
			}
			in.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public String GetRawAsString(int i){
		// For two entries, i = 2 or i = -1 gives null.
		return (data.length > i && i >= 0)? Base64.encodeBase64String(data[i]) : null;
	}
	
	public String GetTplAsString(int i){
		String result = null;
		if(i >= 0 && i < tpls.length){
			result = Base64.encodeBase64String(tpls[i].serialize());
		}
		return result;
	}
	
}
