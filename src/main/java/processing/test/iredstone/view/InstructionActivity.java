/*
 * Shows one instruction's title and its content lines joined by line breaks, and keeps a favourite
 * check box in step with the stored favourites. The content comes from ContentController by the
 * hard title, which also keys the favourite entry. Favourites are loaded before the box is set
 * from them and saved after every toggle, so the box and the saved set agree across starts.
 */
package processing.test.iredstone.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import processing.test.iredstone.R;
import processing.test.iredstone.controller.ContentController;
import processing.test.iredstone.controller.FavoritenController;
import processing.test.iredstone.controller.LocalisationController;

/**
 * One instruction, given by the extras "hardTitle" and "title", with its favourite check box.
 */
public class InstructionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);

        // Declared final so the listener below can use it.
        final String hardTitle = getIntent().getStringExtra("hardTitle");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.content)).setText(
                TextUtils.join("\n", ContentController.loadAnleitungForHardString(hardTitle, this)));

        CheckBox favorite = (CheckBox) findViewById(R.id.favorite);
        favorite.setText(LocalisationController.getLocalName(this, "favourite", 3));
        // Loaded before isFavorite is asked, so the box reflects what an earlier start saved and
        // not only what is still in memory.
        FavoritenController.loadFavorites(this);
        favorite.setChecked(FavoritenController.isFavorite(hardTitle));
        // The listener is attached after setChecked, so setting the initial state adds, removes
        // and saves nothing; only the user's toggles do.
        favorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (checked) {
                    FavoritenController.addFavorite(hardTitle);
                } else {
                    FavoritenController.removeFavorite(hardTitle);
                }
                // Saved on every change, so the choice survives even if the app is stopped while
                // this screen is open.
                FavoritenController.saveFavorites(InstructionActivity.this);
            }
        });
    }
}
