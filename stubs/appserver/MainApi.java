package appserver;

/** The server stand-in's endpoints for the main module's loading types. */
final class MainApi {
    private MainApi() {
    }

    static void register(AppServer server) {
    }
}
