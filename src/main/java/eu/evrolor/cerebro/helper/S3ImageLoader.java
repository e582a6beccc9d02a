package eu.evrolor.cerebro.helper;

import android.content.Context;

import com.amazonaws.services.s3.AmazonS3Client;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

// Image downloader for "S3://<key>" pictures (alert snapshots) and "S3F://<key>" ones (the photos the camera took
// while learning a face); the S3 client of the camera's session comes as the request's extra. Every other picture
// goes the usual way.
public class S3ImageLoader extends BaseImageDownloader {

    private static final String SCHEME = "S3://";
    private static final String BUCKET = "evrolor-alertsnapshot";
    private static final String FACE_SCHEME = "S3F://";
    private static final String FACE_BUCKET = "evrolor-face-recognition";

    public S3ImageLoader(Context context) {
        super(context);
    }

    @Override
    protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException {
        if (imageUri.startsWith(SCHEME) && extra instanceof AmazonS3Client) {
            return ((AmazonS3Client) extra).getObject(BUCKET, imageUri.substring(SCHEME.length())).getObjectContent();
        }
        if (imageUri.startsWith(FACE_SCHEME) && extra instanceof AmazonS3Client) {
            return ((AmazonS3Client) extra).getObject(FACE_BUCKET, imageUri.substring(FACE_SCHEME.length())).getObjectContent();
        }
        return super.getStreamFromOtherSource(imageUri, extra);
    }
}
