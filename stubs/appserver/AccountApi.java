package appserver;

/** The server stand-in's endpoints for the account module's loading types. */
final class AccountApi {
    private AccountApi() {
    }

    static void register(AppServer server) {
    }
}
