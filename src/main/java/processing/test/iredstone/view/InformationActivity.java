/*
 * Shows the information text that InformationController returns for this activity, parsed from
 * HTML into the single TextView of its layout.
 */
package processing.test.iredstone.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import processing.test.iredstone.R;
import processing.test.iredstone.controller.InformationController;

public class InformationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);

        // information.txt is HTML, so the lines that InformationController joins need no separator.
        TextView information = (TextView) findViewById(R.id.information);
        // Html.fromHtml turns the markup into styled text, so the screen shows no tags such as
        // <p>; in legacy mode, block elements like paragraphs are set apart by blank lines.
        information.setText(Html.fromHtml(InformationController.information(this), Html.FROM_HTML_MODE_LEGACY));
    }
}
