/*
 * Runs PostActivity's picture reading only once camera and external-storage write access are both
 * held. readPictureWithPermissionCheck does one of three things: it calls readPicture at once,
 * passes a request object to the activity's rationale method, or asks the system. The system's
 * answer reaches onRequestPermissionsResult, which the activity must forward for the deferred call
 * to happen.
 */
package com.velrerel.ask;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PostActivityPermissionsDispatcher {
    private static final String[] PERMISSION_READPICTURE = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Request code that onRequestPermissionsResult matches on; proceed() reuses it, so both
     * request paths end in the same result branch.
     */
    private static final int REQUEST_READPICTURE = 0;

    private PostActivityPermissionsDispatcher() {
    }

    static void readPictureWithPermissionCheck(@NonNull PostActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_READPICTURE)) {
            target.readPicture();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_READPICTURE)) {
            target.showRationaleForPicture(new PostActivityReadPicturePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_READPICTURE, REQUEST_READPICTURE);
        }
    }

    static void onRequestPermissionsResult(@NonNull PostActivity target, int requestCode, int[] grantResults) {
        // A denial, or a result for another request code, does nothing; there is no denied
        // callback.
        if (requestCode == REQUEST_READPICTURE && PermissionUtils.verifyPermissions(grantResults)) {
            target.readPicture();
        }
    }

    private static final class PostActivityReadPicturePermissionRequest implements PermissionRequest {
        /**
         * Weak reference, so a pending rationale request does not keep the activity alive; proceed
         * becomes a no-op once the activity is gone.
         */
        private final WeakReference<PostActivity> weakTarget;

        private PostActivityReadPicturePermissionRequest(@NonNull PostActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            PostActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, PostActivityPermissionsDispatcher.PERMISSION_READPICTURE, REQUEST_READPICTURE);
            }
        }

        /**
         * Empty, so declining the rationale simply drops the request.
         */
        @Override
        public void cancel() {
        }
    }
}
