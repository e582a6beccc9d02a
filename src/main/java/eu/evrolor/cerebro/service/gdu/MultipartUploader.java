/*
 * Sends one file to Drive's multipart upload endpoint over HttpURLConnection as a
 * multipart/related body: a JSON metadata part with the name and parent folder, then the raw file
 * bytes. upload() opens the connection, writes both parts and the closing boundary in order, then
 * parses the response as JSON and closes everything. The text writer and the raw output stream
 * share one connection stream, so text is flushed before raw bytes are written. close() can also
 * be called from outside to stop a transfer.
 */
package eu.evrolor.cerebro.service.gdu;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.json.JSONException;
import org.json.JSONObject;

public class MultipartUploader {
    private FileInputStream fileInputStream;
    private OutputStream outputStream;
    private HttpURLConnection connection;
    private PrintWriter writer;
    private File file;
    private String fileName;
    private String parentId;
    private String accessToken;

    public MultipartUploader(String accessToken, String parentId, File file, String fileName) {
        this.file = file;
        this.fileName = fileName;
        this.parentId = parentId;
        this.accessToken = accessToken;
    }

    /**
     * The boundary must match the one declared in upload()'s Content-Type header. JSONObject.quote
     * escapes the file name.
     */
    private void writeMetadataPart() {
        writer.append("--===Boundary===").append("\r\n");
        writer.append("Content-Type: application/json; charset = UTF-8").append("\r\n");
        writer.append("\r\n");
        writer.append("{\"name\":" + JSONObject.quote(this.fileName) + ",\"parents\":[\"" + this.parentId + "\"]}");
        writer.append("\r\n");
        writer.flush();
    }

    /**
     * The part type is guessed from the local file name. The writer is flushed before the raw
     * bytes go to outputStream; otherwise buffered header text could land after the file data.
     */
    private void writeFileContent() throws IOException {
        writer.append("--===Boundary===").append("\r\n");
        writer.append("Content-Type: " + HttpURLConnection.guessContentTypeFromName(this.file.getName())).append("\r\n");
        writer.append("\r\n");
        writer.flush();

        int bytesRead;
        byte[] buffer = new byte[4096];
        fileInputStream = new FileInputStream(this.file);
        while ((bytesRead = fileInputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, bytesRead);
        }
        outputStream.flush();
        fileInputStream.close();

        writer.append("\r\n");
        writer.flush();
    }

    /**
     * Each resource is closed in its own try, so a resource that is not open yet only logs an
     * exception and the rest still close.
     */
    public void close() {
        try {
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns Drive's response as JSON, which is either the file metadata with "id" or an "error"
     * object. It returns null when the body is not JSON. It throws IOException on connection or
     * write failure.
     */
    public JSONObject upload() throws IOException {
        URL url = new URL("https://www.googleapis.com/upload/drive/v3/files?uploadType=multipart");
        connection = (HttpURLConnection) url.openConnection();

        // network tuning: disable caching
        connection.setUseCaches(false);

        connection.setDoOutput(true);
        connection.setDoInput(true);

        // timeouts in milliseconds
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(30_000);

        // Chunked streaming sends the body in 4096-byte chunks without buffering it all or needing
        // a Content-Length.
        connection.setChunkedStreamingMode(4096);
        connection.setRequestProperty("Authorization", "Bearer " + this.accessToken);
        // The boundary is "===Boundary===". Each part starts with "--" plus the boundary, and the
        // body ends with "--" plus the boundary plus "--".
        connection.setRequestProperty("Content-Type", "multipart/related; boundary====Boundary===");

        outputStream = connection.getOutputStream();
        // Autoflush acts only on println, printf and format, not on append, so the explicit
        // flushes are still needed.
        writer = new PrintWriter(new OutputStreamWriter(outputStream, "UTF-8"), true);

        writeMetadataPart();
        writeFileContent();

        writer.append("--===Boundary===--");
        writer.flush();

        InputStream inputStream;
        int responseCode = connection.getResponseCode();
        // Any status other than 200 reads the error stream, so Drive's error JSON still reaches
        // uploadFile.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            inputStream = connection.getInputStream();
        } else {
            inputStream = connection.getErrorStream();
        }

        // getErrorStream can return null. The empty string then fails to parse, and upload returns
        // null.
        String strBody = inputStream != null ? readResponse(inputStream) : "";
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(strBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Reads the whole stream into memory, decodes it with the platform default charset, and closes
     * both streams even on failure.
     */
    private String readResponse(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int len = inputStream.read(buffer);
                if (len == -1) break;
                outputStream.write(buffer, 0, len);
            }
            return new String(outputStream.toByteArray());
        } finally {
            try {
                if (inputStream != null) inputStream.close();
            } catch (IOException ignored) {
            }
            try {
                if (outputStream != null) outputStream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
