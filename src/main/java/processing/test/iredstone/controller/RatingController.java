/*
 * Asks the user to rate the app, driven by a call counter stored in SharedPreferences under
 * "Counter". Each rating call increments the counter. When the counter reads exactly 4, a dialog
 * appears, and its buttons overwrite the counter to decide whether the prompt comes back. The
 * feedback and rate buttons take the address, subject and store link from MailController.
 */
package processing.test.iredstone.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class RatingController {

    private static RatingController controller;

    private static String to = "";
    private static String subject = "";
    private static String playStoreLink = "";

    public static RatingController getRatingController(){
        if(controller == null){
            controller = new RatingController();
        }
        return controller;
    }

    /**
     * rating method counts the calls and opens the rating pop up when the counter reaches 4.
     */
    public void rating(final Context context, final SharedPreferences settings){
        final MailController mail = MailController.getMailController(context);

        // A first run has no stored value and starts at 1, so the dialog appears on the fourth
        // call.
        int counter = settings.getInt("Counter", 1);

        //-2 -> pop up was cancelled or feedback was given
        //6 -> app was rated
        if(counter == 4) {
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setTitle("Rate our app.").setMessage("If you like our app, please support us by rating it");
            alert.setCancelable(true);

            alert.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    SharedPreferences.Editor editor = settings.edit();
                    // From -2 the counter climbs again: the next six calls write -1 through 4, and
                    // the seventh call shows the dialog again.
                    editor.putInt("Counter", -2);
                    editor.commit();
                    dialog.cancel();
                }
            });

            alert.setNeutralButton("Give feedback", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("Counter", -2);
                    editor.commit();

                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                            Uri.fromParts("mailto", mail.getRecipient(),null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, mail.getSubjectFeedback());
                    context.startActivity(Intent.createChooser(emailIntent,"Send email..."));
                }
            });

            alert.setPositiveButton("Rate it", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    SharedPreferences.Editor editor = settings.edit();
                    // 6 is already past 4 and only grows, so the prompt does not return after
                    // rating.
                    editor.putInt("Counter", 6);
                    editor.commit();

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(mail.getPlayStoreLink()));
                    context.startActivity(intent);
                }
            });

            AlertDialog rateit = alert.create();
            rateit.show();
        }
        // This runs right after show(), before any button is pressed, so 5 is stored first and a
        // button later overwrites it. Dismissing the cancelable dialog without a button keeps 5,
        // so the prompt does not come back.
        counter ++;
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("Counter", counter);
        editor.commit();
    }
}
