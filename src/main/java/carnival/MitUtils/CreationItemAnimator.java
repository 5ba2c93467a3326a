/*
 * Inherits every DefaultItemAnimator behaviour unchanged.
 */
package carnival.MitUtils;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class CreationItemAnimator extends DefaultItemAnimator {
}
