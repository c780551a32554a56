/*
 * Downloads and decodes an image from the first URL on a background thread, then shows it in the
 * given ImageView on the UI thread.
 */
package com.dradelio.mozido.shared.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

    public class ImageDownloadTask extends AsyncTask<URL, Void, Bitmap> {

        private final static String TAG = "Download image task";

        private ImageView imageView;

        public ImageDownloadTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(URL... urls) {
            URL url = urls[0];
            Bitmap bitmap = null;
            try {
                InputStream in = url.openStream();
                // decodeStream yields null for data it cannot decode, and any exception is logged
                // and also leaves the result null.
                bitmap = BitmapFactory.decodeStream(in);
            }
            catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null result leaves the ImageView's current image unchanged.
            if (result != null)
                imageView.setImageBitmap(result);
        }
    }
