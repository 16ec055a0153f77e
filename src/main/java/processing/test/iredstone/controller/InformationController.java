/*
 * Reads information.txt from the app assets and returns its lines as one string. Any failure while
 * opening or reading returns a fixed error message instead.
 */
package processing.test.iredstone.controller;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class InformationController {

    public static String information(Context context){
        String finalString = "";
        try {
            String path = "information.txt";
            InputStream is = context.getAssets().open(path);
            InputStreamReader inputReader = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(inputReader);
            String readerString = reader.readLine();
            while(readerString != null){
                // Lines are joined with no separator, so the file's line breaks are lost.
                finalString += readerString;
                readerString = reader.readLine();
            }
            reader.close();
        } catch (Exception e) {
            finalString = "Some error occured";
        }
        return finalString;
    }
}
