package appserver;

/** The server stand-in's endpoints for the buss module's loading types. */
final class BussApi {
    private BussApi() {
    }

    static void register(AppServer server) {
    }
}
