/*
 * Stand-in for the Banner library (com.youth.banner:banner), not served by Maven Central: the
 * caller's way to put one of the Banner's images (a path or URL as given to setImages) into the
 * ImageView of its page.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
