/*
 * Static source of text colours. Each gradient getter builds a new int array on every call, so a
 * caller can change the array it gets without affecting later results. The solid list, by
 * contrast, is one shared instance.
 */
package carnival.MitUtils;

import android.graphics.Color;

import java.util.Arrays;
import java.util.List;

/**
 * Solid text colours and the fourteen gradients of the text screen. The gradient order is the
 * TEXT_SHADER_POS index used by AddtextActivity.applyGradient and StickerTextView.
 */
public final class ColorPalette {

    /**
     * Twelve solid ARGB values, where the top byte FF means fully opaque. Arrays.asList gives a
     * fixed-size list: entries can be set, which changes them for every later caller, but add or
     * remove throws UnsupportedOperationException.
     */
    private static final List<Integer> COLORS = Arrays.asList(Color.BLACK, Color.WHITE, Color.RED,
            0xFFFF9800, Color.YELLOW, 0xFF4CAF50, Color.CYAN, Color.BLUE, 0xFF9C27B0, 0xFFE91E63,
            0xFF795548, Color.GRAY);

    private ColorPalette() {
    }

    public static List<Integer> getColors() {
        return COLORS;
    }

    public static int[] getRainbowColors() {
        // The only gradient with seven stops, running from red through violet; the other thirteen
        // getters return two colours each.
        return new int[]{Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN, Color.BLUE, 0xFF4B0082, 0xFF8F00FF};
    }

    public static int[] getYellowOrangeColors() {
        return new int[]{Color.YELLOW, 0xFFFF9800};
    }

    public static int[] getRedBlueColors() {
        return new int[]{Color.RED, Color.BLUE};
    }

    public static int[] getOrangePinkColors() {
        return new int[]{0xFFFF9800, 0xFFE91E63};
    }

    public static int[] getTealGreyColors() {
        return new int[]{0xFF009688, 0xFF9E9E9E};
    }

    public static int[] getCyanBlueColors() {
        return new int[]{Color.CYAN, Color.BLUE};
    }

    public static int[] getYellowGreenColors() {
        return new int[]{Color.YELLOW, 0xFF4CAF50};
    }

    public static int[] getLtBlueGreenColors() {
        return new int[]{0xFF03A9F4, 0xFF4CAF50};
    }

    public static int[] getDpOrangeBlueGreyColors() {
        return new int[]{0xFFFF5722, 0xFF607D8B};
    }

    public static int[] getDpOrangePurpleColors() {
        return new int[]{0xFFFF5722, 0xFF9C27B0};
    }

    public static int[] getTealPinkColors() {
        return new int[]{0xFF009688, 0xFFE91E63};
    }

    public static int[] getPurpleOrangeColors() {
        return new int[]{0xFF9C27B0, 0xFFFF9800};
    }

    public static int[] getTealLightBlueColors() {
        return new int[]{0xFF009688, 0xFF03A9F4};
    }

    public static int[] getCyanLightGreenColors() {
        return new int[]{Color.CYAN, 0xFF8BC34A};
    }
}
