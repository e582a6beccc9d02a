/*
 * Returns two fixed drawable resource ids; nothing depends on the View passed to the constructor,
 * and clear has no state to reset.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;

import eu.evrolor.cerebro.R;

public class ProductIconProvider {

    public ProductIconProvider(View view) {
    }

    public void clear() {
    }

    public int getPowerIcon() {
        return R.drawable.power_icampro;
    }

    public int getPureIcon() {
        return R.drawable.pure_icampro;
    }
}
