/*
 * Starts the app by applying a stored language choice, reading the CSV through ContentController
 * and listing its categories. Tapping a category, the favourites button or the search button opens
 * InstructionListActivity with a "list" mode and a category hard string, which is empty for the
 * two buttons. It then starts SearchDataBackgroundThread and hands the activity's preferences to
 * RatingController. The options menu's three items are delegated to GeneralController. The
 * language is set before readCSV, so the categories are read in that language.
 */
package processing.test.iredstone.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;

import processing.test.iredstone.R;
import processing.test.iredstone.controller.ContentController;
import processing.test.iredstone.controller.GeneralController;
import processing.test.iredstone.controller.Language;
import processing.test.iredstone.controller.LocalisationController;
import processing.test.iredstone.controller.RatingController;
import processing.test.iredstone.controller.SearchDataBackgroundThread;
import processing.test.iredstone.modell.Category;

/**
 * The launcher screen: the categories, the favourites and search buttons, and the options menu.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The language chosen in the language dialog, which stored it in these preferences.
        String language = getPreferences(MODE_PRIVATE).getString("Language", null);
        if (language != null) {
            // With no stored choice, the language already held in Language is left unchanged.
            Language.setDeviceLanguage(language, this);
        }
        try {
            // A failed read is only printed, and the list is then built from whatever categories
            // the controller holds.
            ContentController.readCSV(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A copy, because the next readCSV refills the controller's list.
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<Category>(this, android.R.layout.simple_list_item_1,
                new ArrayList<Category>(ContentController.getCategories())));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds only Category objects, so this cast holds for every row.
                Category category = (Category) parent.getItemAtPosition(position);
                openList("category", category.getHardStringCategory());
            }
        });

        Button favorites = (Button) findViewById(R.id.favorites);
        favorites.setText(LocalisationController.getLocalName(this, "favourites", 1));
        favorites.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The category is left empty because InstructionListActivity reads it only in
                // category mode.
                openList("favorites", "");
            }
        });
        Button search = (Button) findViewById(R.id.search);
        search.setText(LocalisationController.getLocalName(this, "search", 2));
        search.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openList("search", "");
            }
        });

        // Runs beside the UI; nothing in this method waits for it to finish.
        new SearchDataBackgroundThread().start();
        // Uses the same preferences store that holds "Language"; AppTest shows it counting starts
        // under "Counter" and asking for a rating on the fourth.
        RatingController.getRatingController().rating(this, getPreferences(MODE_PRIVATE));
    }

    private void openList(String list, String category) {
        Intent intent = new Intent(this, InstructionListActivity.class);
        intent.putExtra("list", list);
        intent.putExtra("category", category);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Titles are set after inflating, so the menu shows them in the current language instead
        // of the resource titles.
        GeneralController.setMenuTitles(menu, this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            GeneralController.settingClicked(this);
        } else if (id == R.id.reportMistake) {
            GeneralController.reportMistakeClicked(this);
        } else if (id == R.id.changeLanguage) {
            GeneralController.changeLanguageClicked(this);
        } else {
            // Items not handled here go to the platform; returning true marks the three handled
            // items as consumed.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
