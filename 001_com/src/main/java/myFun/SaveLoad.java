/*
 * A lazily made singleton with one current relative path; setPath must come before save or load.
 * Both resolve the file anew on each call, from the activity's external or internal files
 * directory plus FileUtil's default path and that path. save replaces any old file with the whole
 * array, and load reads all of it back.
 */
package myFun;

import android.content.Context;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * One save file at a time: path names it under FileUtil's default path, in the app's private
 * storage or, when asked, on the external storage.
 */
public class SaveLoad {

	private static SaveLoad sSaveLoad;

	public String path;
	private boolean mExternal;

	public static SaveLoad getSaveLoad() {
		if (sSaveLoad == null) {
			sSaveLoad = new SaveLoad();
		}
		return sSaveLoad;
	}

	public void setPath(String pPath, boolean pExternal) {
		path = pPath;
		mExternal = pExternal;
	}

	private File getFile() {
		Context context = WSWAndEngineActivity.getInstance();
		File base = mExternal ? context.getExternalFilesDir(null) : context.getFilesDir();
		// The default path and path are joined as plain strings, so path needs its own leading
		// separator, as in "/ArrowDefense0".
		return new File(base, FileUtil.getDefaultPath() + path);
	}

	public void save(byte[] pData) {
		File file = getFile();
		// Missing folders are made first so that the stream can be opened.
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(pData);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// A failed write is only printed, and the caller gets no sign of it.
			e.printStackTrace();
		}
	}

	/** The file's bytes, or null when there is no file. */
	public byte[] load() {
		File file = getFile();
		if (!file.exists()) {
			return null;
		}
		try {
			FileInputStream in = new FileInputStream(file);
			try {
				byte[] data = new byte[(int) file.length()];
				int read = 0;
				// read may return fewer bytes than asked, so the loop goes on until the buffer is
				// full.
				while (read < data.length) {
					read += in.read(data, read, data.length - read);
				}
				return data;
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
