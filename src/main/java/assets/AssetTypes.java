package assets;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Names of the files the web server hands out besides its pages: fonts, images, scripts and
 * styles, as the browser asks for them.
 */
public final class AssetTypes {
    public static final HashSet fontNames = new HashSet(Arrays.asList("OpenSans-Regular.ttf", "OpenSans-Bold.ttf", "OpenSans-SemiBold.ttf", "Quicksand-Bold.ttf", "Quicksand-Medium.ttf", "Quicksand-Regular.ttf", "Handlee-Regular.ttf"));
    public static final HashSet imageNames = new HashSet();
    public static final HashSet scriptNames = new HashSet(Arrays.asList("site.js"));
    public static final HashSet styleNames = new HashSet();
}
