/*
 * Gzips strings and carries the compressed bytes either as a one-char-per-byte ISO-8859-1 string
 * or as hex text via TalriTiaHexStringUtil. compress and decompress form the base pair, and both
 * hex pairs wrap them. Every method returns null or empty input unchanged. The *HexString pair
 * uses TalriTiaCharsetEx.LATIN, while the *Hex pair names the charset and turns failures into
 * null.
 */
package com.talritia.sdk.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class TalriTiaZipUtil {
	
	public static String compressToHexString(String source) {
		String tmp=compress(source);
		if (tmp == null || tmp.length() == 0) {
			return tmp;
		}
		// Skips compression-failure handling beyond the check above: a null from compress is
		// returned as is.
		byte[] compressedBytes =tmp.getBytes(TalriTiaCharsetEx.LATIN);
		tmp =TalriTiaHexStringUtil.bytesToHexString(compressedBytes);
		return tmp;
	}

	
	public static String compress(String source){
		String outStr=source;
		if (outStr == null || outStr.length() == 0) {
			return outStr;
		}
		
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(out);
			gzip.write(outStr.getBytes());
			// Closing the gzip stream before reading out writes the trailer. Without this the data
			// cannot be decompressed.
			gzip.close();
			// ISO-8859-1 maps each byte 0–255 to exactly one char, so the compressed bytes survive
			// being held in a String.
			return out.toString("ISO-8859-1");
		} catch (Exception e) {
        	e.printStackTrace();   
        }
		
		 // null signals a compression failure, unlike the pass-through of empty input.
		 return null;   
	}
	
	
	public static String decompressFromHexString(String source){
		String outStr=source;
		if (outStr == null || outStr.length() == 0) {
			return outStr;
		}
		
		byte[] bytDecode =TalriTiaHexStringUtil.hexStringToBytes(outStr);
		// Any exception from the hex decoding or the charset step reaches the caller, unlike
		// decompressFromHex.
		outStr=new String(bytDecode, TalriTiaCharsetEx.LATIN);
		
		outStr=decompress(outStr);
		
		return outStr;
	}
	
	
	public static String decompress(String source){
		String outStr=source;
		if (outStr == null || outStr.length() == 0) {
			return outStr;
		}
		
		// On a corrupt stream the text read before the error is kept and returned, possibly "".
		outStr= "";
		//使用GZIPInputStream对字符串进行解压缩
		GZIPInputStream gis;
		try {
			gis = new GZIPInputStream(new ByteArrayInputStream(source.getBytes(TalriTiaCharsetEx.LATIN)));
			// UTF-8, as compress encodes the text on Android.
			BufferedReader bf = new BufferedReader(new InputStreamReader(gis, "UTF-8"));
			char[] buf = new char[1024];
			int n;
			while ((n = bf.read(buf)) != -1) {
				outStr += new String(buf, 0, n);
			}
			bf.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return outStr;
	}
	
	/**
	 * Pairs with decompressFromHex, which uses the same TalriTiaHexStringUtil hex routines.
	 */
	public static String compressToHex(String source) {
		String tmp = compress(source);
		if(tmp == null || tmp.length() == 0 ){
			return tmp;
		}
		try
        {
			// Differs from compressToHexString only in naming the charset: an unsupported encoding
			// yields null.
			byte[] compressedBytes = tmp.getBytes("ISO-8859-1"); 
			tmp = TalriTiaHexStringUtil.bytesToHexString(compressedBytes);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();   
            tmp = null;
        }
		return tmp;
	}
	
	public static String decompressFromHex(String source){
		String outStr=source;
		if (outStr == null || outStr.length() == 0) {
			return outStr;
		}
		
		try {
			byte[] bytDecode = TalriTiaHexStringUtil.hexStringToBytes(outStr); 
			// Any exception while decoding returns null instead of reaching the caller.
			outStr=new String(bytDecode, "ISO-8859-1");
			outStr=decompress(outStr);
		} catch (Exception e) {
			e.printStackTrace(); 
			outStr = null;
		}
		return outStr;
	}
	
	
	
}
