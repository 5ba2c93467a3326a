/*
 * Fixed table of 34 effect labels that EffectAdapter shows in order. An item's list position is
 * its index here, from 0 for Gray to 33 for Tone B3.
 */
package carnival.MitUtils;

/** Names of the effects, index for index those of EffectFragment.a. */
public final class EffectConfig {
    public static final String[] effects = {"Gray", "Sepia", "Invert", "Pale", "Vivid", "Pop", "Bright", "Dark",
            "Contrast", "Flat", "Red", "Green", "Blue", "Cyan", "Magenta", "Yellow", "Warm", "Cool",
            "Swap 1", "Swap 2", "Swap 3", "Swap 4", "Swap 5", "Tone R1", "Tone R2", "Tone R3", "Tone R4",
            "Tone G1", "Tone G2", "Tone G3", "Tone G4", "Tone B1", "Tone B2", "Tone B3"};

    private EffectConfig() {
    }
}
