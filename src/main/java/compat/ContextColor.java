/*
 * Resolves a color resource id to its ARGB int through Context.getColor.
 */
package compat;

import android.content.Context;

public final class ContextColor {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
