package app.util.provider.amid;

import app.util.provider.LongProvider;

// A camera's id (its AMID), handed to the packets that carry it.
public class AmidProvider implements LongProvider<String> {

    private final String amid;

    public AmidProvider(String amid) {
        this.amid = amid;
    }

    @Override
    public String get() {
        return amid;
    }
}
