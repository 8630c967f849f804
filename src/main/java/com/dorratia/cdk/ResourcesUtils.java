/*
 * Each getter turns a resource name and type into an id with Resources.getIdentifier, and for
 * strings and colors it also reads the value behind that id.
 */
package com.dorratia.cdk;

import android.content.Context;

/** Looks resources up by name in the context's package, whatever app merges this library. */
public class ResourcesUtils {

    /**
     * getIdentifier gives 0 when no resource has that name. The id getters return that 0, while
     * the string and color getters then throw Resources.NotFoundException.
     */
    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static String getStringFromRes(Context context, String name) {
        return context.getResources().getString(getIdentifier(context, name, "string"));
    }

    public static int getColorFromRes(Context context, String name) {
        // Passing the theme resolves theme-dependent colors; this two-argument getColor needs API
        // 23.
        return context.getResources().getColor(getIdentifier(context, name, "color"), context.getTheme());
    }
}
