/*
 * Decrypts an encrypted string in the background into image bytes, decodes them to a Bitmap and
 * sets it on a CustomImageView if that view is still reachable.
 */
package com.dh.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public class LoadImageFromStringTask extends AsyncTask<String, Void, Bitmap> {
    private WeakReference<CustomImageView> imageViewReference;

    public LoadImageFromStringTask(CustomImageView imageView) {
        imageViewReference = new WeakReference<CustomImageView>(imageView);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // There is no try/catch here, so any exception from decryption or decoding propagates out
        // of doInBackground instead of producing a null result.
        byte[] decode = DHSecurity.decryptToByte(params[0], "AES_KEY_PLACEHOLDER");
        // decodeByteArray returns null for bytes that are not a decodable image, and onPostExecute
        // then leaves the view unchanged.
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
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
