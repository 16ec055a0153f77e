/*
 * Handles the options-menu actions that the activities share: localized menu titles, opening the
 * information screen, an email for reporting a mistake, and the language picker. Menu titles and
 * the dialog title come from LocalisationController, which gets the English text and a fallback
 * row index.
 */
package processing.test.iredstone.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

import processing.test.iredstone.R;
import processing.test.iredstone.view.InformationActivity;
import processing.test.iredstone.view.MainActivity;

public class GeneralController {

    public static void setMenuTitles(Menu menu,Context context){
        MenuItem tempItem = menu.findItem(R.id.action_settings);
        // The number is the localization row to use only when no row's English cell equals the
        // given text.
        tempItem.setTitle(LocalisationController.getLocalName(context, "information", 18));

        tempItem = menu.findItem(R.id.reportMistake);
        tempItem.setTitle(LocalisationController.getLocalName(context, "report mistake", 10));

        tempItem = menu.findItem(R.id.changeLanguage);
        tempItem.setTitle(LocalisationController.getLocalName(context, "change language", 19));

    }

    public static void settingClicked(Activity activity){
        Intent intent = new Intent(activity, InformationActivity.class);
        activity.startActivity(intent);
    }

    public static void reportMistakeClicked(Context context){
        MailController mail = MailController.getMailController(context);

        // ACTION_SENDTO with a mailto URI limits the chooser to email apps. The recipient and
        // subject come from the raw mail resource through MailController.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", mail.getRecipient(),null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, mail.getSubjectMistake());
        context.startActivity(Intent.createChooser(emailIntent,"Send email..."));
    }

    public static void changeLanguageClicked(final Activity activity){
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(LocalisationController.getLocalName(activity, "change language", 19))
                .setItems(Language.getSupportedLanguages(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the clicked index into the same array the dialog shows. The
                        // chosen label is turned into a language code and stored before the
                        // restart.
                        Language.setDeviceLanguage(Language.languageStringConverter(Language.getSupportedLanguages()[which]),activity);
                        activity.finish();

                        Intent intent = new Intent(activity, MainActivity.class);
                        // These flags clear the whole task, so every activity is rebuilt with the
                        // new language and no older screen stays in the back stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                    }
                });

        AlertDialog dialog= alert.create();
        dialog.show();
    }
}
