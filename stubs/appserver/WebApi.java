package appserver;

/** The server stand-in's endpoints for the web module's loading types. */
final class WebApi {
    private WebApi() {
    }

    static void register(AppServer server) {
    }
}
