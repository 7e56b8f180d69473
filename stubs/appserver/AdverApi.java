package appserver;

/** The server stand-in's endpoints for the adver module's loading types. */
final class AdverApi {
    private AdverApi() {
    }

    static void register(AppServer server) {
    }
}
