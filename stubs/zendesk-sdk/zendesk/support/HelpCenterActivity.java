// Stand-in for the Zendesk Android SDK, which no registry here serves: only what the app calls.
package zendesk.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import java.util.Arrays;

/** The SDK's help center screen: all guides, or those of the given categories. */
public class HelpCenterActivity extends Activity {

    public static final String EXTRA_CATEGORY_IDS = "category_ids";

    public static void show(Activity activity, long... categoryIds) {
        activity.startActivity(new Intent(activity, HelpCenterActivity.class)
                .putExtra(EXTRA_CATEGORY_IDS, categoryIds));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long[] categoryIds = getIntent().getLongArrayExtra(EXTRA_CATEGORY_IDS);
        // This stub shows only a text of the URL and the categories; the SDK's screen lists the
        // help center's articles.
        TextView text = new TextView(this);
        text.setText("Help center " + Zendesk.getUrl() + "hc\ncategories: "
                + (categoryIds == null || categoryIds.length == 0 ? "all" : Arrays.toString(categoryIds)));
        setContentView(text);
    }
}
