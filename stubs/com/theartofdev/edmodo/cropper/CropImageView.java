// Stand-in for the image cropper library, which no registry serves (see README.md).
package com.theartofdev.edmodo.cropper;

/**
 * Stand-in for the image cropper library, which no registry serves: the two option types that the
 * app passes to CropImage's builder.
 */
public class CropImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    public enum CropShape {
        RECTANGLE, OVAL
    }
}
