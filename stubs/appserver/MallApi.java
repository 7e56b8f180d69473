package appserver;

/** The server stand-in's endpoints for the mall module's loading types. */
final class MallApi {
    private MallApi() {
    }

    static void register(AppServer server) {
    }
}
