// Stand-in for the image cropper library, which no registry serves (see README.md).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the image cropper library's activity, which no registry serves. It lets the user
 * pick an image, crops its centre to the requested aspect ratio, brings it within the minimum and
 * maximum result sizes, writes it as a JPEG into the cache and returns the file's Uri.
 */
public class CropImageActivity extends Activity {

    private static final int PICK_IMAGE_REQUEST_CODE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getCharSequenceExtra("title"));
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE_REQUEST_CODE) {
            return;
        }
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
        } else {
            try {
                setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_URI, crop(data.getData())));
            } catch (IOException | RuntimeException e) {
                setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.EXTRA_ERROR, e));
            }
        }
        finish();
    }

    private Uri crop(Uri picked) throws IOException {
        Bitmap source;
        try (InputStream in = getContentResolver().openInputStream(picked)) {
            // BitmapFactory ignores EXIF orientation, so a rotated photo is cropped as stored,
            // whereas the library first turns it upright.
            source = BitmapFactory.decodeStream(in);
        }
        if (source == null) {
            throw new IOException("Not an image: " + picked);
        }
        Intent options = getIntent();
        int width = source.getWidth();
        int height = source.getHeight();
        int aspectX = options.getIntExtra("aspectX", 0);
        int aspectY = options.getIntExtra("aspectY", 0);
        if (aspectX > 0 && aspectY > 0) {
            if ((long) width * aspectY > (long) height * aspectX) {
                width = height * aspectX / aspectY;
            } else {
                height = width * aspectY / aspectX;
            }
        }
        Bitmap result = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);

        int maxWidth = options.getIntExtra("maxWidth", Integer.MAX_VALUE);
        int maxHeight = options.getIntExtra("maxHeight", Integer.MAX_VALUE);
        int minWidth = options.getIntExtra("minWidth", 0);
        int minHeight = options.getIntExtra("minHeight", 0);
        float scale = 1f;
        // Here the min and max sizes scale the finished crop, up or down; in the library they only
        // bound the crop window the user drags and do not resize the output.
        if (width > maxWidth || height > maxHeight) {
            scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        } else if (width < minWidth || height < minHeight) {
            scale = Math.max((float) minWidth / width, (float) minHeight / height);
        }
        if (scale != 1f) {
            result = Bitmap.createScaledBitmap(result, Math.round(width * scale), Math.round(height * scale), true);
        }

        File file = File.createTempFile("cropped", ".jpg", getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
