// Stand-in for the app's copy of the image cropper library's CropImage (library not served):
// starts CropImageActivity for result (request code 203) and reads its result: the cropped
// image's file Uri, or the error when the result code is 204.
package app.cyberen.makewealth.ImageCropperCode;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String EXTRA_SOURCE = "app.cyberen.makewealth.ImageCropperCode.SOURCE";
    static final String EXTRA_GUIDELINES = "app.cyberen.makewealth.ImageCropperCode.GUIDELINES";
    static final String EXTRA_RESULT_URI = "app.cyberen.makewealth.ImageCropperCode.RESULT_URI";
    static final String EXTRA_ERROR = "app.cyberen.makewealth.ImageCropperCode.ERROR";

    private CropImage() {
    }

    /** A crop that first lets the user pick an image or take a photo. */
    public static ActivityBuilder activity() {
        return new ActivityBuilder(null);
    }

    /** A crop of the given image. */
    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The crop's outcome carried by the result Intent, or null when there is none (e.g. cancelled). */
    @SuppressWarnings("deprecation")
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null)
            return null;
        Uri uri = data.getParcelableExtra(EXTRA_RESULT_URI);
        Exception error = (Exception) data.getSerializableExtra(EXTRA_ERROR);
        if (uri == null && error == null)
            return null;
        return new ActivityResult(uri, error);
    }

    public static final class ActivityBuilder {

        private final Uri source;
        private CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        /** Starts CropImageActivity for result with request code 203; the result comes to this activity. */
        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            if (source != null)
                intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_GUIDELINES, guidelines.name());
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {

        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** The cropped image's file Uri (null on error). */
        public Uri getUri() {
            return uri;
        }

        /** Why the crop failed (null on success). */
        public Exception getError() {
            return error;
        }
    }
}
