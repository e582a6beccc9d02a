/*
 * Holds one set of temporary credentials (access key id, secret key and session token) together
 * with its expiration timestamp text, as public mutable fields.
 */
package app.auth;

public class SessionToken
{

    public String accessKeyId;
    public String secretAccessKey;
    public String sessionToken;
    public String expiration;

    public SessionToken(String accessKeyId, String secretAccessKey, String sessionToken, String expiration) {
        this.accessKeyId = accessKeyId;
        this.secretAccessKey = secretAccessKey;
        this.sessionToken = sessionToken;
        this.expiration = expiration;
    }

}
