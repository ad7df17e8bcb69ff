// Stand-in for the Zendesk Android SDK, which no registry here serves: only what the app calls.
package zendesk.support;

/** The SDK's set-up: the Zendesk URL that its screens and the app's API calls go to. */
public final class Zendesk {

    private static String url;

    private Zendesk() {
    }

    /**
     * This stub takes just the URL; the SDK's init also takes a context, an app id and a client
     * id.
     */
    public static void init(String zendeskUrl) {
        url = zendeskUrl;
    }

    public static String getUrl() {
        return url;
    }
}
