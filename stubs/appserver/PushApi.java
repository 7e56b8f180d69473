package appserver;

/** The server stand-in's endpoints for the push module's loading types. */
final class PushApi {
    private PushApi() {
    }

    static void register(AppServer server) {
    }
}
