/*
 * Fetches firmware metadata on each get(): the URL comes from the given provider and is logged. It
 * is then requested with a blocking OkHttp GET, and the body is parsed as a JSON object wrapped in
 * ParsedFirmwareInfo.
 */
package eu.evrolor.cerebro.upgrade.firmware;

import app.util.func.log.AppLogger;
import app.util.provider.LongProvider;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class FirmwareInfoFetcher implements LongProvider<FirmwareInfo> {

    private final LongProvider<String> urlSupplier;
    private final AppLogger logger;

    public FirmwareInfoFetcher(LongProvider<String> urlSupplier,
                               AppLogger logger) {
        this.urlSupplier = urlSupplier;
        this.logger = logger;
    }

    @Override
    public FirmwareInfo get() {
        try {
            String url = urlSupplier.get();
            logger.info("Fetching firmware info url: " + url);
            // execute() blocks the calling thread until the response arrives.
            Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            if (r.code() != 200) {
                throw new RuntimeException("No available");
            }
            return new ParsedFirmwareInfo(new JsonParser().parse(new String(r.body().bytes())).getAsJsonObject());
        } catch (Exception e) {
            return new ParsedFirmwareInfo(new JsonObject());
        }
    }
}
