// Stand-in for the Lyrebird effects library (com.lyrebirdstudio.lyrebirdlibrary), which no registry
// serves: 34 colour-matrix effects, index 0-33, applied to a mutable bitmap in place. Names of the
// library's obfuscated members (e_2, d(), a(int, Bitmap)) are kept.
package com.lyrebirdstudio.lyrebirdlibrary;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import java.util.ArrayList;

public class EffectFragment {
    /** The effects' 4x5 colour matrices; null until d() builds them. */
    public static ArrayList<float[]> e_2;

    public static void d() {
        ArrayList<float[]> list = new ArrayList<>();
        ColorMatrix gray = new ColorMatrix();
        gray.setSaturation(0);
        list.add(gray.getArray());
        ColorMatrix sepia = new ColorMatrix(gray);
        sepia.postConcat(scale(1.1f, 0.9f, 0.7f, 0));
        list.add(sepia.getArray());
        list.add(scale(-1, -1, -1, 255).getArray());
        for (float saturation : new float[]{0.4f, 1.8f, 3f}) {
            ColorMatrix m = new ColorMatrix();
            m.setSaturation(saturation);
            list.add(m.getArray());
        }
        list.add(scale(1, 1, 1, 50).getArray());
        list.add(scale(1, 1, 1, -50).getArray());
        list.add(scale(1.5f, 1.5f, 1.5f, -64).getArray());
        list.add(scale(0.6f, 0.6f, 0.6f, 51).getArray());
        float[][] tints = {{1.3f, 0.8f, 0.8f}, {0.8f, 1.3f, 0.8f}, {0.8f, 0.8f, 1.3f}, {0.6f, 1.1f, 1.1f},
                {1.1f, 0.6f, 1.1f}, {1.1f, 1.1f, 0.6f}, {1.2f, 1f, 0.8f}, {0.8f, 1f, 1.2f}};
        for (float[] t : tints) {
            list.add(scale(t[0], t[1], t[2], 0).getArray());
        }
        int[][] orders = {{2, 0, 1}, {1, 2, 0}, {0, 2, 1}, {1, 0, 2}, {2, 1, 0}};
        for (int[] order : orders) {
            float[] m = new float[20];
            for (int row = 0; row < 3; row++) {
                m[row * 5 + order[row]] = 1;
            }
            m[18] = 1;
            list.add(m);
        }
        for (int i = 0; i < 11; i++) {
            ColorMatrix m = new ColorMatrix();
            m.setRotate(i / 4, 40 * (i % 4 + 1));
            list.add(m.getArray());
        }
        e_2 = list;
    }

    /** Applies effect index to the mutable bitmap in place. */
    public static void a(int index, Bitmap bitmap) {
        if (e_2 == null) {
            d();
        }
        float[] m = e_2.get(index);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int a = p >>> 24, r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
            pixels[i] = channel(m, 15, r, g, b, a) << 24 | channel(m, 0, r, g, b, a) << 16
                    | channel(m, 5, r, g, b, a) << 8 | channel(m, 10, r, g, b, a);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    private static int channel(float[] m, int row, int r, int g, int b, int a) {
        float v = m[row] * r + m[row + 1] * g + m[row + 2] * b + m[row + 3] * a + m[row + 4];
        return Math.max(0, Math.min(255, (int) v));
    }

    private static ColorMatrix scale(float r, float g, float b, float offset) {
        return new ColorMatrix(new float[]{r, 0, 0, 0, offset, 0, g, 0, 0, offset, 0, 0, b, 0, offset, 0, 0, 0, 1, 0});
    }
}
