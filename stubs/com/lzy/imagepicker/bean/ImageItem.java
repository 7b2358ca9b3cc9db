// Stand-in for ImagePicker (com.lzy.imagepicker, not served).
package com.lzy.imagepicker.bean;

import java.io.Serializable;
import java.util.Objects;

public class ImageItem implements Serializable {
    public String path;

    /** Two items are the same image when their paths are. */
    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && Objects.equals(path, ((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }
}
