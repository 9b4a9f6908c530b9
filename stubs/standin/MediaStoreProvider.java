// Stand-in for the phone's media store (authority "media"), with its gallery and camera: the PNG
// files of one folder are the pictures, each named by its _ID, its last change its DATE_TAKEN.
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {

	/** The pictures' folder, where the camera saves its photos too. */
	public static File folder() {
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
	}

	/**
	 * Saves an image as a new picture and returns the content URI that the gallery hands back when
	 * it is picked.
	 */
	public static Uri save(Bitmap image) throws IOException {
		Uri picture = newPicture();
		write(picture, image);
		return picture;
	}

	/**
	 * The camera: writes its photo into the picture that the capture request names (EXTRA_OUTPUT).
	 * Without one it keeps no photo, as many camera apps do.
	 */
	public static void capture(Intent request, Bitmap photo) throws IOException {
		Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		if (output != null) {
			write(output, photo);
		}
	}

	private static void write(Uri picture, Bitmap image) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file(picture))) {
			image.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Makes an empty picture under the next free _ID. */
	private static Uri newPicture() throws IOException {
		folder().mkdirs();
		long id = 0;
		for (File picture : folder().listFiles()) {
			id = Math.max(id, id(picture));
		}
		Uri picture = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id + 1);
		file(picture).createNewFile();
		return picture;
	}

	private static File file(Uri picture) {
		return new File(folder(), ContentUris.parseId(picture) + ".png");
	}

	private static long id(File picture) {
		return Long.parseLong(picture.getName().replace(".png", ""));
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	/** One picture for its own URI, or all of them for the collection's, sorted by DATE_TAKEN when asked. */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		List<File> pictures = new ArrayList<>();
		File[] files = folder().listFiles();
		for (File file : files == null ? new File[0] : files) {
			if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) || file.getName().equals(uri.getLastPathSegment() + ".png")) {
				pictures.add(file);
			}
		}
		Comparator<File> taken = Comparator.comparingLong(File::lastModified).thenComparingLong(MediaStoreProvider::id);
		// Selection is ignored and only a DATE_TAKEN order is followed, unlike the real media
		// store.
		pictures.sort(sortOrder != null && sortOrder.endsWith(" DESC") ? taken.reversed() : taken);
		MatrixCursor cursor = new MatrixCursor(projection);
		for (File picture : pictures) {
			cursor.newRow().add(MediaStore.Images.ImageColumns._ID, id(picture))
					.add(MediaStore.Images.ImageColumns.DATE_TAKEN, picture.lastModified());
		}
		return cursor;
	}

	/** Opens the picture's file, which the thumbnail is decoded from. */
	@Override
	public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts, CancellationSignal signal)
			throws FileNotFoundException {
		return new AssetFileDescriptor(ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY), 0,
				AssetFileDescriptor.UNKNOWN_LENGTH);
	}

	@Override
	public String getType(Uri uri) {
		return "image/png";
	}

	/** A new, empty picture, for the camera to write into. */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		try {
			return newPicture();
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return file(uri).delete() ? 1 : 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// This stub refuses every update, whereas the real media store applies them.
		throw new UnsupportedOperationException();
	}
}
