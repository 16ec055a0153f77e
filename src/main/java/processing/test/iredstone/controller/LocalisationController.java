/*
 * Translates UI strings using a semicolon-separated localization table that is loaded once from a
 * raw resource. Its first line lists language codes. getLocalName finds the row whose English cell
 * equals the given text and returns that row's cell for the current language. It keeps the English
 * text when that cell is empty or a lookup fails.
 */
package processing.test.iredstone.controller;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import processing.test.iredstone.R;

public class LocalisationController {
    private static ArrayList<String> localisationCSV = new ArrayList<String>();
    private static boolean localizationCSVLoaded = false;
    private static int englishLocPosition = 0;
    private static int languageLocPosition = 0;

    public static void loadLocalizationCSV(Context context) throws Exception{
        if(!localizationCSVLoaded){
            InputStream is = context.getResources().openRawResource(R.raw.localization);
            InputStreamReader inputReader = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(inputReader);
            String readerString = reader.readLine();
            while(readerString != null){
                localisationCSV.add(readerString);
                readerString = reader.readLine();
            }
            reader.close();
        }
        // The file is read only once, but the header is scanned on every call, so a language
        // change takes effect. If the code is not in the header, languageLocPosition keeps its
        // last value, which is 0 at first.
        localizationCSVLoaded = true;
        String [] firstLine = localisationCSV.get(0).split(";",-1);
        for (int i = 0; i < firstLine.length ; i++) {
            if(firstLine[i].equals(Language.getLanguage())){
                languageLocPosition = i;
            }
            if(firstLine[i].equals("en")){
                englishLocPosition = i;
            }
        }
    }

    public static String getLocalName(Context context, String defaultName, int position){
        try{
            loadLocalizationCSV(context);
            //set defaultPosition in CSV list
            for (int i = 0; i < localisationCSV.size(); i++) {
                if(localisationCSV.get(i).split(";",-1)[englishLocPosition].equals(defaultName)){
                    // The last matching row wins. With no match the caller's index stays, for
                    // example 18 for "information".
                    position = i;
                }
            }
            // An out-of-range row or column throws here, and the catch returns the English text
            // unchanged.
            String temp = localisationCSV.get(position).split(";",-1)[languageLocPosition];
            if(temp.length() != 0){
                defaultName = temp;
            }
        } catch (Exception e){
            //nothing -> defaultName is english String
        }
        return defaultName;
    }
}
