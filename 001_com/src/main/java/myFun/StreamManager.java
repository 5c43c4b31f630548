/*
 * A lazily made singleton table of named values, kept in insertion order, with a parallel map of
 * type tags. packToByteArray writes a count and then, for each entry, the key in modified UTF-8,
 * the tag byte and the value. loadData clears the table and reads that layout back through
 * putData, so the same order and tag check apply.
 */
package myFun;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A table of saved values packed into bytes. Each value goes with a tag that names its type: 1 an
 * int (read back as Integer), 7 a boolean (read back as Boolean).
 */
public class StreamManager {

	private static StreamManager sIO;

	private final LinkedHashMap<String, Object> mData = new LinkedHashMap<String, Object>();
	private final LinkedHashMap<String, Byte> mTags = new LinkedHashMap<String, Byte>();

	public static StreamManager getIO() {
		if (sIO == null) {
			sIO = new StreamManager();
		}
		return sIO;
	}

	public void putData(String pKey, Object pValue, byte pTag) {
		// Only the tag is checked, not the value: a Boolean stored under tag 1 passes here and
		// throws ClassCastException later, in packToByteArray.
		if (pTag != 1 && pTag != 7) {
			throw new IllegalArgumentException("Unknown tag " + pTag + " for " + pKey);
		}
		// Putting a key that is already there replaces its value and tag, but the key keeps its
		// first place in the order.
		mData.put(pKey, pValue);
		mTags.put(pKey, pTag);
	}

	public Object getData(String pKey) {
		return mData.get(pKey);
	}

	public byte[] packToByteArray() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			// Example: a table holding only the int "money" = 5 packs to 16 bytes: 4 for the
			// count, 2+5 for the key, 1 for the tag and 4 for the value.
			out.writeInt(mData.size());
			for (Map.Entry<String, Object> entry : mData.entrySet()) {
				byte tag = mTags.get(entry.getKey());
				out.writeUTF(entry.getKey());
				out.writeByte(tag);
				if (tag == 1) {
					out.writeInt((Integer) entry.getValue());
				} else {
					out.writeBoolean((Boolean) entry.getValue());
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	/** Replaces the table with the packed one; null (no save) leaves it empty. */
	public void loadData(byte[] pData) throws IOException {
		mData.clear();
		mTags.clear();
		if (pData == null) {
			return;
		}
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(pData));
		int count = in.readInt();
		for (int i = 0; i < count; i++) {
			String key = in.readUTF();
			byte tag = in.readByte();
			if (tag == 1) {
				putData(key, in.readInt(), tag);
			} else if (tag == 7) {
				putData(key, in.readBoolean(), tag);
			} else {
				throw new IOException("Unknown tag " + tag + " for " + key);
			}
		}
	}
}
