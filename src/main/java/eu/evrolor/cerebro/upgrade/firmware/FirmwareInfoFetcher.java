package eu.evrolor.cerebro.upgrade.firmware;

import app.util.provider.LongProvider;
import core.http.HttpClient;
import core.http.HttpRequest;
import core.http.HttpResponse;
import core.http.ResponseHandler;
import com.evrolor.icam.util.Logger;
import json.JsonObject;
import json.JsonParser;

public class FirmwareInfoFetcher implements LongProvider<FirmwareInfo> {

    private final LongProvider<String> urlSupplier;
    private final Logger logger;

    public FirmwareInfoFetcher(LongProvider<String> urlSupplier,
                               Logger logger) {
        this.urlSupplier = urlSupplier;
        this.logger = logger;
    }

    @Override
    public FirmwareInfo get() {
        try {
            String url = urlSupplier.get();
            logger.info("Fetching firmware info url: " + url);
            HttpResponse r = new HttpClient(new HttpRequest(url),
                                            new ResponseHandler()).execute();
            if (r.statusCode != 200) {
                throw new RuntimeException("No available");
            }
            return new ParsedFirmwareInfo(new JsonParser().parse(new String(r.body)).asObject());
        } catch (Exception e) {
            return new ParsedFirmwareInfo(new JsonObject());
        }
    }
}
