/*
 * Keeps the user's favorite instructions as hard-title strings in a static list, stored one per
 * line in an app-private file. loadFavorites merges the file into the list. addFavorite,
 * removeFavorite and isFavorite work only in memory, and saveFavorites writes the list back. An
 * in-memory change therefore lasts only if saveFavorites runs before the next load.
 * getFavoriteInstructions reloads the file and then matches the list against every instruction
 * from AllInstructionController.
 */
package processing.test.iredstone.controller;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import processing.test.iredstone.modell.Anleitung;

/**
 *FavoritenController saves all favorites instructions in an ArrayList whit the HardTitle.
 */
public class FavoritenController {

    static ArrayList<String> favorites = new ArrayList<String>();

    /**
     * Name of the private file that holds one hard title per line.
     */
    static String filename = "favouriteInstructions";

    public static void loadFavorites(Context context){
        FileInputStream fis = null;
        try {
            fis = context.openFileInput(filename);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader bfr = new BufferedReader(isr);
            String line = "";
            // Loading only adds lines that are not already present, so it never drops an entry and
            // a repeated call adds no duplicates. If the file is missing, openFileInput throws and
            // the exception is only logged, so the list stays as it was.
            while ((line = bfr.readLine()) != null)
            {
                if (!favorites.contains(line)) {
                    favorites.add(line);
                }
            }
            bfr.close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    //check if instruction is a favourite
    public static boolean isFavorite (String ID){
        if(favorites.contains(ID)){
            return true;
        }
        return false;
    }

    //removes favourite from ArrayList
    public static void removeFavorite(String ID){
        if(favorites.contains(ID)){
            favorites.remove(ID);
        }
    }

    //add favorite to ArrayList
    public static void addFavorite(String ID){
        if(!favorites.contains(ID)){
            favorites.add(ID);
        }
    }

    // save favorites to the file (storage)
    public static void saveFavorites(Context context){
        try {
            // MODE_PRIVATE replaces the earlier file content instead of appending to it.
            FileOutputStream fos = context.openFileOutput(filename, Context.MODE_PRIVATE);

            StringBuilder toWriteInFile = new StringBuilder();
            int i=0;
            // This is the index of the last entry, so that entry gets no trailing newline. For
            // ["a","b"] it is 1 and the file holds "a\nb". For an empty list it is -1, the loop
            // does not run and an empty file is written.
            int amountFavoritesInstructions = favorites.size()-1;

            for(String hardString :favorites){
                if(i != amountFavoritesInstructions) {
                    toWriteInFile.append(hardString + "\n");
                } else {
                    toWriteInFile.append(hardString);
                }
                i ++;
            }
            fos.write(toWriteInFile.toString().getBytes());
            fos.close();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static ArrayList<Anleitung> getFavoriteInstructions(Context context){
        loadFavorites(context);

        ArrayList<Anleitung> favoritenAnleitungen = new ArrayList<Anleitung>();

        // The result follows the order of the full instruction list, not the order favorites were
        // added.
        for (Anleitung anleitung: AllInstructionController.getAllInstruction()) {
            if(favorites.contains(anleitung.getHardTitle())){
               favoritenAnleitungen.add(anleitung);
            }
        }
        return favoritenAnleitungen;
    }

}
