/*
 * Request body that LoginManager serialises with Gson; each constructor sets only the fields its
 * request needs, and the unset ones stay null and are omitted from the JSON.
 */
package online.draderio.login;

class RequestPojo {

    private String username, password;
    private String tokenId;
    private String payload;
    private String signature;
    private String social;

    public RequestPojo(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public RequestPojo(String username) {
        this.username = username;
    }

    /**
     * The social-login id also goes into username.
     */
    public RequestPojo(String username, String payload, String signature, String social) {
        this.username = username;
        this.payload = payload;
        this.signature = signature;
        this.social = social;
    }
}
