/*
 * Supplies the mail and store settings read from a raw resource, held in one lazily created
 * instance. Only the first getMailController call uses its Context to load the values. Later calls
 * reuse the instance and ignore their Context.
 */
package processing.test.iredstone.controller;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import processing.test.iredstone.R;

public class MailController {
    private static MailController mailController;
    private String recipient;
    private String subjectFeedback;
    private String playStoreLink;
    private String subjectMistake;

    /**
     * Private, so instances come only from getMailController.
     */
    private MailController(){

    }

    public static MailController getMailController(Context context){
        if(mailController == null){
            mailController= new MailController();
            mailController.loadContent(context);
        }
        return mailController;
    }

    /**
     * loadContent reads content from the raw mail resource and sets values in this class
     */
    private void loadContent(Context context){
        InputStream is = context.getResources().openRawResource(R.raw.mail);
        InputStreamReader inputReader = new InputStreamReader(is);
        BufferedReader reader = new BufferedReader(inputReader);

        // Lines are read in a fixed order: recipient, feedback subject, store link, mistake
        // subject. A line missing from the file leaves its field null. A read error is swallowed,
        // leaving the fields not yet read as null.
        try {
            //first line: recipient, second Feedback:, third lin necessary for rating Playstore link
            recipient = reader.readLine();
            subjectFeedback = reader.readLine();
            playStoreLink = reader.readLine();
            subjectMistake = reader.readLine();
            reader.close();
        } catch (Exception e) {
        }
    }

    public String getRecipient(){
        return recipient;
    }

    public String getSubjectFeedback(){
        return subjectFeedback;
    }

    public String getSubjectMistake(){
        return subjectMistake;
    }

    public String getPlayStoreLink(){
        return playStoreLink;
    }

}
