/*
 * Drives the app under Robolectric the way a user would: each test starts MainActivity, follows
 * the intents it fires into the next activities, and checks lists, texts, dialogs and stored
 * preferences. Helpers wrap the steps: start waits for the search-data thread, next builds the
 * activity from the last started intent, and tap clicks a row and then follows on. Static state in
 * Language and FavoritenController is reset before each test and again mid-test to mimic a fresh
 * process. Preferences persist within a test, which lets the language, favourites and rating
 * counter carry over such restarts.
 */
package processing.test.iredstone.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import processing.test.iredstone.R;
import processing.test.iredstone.view.InformationActivity;
import processing.test.iredstone.view.InstructionActivity;
import processing.test.iredstone.view.InstructionListActivity;
import processing.test.iredstone.view.MainActivity;

/** The app's jobs, started from MainActivity as a user goes. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void newProcess() {
        // Static state outlives a Robolectric test; a new start of the app has none of it.
        Language.deviceLanguage = "en";
        // Tests call this again between starts, so only the static state is dropped; stored
        // preferences stay and are read again on the next start.
        FavoritenController.favorites.clear();
    }

    /**
     * Idles the main looper so posted work runs, then joins every live SearchDataBackgroundThread
     * so the search data is ready before the test goes on.
     */
    private static MainActivity start() throws InterruptedException {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof SearchDataBackgroundThread) {
                thread.join();
            }
        }
        return main;
    }

    /**
     * Fails unless the last fired intent targets the expected class; getNextStartedActivity
     * consumes that intent, so each intent is followed only once.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The position counts every row as the list shows it, section titles included.
     */
    private static <T extends Activity> T tap(Activity from, int position, Class<T> type) {
        shadowOf((ListView) from.findViewById(R.id.list)).performItemClick(position);
        return next(from, type);
    }

    /**
     * Rows are read as text from the adapter, so an applied filter is reflected.
     */
    private static List<String> items(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.list);
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            items.add(list.getItemAtPosition(i).toString());
        }
        return items;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Checks that the chooser wraps a mail intent whose data URI's scheme-specific part is the
     * support address and whose subject is the one given.
     */
    private static Intent chosenMail(Activity activity, String subject) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@example.com", mail.getData().getSchemeSpecificPart());
        assertEquals(subject, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        return mail;
    }

    @Test
    public void startShowsCategoriesInTheLanguage() throws Exception {
        MainActivity main = start();
        // In English the list has three categories; the next assertion shows "Garden" unchanged in
        // German.
        assertEquals(Arrays.asList("Basics", "Machines", "Garden"), items(main));
        // The static language carries into the next start, which reads the CSV again in that
        // language.
        Language.setDeviceLanguage("de", main);
        assertEquals(Arrays.asList("Grundlagen", "Maschinen", "Garden"), items(start()));
        // A language that the database has no column for shows English.
        Language.setDeviceLanguage("fr", main);
        assertEquals(Arrays.asList("Basics", "Machines", "Garden"), items(start()));
    }

    @Test
    public void menuTitlesAreInTheLanguage() throws Exception {
        // Set before start, so the menu is built with German titles.
        Language.deviceLanguage = "de";
        Menu menu = shadowOf(start()).getOptionsMenu();
        assertEquals("Informationen", menu.findItem(R.id.action_settings).getTitle());
        assertEquals("Fehler melden", menu.findItem(R.id.reportMistake).getTitle());
        assertEquals("Sprache ändern", menu.findItem(R.id.changeLanguage).getTitle());
    }

    @Test
    public void informationShowsTheText() throws Exception {
        MainActivity main = start();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        String information = text(next(main, InformationActivity.class), R.id.information);
        assertTrue(information.contains("build it step by step."));
        // The HTML tags are parsed away rather than shown as text.
        assertFalse(information.contains("<p>"));
    }

    @Test
    public void chosenLanguageRestartsAndIsKept() throws Exception {
        MainActivity main = start();
        shadowOf(main).clickMenuItem(R.id.changeLanguage);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Item 1 of the 14 is German, as the list after the restart shows.
        assertEquals(14, dialog.getItems().length);
        dialog.clickOnItem(1);
        // Choosing a language finishes this activity and starts MainActivity again with the task
        // cleared.
        assertTrue(main.isFinishing());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The static language goes back to English, so German can now come only from the stored
        // choice that onCreate reads.
        newProcess();
        assertEquals(Arrays.asList("Grundlagen", "Maschinen", "Garden"), items(start()));
        // Slovenčina, Svenska and 中文 read the columns of the device codes sk, sv and zh.
        int[] items = {8, 9, 11};
        String[] favourites = {"Obľúbené", "Favoriter", "收藏"};
        for (int i = 0; i < items.length; i++) {
            main = start();
            shadowOf(main).clickMenuItem(R.id.changeLanguage);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(items[i]);
            // Each round resets the static state, so the favourites button's text comes from the
            // stored choice alone.
            newProcess();
            assertEquals(favourites[i], text(start(), R.id.favorites));
        }
    }

    @Test
    public void reportMistakeMails() throws Exception {
        MainActivity main = start();
        shadowOf(main).clickMenuItem(R.id.reportMistake);
        assertEquals(Intent.ACTION_SENDTO, chosenMail(main, "Mistake report").getAction());
    }

    /**
     * Clicks a button of the latest dialog and runs what the click posts to the main thread.
     */
    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ratingAsksOnTheFourthStart() throws Exception {
        MainActivity main = null;
        // All four starts share one preferences store; no dialog may appear before the fourth
        // start.
        for (int i = 0; i < 4; i++) {
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            main = start();
        }
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://store.example.com/app", shadowOf(main).getNextStartedActivity().getDataString());
        main = start();
        // After the positive choice and one more start, the stored counter is 7.
        assertEquals(7, main.getPreferences(Activity.MODE_PRIVATE).getInt("Counter", 0));

        // Setting Counter back to 4 makes the next start ask again, so each button is tried on a
        // dialog of its own.
        main.getPreferences(Activity.MODE_PRIVATE).edit().putInt("Counter", 4).commit();
        main = start();
        click(AlertDialog.BUTTON_NEUTRAL);
        chosenMail(main, "Feedback");

        main.getPreferences(Activity.MODE_PRIVATE).edit().putInt("Counter", 4).commit();
        start();
        click(AlertDialog.BUTTON_NEGATIVE);
        // Forgets earlier dialogs, so the null check sees only what the next start shows, which
        // after the negative choice is none.
        ShadowAlertDialog.reset();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void categoryShowsSectionsAndInstructions() throws Exception {
        Language.deviceLanguage = "de";
        // Row 0 is the section title "Wände", followed by its instructions; "Wooden door" shows
        // under its English title.
        assertEquals(Arrays.asList("Wände", "Einfache Mauer", "Steinmauer", "Türen", "Wooden door"),
                items(tap(start(), 0, InstructionListActivity.class)));
    }

    @Test
    public void instructionShowsItsFile() throws Exception {
        Language.deviceLanguage = "de";
        MainActivity main = start();
        InstructionListActivity basics = tap(main, 0, InstructionListActivity.class);
        // Position 1 is the first instruction, after the section title at position 0.
        InstructionActivity wall = tap(basics, 1, InstructionActivity.class);
        assertEquals("Einfache Mauer", text(wall, R.id.title));
        assertTrue(text(wall, R.id.content).startsWith("1. Lege eine Reihe Blöcke.\n2."));
        // No German file: the English one.
        assertTrue(text(tap(basics, 2, InstructionActivity.class), R.id.content).startsWith("1. Lay a row of stone"));
        // No file at all.
        InstructionActivity lamp = tap(tap(main, 1, InstructionListActivity.class), 2, InstructionActivity.class);
        // InstructionActivity joins the two fallback lines with a newline.
        assertEquals("Failure.\nSorry, some Error occured. Please contact us that we can improve the app.",
                text(lamp, R.id.content));
    }

    @Test
    public void favouritesAreToggledAndKept() throws Exception {
        MainActivity main = start();
        CheckBox favorite = (CheckBox) tap(tap(main, 0, InstructionListActivity.class), 1, InstructionActivity.class)
                .findViewById(R.id.favorite);
        assertFalse(favorite.isChecked());
        // performClick toggles the box, and its listener saves the favourites at once.
        favorite.performClick();

        // The in-memory favourites are cleared, so the favourites list below can only come from
        // what was saved.
        newProcess();
        main = start();
        main.findViewById(R.id.favorites).performClick();
        InstructionListActivity favorites = next(main, InstructionListActivity.class);
        // The title shows in English because newProcess reset the language.
        assertEquals(Arrays.asList("Simple wall"), items(favorites));
        favorite = (CheckBox) tap(favorites, 0, InstructionActivity.class).findViewById(R.id.favorite);
        assertTrue(favorite.isChecked());
        favorite.performClick();

        newProcess();
        main = start();
        main.findViewById(R.id.favorites).performClick();
        // Unchecking saved the favourites without this entry, so the list is now empty.
        assertEquals(0, items(next(main, InstructionListActivity.class)).size());
    }

    /**
     * Returns once the rows change, or after 100 polls of 20 ms each, about two seconds.
     */
    private static List<String> search(InstructionListActivity search, String text) throws Exception {
        ((EditText) search.findViewById(R.id.searchText)).setText(text);
        List<String> before = items(search);
        // The adapter filters on a thread of its own and posts the result to the main thread.
        for (int i = 0; i < 100 && items(search).equals(before); i++) {
            Thread.sleep(20);
            // Idling delivers the filter result that was posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return items(search);
    }

    @Test
    public void searchNarrowsTheList() throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.search).performClick();
        InstructionListActivity search = next(main, InstructionListActivity.class);
        // Unfiltered, the search list holds six instructions.
        assertEquals(6, items(search).size());
        assertEquals(Arrays.asList("Simple wall", "Stone wall"), search(search, "wall"));
        // Position 1 of the filtered list opens Stone wall, so taps follow the filtered rows.
        assertEquals("Stone wall", text(tap(search, 1, InstructionActivity.class), R.id.title));
        // An empty text removes the filter and brings back all six rows.
        assertEquals(6, search(search, "").size());
    }
}
