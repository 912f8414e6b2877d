// Stand-in for ImagePicker (not served by any registry): picks an image from the system gallery or the camera
// through the fragment's startActivityForResult (asking for the camera permission first where it isn't granted)
// and hands the picture's Uri to the callback: onPickImage(uri) picked, then onCropImage(uri) ready. The gallery's Uri is its
// result's; the camera writes to a new image row made before it starts, whatever its result holds.
package com.linchaolong.android.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

public class ImagePicker {
    public static final int REQUEST_GALLERY = 201, REQUEST_CAMERA = 202, REQUEST_PERMISSION = 203;

    public interface Callback {
        void onPickImage(Uri uri);

        void onCropImage(Uri uri);
    }

    private Callback callback;
    private Uri cameraUri;

    /** Opens the gallery picker. */
    public void startGallery(Fragment fragment, Callback callback) {
        this.callback = callback;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        fragment.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /** Opens the camera, asking for its permission first when not granted. */
    public void startCamera(Fragment fragment, Callback callback) {
        this.callback = callback;
        if (ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
        } else {
            openCamera(fragment);
        }
    }

    /** The fragment's activity result. */
    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        Uri uri = requestCode == REQUEST_CAMERA ? cameraUri
                : requestCode == REQUEST_GALLERY && data != null ? data.getData() : null;
        if (resultCode == Activity.RESULT_OK && uri != null && callback != null) {
            callback.onPickImage(uri);
            // No crop step in this stub: onCropImage gets the picked uri at once, while
            // ImagePicker with cropping on first opens a crop screen and reports that screen's
            // output.
            callback.onCropImage(uri);
        }
    }

    /** The fragment's permission result. */
    public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera(fragment);
        }
    }

    private void openCamera(Fragment fragment) {
        cameraUri = fragment.getContext().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, cameraUri), REQUEST_CAMERA);
    }
}
