/*
 * Checks that SistemaHuellas.Comparar, Persona and Huella store, return and match fingerprints,
 * using synthetic SourceAFIS templates that dedo draws, so matching runs through the stubbed
 * DigitalPersona SDK. Fixtures are built once in static fields, and each test turns them into
 * Base64 or raw bytes as the code under test needs.
 */
package ec.updatecom.huella;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.digitalpersona.onetouch.DPFPGlobal;
import com.digitalpersona.onetouch.DPFPTemplate;
import com.machinezoo.sourceafis.FingerprintImage;
import com.machinezoo.sourceafis.FingerprintTemplate;

import ec.updatecom.huella.data.Huella;
import ec.updatecom.huella.data.Persona;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Random;

import org.apache.commons.codec.binary.Base64;
import org.junit.Test;

public class SistemaHuellasTest {

	/**
	 * INDICE and INDICE_OTRA share seed 1, so they are two impressions of one finger six pixels
	 * apart, while seeds 2 and 3 give two other fingers.
	 */
	private static final byte[] INDICE = dedo(1, 0), INDICE_OTRA = dedo(1, 6), PULGAR = dedo(2, 0), AJENO = dedo(3, 0);
	/**
	 * Index 0 holds the thumb and index 1 the index finger, and the tests read templates back by
	 * these positions.
	 */
	private static final String[] B64 = { Base64.encodeBase64String(PULGAR), Base64.encodeBase64String(INDICE) };

	/**
	 * Plantilla de un dedo sintetico: ondas alrededor de un centro con unos 30 puntos singulares
	 * (minucias) sacados de la semilla; desplazar es otra impresion del mismo dedo.
	 */
	private static byte[] dedo(long semilla, int desplazar) {
		Random random = new Random(semilla);
		double[][] puntos = new double[30][];
		for (int i = 0; i < puntos.length; i++) {
			// Each point stays 40 pixels from the edges (x 40 to 259 of 300, y 40 to 359 of 400),
			// and its third value is the sign of its turn.
			puntos[i] = new double[] { 40 + random.nextInt(220), 40 + random.nextInt(320), random.nextBoolean() ? 1 : -1 };
		}
		byte[] pixeles = new byte[300 * 400];
		for (int y = 0; y < 400; y++) {
			for (int x = 0; x < 300; x++) {
				// Rings 9 pixels apart around (150, 200), moved diagonally by desplazar.
				double fase = 2 * Math.PI / 9 * Math.hypot(x - desplazar - 150, y - desplazar - 200);
				for (double[] p : puntos) {
					// The phase winds a full turn around each point, which breaks the rings there.
					fase += p[2] * Math.atan2(y - desplazar - p[1], x - desplazar - p[0]);
				}
				// Grey levels run from 18 to 238; cos 1 gives 238, which the cast stores as -18.
				pixeles[y * 300 + x] = (byte) (128 + 110 * Math.cos(fase));
			}
		}
		return new FingerprintTemplate(new FingerprintImage(300, 400, pixeles)).toByteArray();
	}

	@Test
	public void compararConPersona() {
		Persona persona = new Persona(B64);
		// The shifted index finger must match the stored index finger, and the seed 3 finger must
		// match neither stored finger.
		assertTrue(SistemaHuellas.Comparar(Base64.encodeBase64String(INDICE_OTRA), persona));
		assertFalse(SistemaHuellas.Comparar(Base64.encodeBase64String(AJENO), persona));
	}

	@Test
	public void compararConPlantilla() {
		DPFPTemplate indice = DPFPGlobal.getTemplateFactory().createTemplate(INDICE);
		assertTrue(SistemaHuellas.Comparar(new Huella(Base64.encodeBase64String(INDICE_OTRA)), indice));
		assertFalse(SistemaHuellas.Comparar(new Huella(Base64.encodeBase64String(PULGAR)), indice));
	}

	@Test
	public void cargarPersona() {
		// Base64 strings and raw bytes must give the same Base64 text at index 1.
		for (Persona persona : new Persona[] { new Persona(B64), new Persona(new byte[][] { PULGAR, INDICE }) }) {
			assertEquals(B64[1], persona.GetTplAsString(1));
		}
		// Input that is not a template, whether in Base64 or as three raw bytes, must be rejected
		// when the Persona is built.
		assertThrows(IllegalArgumentException.class, () -> new Persona(new String[] { "bm8gZXMgaHVlbGxh" }));
		assertThrows(IllegalArgumentException.class, () -> new Persona(new byte[][] { { 1, 2, 3 } }));
	}

	@Test
	public void guardarYRestaurar() throws IOException {
		Persona restaurada = Persona.FromBytes(new Persona(B64).ToBytes());
		assertEquals(B64[0], restaurada.GetTplAsString(0));
		assertTrue(SistemaHuellas.Comparar(Base64.encodeBase64String(INDICE_OTRA), restaurada));
		// A serialized string or byte array is not a Persona, so FromBytes must give null rather
		// than throw.
		for (Object otro : new Object[] { "persona", INDICE }) {
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(bout)) {
				out.writeObject(otro);
			}
			assertNull(Persona.FromBytes(bout.toByteArray()));
		}
	}

	@Test
	public void leerPlantillas() {
		Persona persona = new Persona(B64);
		for (int i = 0; i < B64.length; i++) {
			assertEquals(B64[i], persona.GetRawAsString(i));
			assertEquals(B64[i], persona.GetTplAsString(i));
		}
		// Positions just outside the range on either end give null.
		for (int fuera : new int[] { -1, B64.length }) {
			assertNull(persona.GetRawAsString(fuera));
			assertNull(persona.GetTplAsString(fuera));
		}
	}

	@Test
	public void huellaEnBase64() {
		assertEquals(B64[1], new Huella(B64[1]).getSetAsString());
	}
}
