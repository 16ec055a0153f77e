/*
 * Builds a single list of rows for the mode named by the "list" extra and shows it through an
 * ArrayAdapter, which displays each row by its toString. In category mode, section-title strings
 * are mixed with Anleitung objects; the other modes hold only what their controller returns. A tap
 * opens InstructionActivity for Anleitung rows only, passing the hard title as the key and the
 * shown title for display. Only the search mode shows the text field, whose every change is fed to
 * the adapter's filter.
 */
package processing.test.iredstone.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import processing.test.iredstone.R;
import processing.test.iredstone.controller.AllInstructionController;
import processing.test.iredstone.controller.ContentController;
import processing.test.iredstone.controller.FavoritenController;
import processing.test.iredstone.controller.LocalisationController;
import processing.test.iredstone.modell.Anleitung;
import processing.test.iredstone.modell.Section;

/**
 * The list that the extra "list" names: "category" (the sections of the extra "category"),
 * "favorites" or "search". Tapping an instruction opens it.
 */
public class InstructionListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        String list = getIntent().getStringExtra("list");
        // Typed as Object so that one list can hold both section-title strings and instructions.
        ArrayList<Object> items = new ArrayList<Object>();
        if ("category".equals(list)) {
            // Each section's title, followed by its instructions.
            for (Section section : ContentController.languageSectionInCategories(getIntent().getStringExtra("category"))) {
                items.add(section.getTitle());
                items.addAll(section.getAnleitungen());
            }
        } else if ("favorites".equals(list)) {
            items.addAll(FavoritenController.getFavoriteInstructions(this));
        } else {
            items.addAll(AllInstructionController.getAllInstruction());
        }

        // The adapter's filter matches against each row's toString, which for an instruction is
        // its title in the current language.
        final ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(this, android.R.layout.simple_list_item_1, items);
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read from the adapter rather than from items, so after filtering, position
                // counts the filtered rows; for example, row 1 after searching "wall" is the
                // second match.
                Object item = parent.getItemAtPosition(position);
                // Section titles are plain strings and open nothing.
                if (item instanceof Anleitung) {
                    Intent intent = new Intent(InstructionListActivity.this, InstructionActivity.class);
                    intent.putExtra("hardTitle", ((Anleitung) item).getHardTitle());
                    // The title in the current language, which InstructionActivity shows as given.
                    intent.putExtra("title", item.toString());
                    startActivity(intent);
                }
            }
        });

        if ("search".equals(list)) {
            EditText searchText = (EditText) findViewById(R.id.searchText);
            searchText.setVisibility(View.VISIBLE);
            searchText.setHint(LocalisationController.getLocalName(this, "search", 2));
            searchText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence text, int start, int before, int count) {
                }

                public void afterTextChanged(Editable text) {
                    // ArrayAdapter filters off the main thread, case-insensitively keeping rows
                    // where the text or any of its space-separated words starts with the typed
                    // text; for example, "wall" keeps "Simple wall" and "Stone wall", and an empty
                    // text brings back every row.
                    adapter.getFilter().filter(text);
                }
            });
        }
    }
}
