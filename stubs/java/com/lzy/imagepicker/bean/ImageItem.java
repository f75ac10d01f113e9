// Stand-in for the lzy ImagePicker item bean (com.lzy.imagepicker.bean.ImageItem), which no registry
// serves. ImageGridActivity returns it in a Serializable ArrayList; the caller reads its path.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
