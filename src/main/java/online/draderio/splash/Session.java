package online.draderio.splash;

/**
 * Gson model of the session in the session reply.
 */
public class Session {

    private String session_id;
    private String customer_id;
}
