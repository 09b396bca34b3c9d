/*
 * Reads an encrypted text file off the UI thread, decrypts it into image bytes and decodes those
 * into a Bitmap, then sets the bitmap on a CustomImageView on the UI thread if that view is still
 * reachable.
 */
package com.dh.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.lang.ref.WeakReference;

public class LoadImageFromFileTask extends AsyncTask<File, Void, Bitmap> {
    /**
     * Held weakly so a pending task does not keep the view alive; onPostExecute skips the update
     * once the referent is gone.
     */
    private WeakReference<CustomImageView> imageViewReference;

    public LoadImageFromFileTask(CustomImageView imageView) {
        imageViewReference = new WeakReference<CustomImageView>(imageView);
    }

    @Override
    protected Bitmap doInBackground(File... params) {
        Bitmap resultBitmap = null;
        // Only params[0] is read, and any exception from reading, decrypting or decoding is
        // swallowed, leaving the result null so onPostExecute shows nothing.
        try {
            String fileText = DHFileUtil.getStringFromFile(params[0]);
            byte[] decode = DHSecurity.decryptToByte(fileText, "AES_KEY_PLACEHOLDER");
            resultBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch(Exception e) {

        }
        return resultBitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (imageViewReference != null && bitmap != null) {
            final CustomImageView imageView = imageViewReference.get();
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
