package app.auth.s3;

import app.util.provider.LongProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

// The expiration time of the session credentials ("yyyy-MM-ddTHH:mm:ssZ", GMT) in epoch milliseconds.
class ExpirationParser implements LongProvider<Long> {

    private final String expiration;

    ExpirationParser(String expiration) {
        this.expiration = expiration;
    }

    @Override
    public Long get() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(expiration).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date().getTime();
        }
    }
}
