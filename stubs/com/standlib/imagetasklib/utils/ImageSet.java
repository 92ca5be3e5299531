// Small working replacement for ImageSet of the image task library (com.standlib.imagetasklib),
// which is not served. Only the save option ("1") is implemented.
package com.standlib.imagetasklib.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Saves a bitmap as a JPEG into a folder of the external storage. The share text is not used.
 */
public class ImageSet {

    private final Context context;
    private final String folder;

    public ImageSet(Context context, String folder, String shareText) {
        this.context = context;
        this.folder = folder;
    }

    /**
     * Option "1" saves the bitmap (JPEG, quality 100) into the folder, asks the media scanner to
     * index it and shows "Saved". Other options do nothing. Throws when the file cannot be written.
     */
    public void imageSetTask(Bitmap bitmap, String option) throws IOException {
        if (!"1".equals(option)) {
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create folder " + dir);
        }
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File file = new File(dir, name + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("Cannot write " + file);
            }
            out.flush();
        } finally {
            out.close();
        }
        Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scan.setData(Uri.fromFile(file));
        context.sendBroadcast(scan);
        Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
    }
}
