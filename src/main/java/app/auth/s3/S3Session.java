/*
 * Wraps an AmazonS3Client built from temporary session credentials and serves listing, reading and
 * deleting for one camera prefix. Alert listings and prefix listings each keep their last
 * ObjectListing in a field, so successive nextAlertPage or listObjects calls walk forward one
 * batch at a time until they return null. resetListings is needed to start either walk over. The
 * expiration text is handed to ExpirationParser and exposed through getExpiration.
 */
package app.auth.s3;

import app.util.provider.LongProvider;

import com.evrolor.icam.util.Logger;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.DeleteObjectsRequest;
import com.amazonaws.services.s3.model.DeleteObjectsResult;
import com.amazonaws.services.s3.model.MultiObjectDeleteException;
import com.amazonaws.services.s3.model.ObjectListing;
import com.amazonaws.services.s3.model.S3ObjectInputStream;
import com.amazonaws.services.s3.model.S3ObjectSummary;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class S3Session {

    private AmazonS3Client s3Client;
    private final LongProvider<Long> expirationCache;
    private final String prefix;
    /**
     * Cursor for listObjects; its bucket and folder come from the first call after a reset, and
     * later arguments are ignored until resetListings.
     */
    private ObjectListing prefixListing;
    private ObjectListing alertListing;

    public S3Session(final String prefix, final String accessKeyId,
                     final String secretAccessKey, final String sessionToken,
                     final String expiration) {
        this.prefix = prefix;
        this.expirationCache = new ExpirationParser(expiration);
        ClientConfiguration clientConfig = new ClientConfiguration();
        // 5 * 60 * 1000 ms gives a five-minute socket timeout.
        clientConfig.setSocketTimeout( 5 * 60 * 1000);
        s3Client = new AmazonS3Client(new BasicSessionCredentials(accessKeyId,
                secretAccessKey, sessionToken), clientConfig);
    }

    /**
     * Fetches every batch under prefix/ORG in one call and leaves alertListing on the last,
     * untruncated batch, so a following nextAlertPage returns null. On an error, the batches
     * gathered so far are returned.
     */
    public List<S3ObjectSummary> listAlerts() {
        List<S3ObjectSummary> alertList = new ArrayList<>();
        try {
            alertListing = s3Client.listObjects("evrolor-alertsnapshot",
                                                       this.prefix + "/ORG");
            alertList.addAll(alertListing.getObjectSummaries());
            while (alertListing.isTruncated()) {
                alertListing = s3Client.listNextBatchOfObjects(alertListing);
                alertList.addAll(alertListing.getObjectSummaries());
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return alertList;
    }

    public String readObject(String bucket, String key) {
        String content = null;
        byte[] buffer = new byte[1024];
        try {
            S3ObjectInputStream isObj = s3Client.getObject(bucket, key).getObjectContent();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            int offset = 0;
            // read returns -1 at end of stream; each pass copies only the count just read, so a
            // final partial chunk of 300 bytes writes 300 bytes, not the whole 1024-byte buffer.
            while ((offset = isObj.read(buffer)) >= 0) {
                output.write(buffer, 0, offset);
            }
            isObj.close();
            // Decoded with the platform default charset; any exception leaves content null.
            content = new String(output.toByteArray());
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * The first call fetches the first batch, later calls fetch the next one, and null comes back
     * once a batch is not truncated. Unlike listAlerts, errors here propagate to the caller.
     */
    public List<S3ObjectSummary> nextAlertPage() {
        if (alertListing == null) {
            alertListing = s3Client.listObjects("evrolor-alertsnapshot",
                    this.prefix + "/ORG");
            return alertListing.getObjectSummaries();
        }
        if (alertListing.isTruncated()) {
            alertListing = s3Client.listNextBatchOfObjects(alertListing);
            return alertListing.getObjectSummaries();
        }
        return null;
    }

    public com.amazonaws.services.s3.AmazonS3Client getS3Client() {
        return s3Client;
    }

    public void resetListings() {
        prefixListing = null;
        alertListing = null;
    }

    public List<S3ObjectSummary> listObjects(String bucket, String folder) {
        if (prefixListing == null) {
            prefixListing = s3Client.listObjects(bucket, folder);
            return prefixListing.getObjectSummaries();
        }
        if (prefixListing.isTruncated()) {
            prefixListing = s3Client.listNextBatchOfObjects(prefixListing);
            return prefixListing.getObjectSummaries();
        }
        return null;
    }

    public Long getExpiration() {
        return expirationCache.get();
    }

    /**
     * Runs synchronously on the calling thread. A MultiObjectDeleteException means some keys were
     * removed and others were not; each failed key is logged with its code and message, and the
     * callback still gets onFailure.
     */
    public void deleteObjects(DeleteObjectsRequest selectedObjectsRequest,
                              DeleteCallback callback) {
        try {
            DeleteObjectsResult result = s3Client.deleteObjects(selectedObjectsRequest);
            Logger.formatMessage("Successfully deleted all the %s items.\n",
                                         result.getDeletedObjects().size());
            callback.onSuccess();
        } catch (MultiObjectDeleteException e) {
            Logger.formatMessage("%s \n", e.getMessage());
            Logger.formatMessage("No. of objects successfully deleted = %s\n",
                    e.getDeletedObjects().size());
            Logger.formatMessage("No. of objects failed to delete = %s\n",
                    e.getErrors().size());
            Logger.buildLogMessage("Printing error data...\n");
            for (MultiObjectDeleteException.DeleteError deleteError : e.getErrors()) {
                Logger.formatMessage("Object Key: %s\t%s\t%s\n",
                        deleteError.getKey(), deleteError.getCode(), deleteError.getMessage());
            }
            callback.onFailure();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    public interface DeleteCallback {
        void onSuccess();
        void onFailure();
    }
}
