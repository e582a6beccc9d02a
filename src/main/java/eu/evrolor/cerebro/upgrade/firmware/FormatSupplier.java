/*
 * Formats lazily: each get() reads the format from one provider and then the value from the other,
 * and returns String.format(format, value); e.g. format "%s/A/config.dat" and value "base" give
 * "base/A/config.dat".
 */
package eu.evrolor.cerebro.upgrade.firmware;

import app.util.provider.LongProvider;

public class FormatSupplier implements LongProvider<String> {

    private final LongProvider<String> value;
    private final LongProvider<String> format;

    public FormatSupplier(LongProvider<String> value, LongProvider<String> format) {
        this.value = value;
        this.format = format;
    }

    @Override
    public String get() {
        return String.format(format.get(), value.get());
    }
}
