// Replaces the B4A runtime for this project: files in the assets and on external storage.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import anywheresoftware.b4a.BA;

public class File {
	private static final String ASSETS = "AssetsDir";

	public String getDirAssets() {
		return ASSETS;
	}

	public String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	public InputStream OpenInput(String dir, String fileName) throws IOException {
		return ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(fileName)
				: new FileInputStream(new java.io.File(dir, fileName));
	}

	public boolean Exists(String dir, String fileName) {
		// Unlike B4A, which looks the name up in the assets when dir is DirAssets, this stub
		// checks only the file system, so an asset is reported missing.
		return new java.io.File(dir, fileName).exists();
	}

	public void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	public String Combine(String dir, String fileName) {
		return new java.io.File(dir, fileName).toString();
	}

	public void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		try (InputStream in = OpenInput(dirSource, fileSource)) {
			Files.copy(in, new java.io.File(dirTarget, fileTarget).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/** Copies on another thread, then raises complete(success) from the returned sender. */
	public Object CopyAsync(final BA ba, final String dirSource, final String fileSource, final String dirTarget, final String fileTarget) {
		final Object sender = new Object();
		new Thread(() -> {
			boolean success = true;
			try {
				Copy(dirSource, fileSource, dirTarget, fileTarget);
			} catch (IOException e) {
				ba.setLastException(e);
				success = false;
			}
			ba.raiseEventFromDifferentThread(sender, null, 0, "complete", false, new Object[] {success});
		}).start();
		return sender;
	}
}
