// Stand-in for ImagePicker (com.lzy.imagepicker, not served): only the crop style is used.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
