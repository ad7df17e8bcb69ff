// Stand-in for the Zendesk Android SDK, which no registry here serves: only what the app calls.
package zendesk.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/** The SDK's screen of one support request. */
public class RequestActivity extends Activity {

    public static final String EXTRA_REQUEST_ID = "request_id";

    public static void show(Activity activity, long requestId) {
        activity.startActivity(new Intent(activity, RequestActivity.class)
                .putExtra(EXTRA_REQUEST_ID, requestId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This stub shows only the request id as text; the SDK's screen shows the request's
        // conversation.
        TextView text = new TextView(this);
        text.setText("Request " + getIntent().getLongExtra(EXTRA_REQUEST_ID, 0));
        setContentView(text);
    }
}
