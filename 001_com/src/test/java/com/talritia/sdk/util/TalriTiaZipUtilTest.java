/*
 * Round-trip tests of the SDK's compression of text to hex: both method pairs must restore the
 * text and agree with each other, and null and empty inputs come back as they were.
 */
package com.talritia.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TalriTiaZipUtilTest {

	@Test
	public void bothHexFormsGiveTheTextBack() {
		// The repeated half gives the compressor something to shrink; the test checks only that
		// the output differs from the input.
		String text = "session=42;amount=1200;status=1 session=42;amount=1200;status=1";
		String hex = TalriTiaZipUtil.compressToHexString(text);
		assertNotEquals(text, hex);
		assertEquals(text, TalriTiaZipUtil.decompressFromHexString(hex));
		assertEquals(text, TalriTiaZipUtil.decompressFromHex(TalriTiaZipUtil.compressToHex(text)));
		// The two compress forms give the same hex for the same text.
		assertEquals(hex, TalriTiaZipUtil.compressToHex(text));
	}

	@Test
	public void accentsAndLineBreaksComeBack() {
		String text = "caf\u00e9 na\u00efve\r\nline two\n";
		assertEquals(text, TalriTiaZipUtil.decompressFromHexString(TalriTiaZipUtil.compressToHexString(text)));
	}

	@Test
	public void nullAndEmptyComeBackUnchanged() {
		assertNull(TalriTiaZipUtil.compressToHexString(null));
		assertEquals("", TalriTiaZipUtil.compressToHex(""));
		assertNull(TalriTiaZipUtil.decompressFromHexString(null));
		assertEquals("", TalriTiaZipUtil.decompressFromHex(""));
	}
}
