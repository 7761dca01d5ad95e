// Stand-in for the app's copy of the image cropper library's CropImageView (library not served):
// only its Guidelines setting is used, which says when the crop screen draws the thirds grid
// over the crop frame.
package app.cyberen.makewealth.ImageCropperCode;

public class CropImageView {

    public enum Guidelines {
        /** While the image is touched. */
        ON_TOUCH,
        /** Always. */
        ON
    }
}
