/*
 * Stores the object passed in, unchanged, in a final field.
 */
package images;

import com.bumptech.glide.g;

public final class GlideHolder {
    public final g glide;

    public GlideHolder(g glide) {
        this.glide = glide;
    }
}
