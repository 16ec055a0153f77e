package processing.test.iredstone.controller;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import processing.test.iredstone.R;
import processing.test.iredstone.modell.Anleitung;
import processing.test.iredstone.modell.Category;
import processing.test.iredstone.modell.Section;

public class ContentController {
    private static ArrayList<String> rawDataFromCSV = new ArrayList<String>();
    private static ArrayList<Category> categories = new ArrayList<Category>();
    private static int languagePosition;
    private static int englishPosition;
    private static boolean mainMenuFirstLoad = true;

    /**
     * readCSV loads the CSV database once and then sets the language positions and the categories.
     * @throws IOException
     */
    public static void readCSV(Context context) throws IOException {
        // The raw lines are read only once per process. The language columns and categories below
        // are recomputed on every call, so a changed language takes effect on the next call.
        if(mainMenuFirstLoad){
            InputStream is = context.getResources().openRawResource(R.raw.iredstonedatenbank);
            InputStreamReader inputReader = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(inputReader);
            String readerString = reader.readLine();
            while(readerString != null){
                rawDataFromCSV.add(readerString);
                readerString = reader.readLine();
            }
            reader.close();
            mainMenuFirstLoad = false;
        }
        setLanguagePositions();
        loadCategoryArray();
    }

    /**
     * setLanguagePositions sets the languagePosition and englishPosition to the right index.
     */
    static void setLanguagePositions() {
        //first line of CSV holds all languages
        String [] splt = rawDataFromCSV.get(0).split(";",-1);

        // Column 6 is used only when the header has neither an "en" column nor the current
        // language. If "en" is absent, englishPosition keeps its earlier value, 0 at first.
        int local = 6;
        int en = 6;
        boolean englishLanguage = true;
        for (int i = 0; i < splt.length ; i++) {
            if(splt[i].equals("en")){
                en = i;
                englishPosition = i;
            }
            if(splt[i].equals(Language.getLanguage())){
                local = i;
                englishLanguage = false;
            }
        }

        // A language missing from the header falls back to the English column.
        if(englishLanguage){
            local = en;
        }

        languagePosition = local;
    }

    /**
     * fills the ArrayList categories with all categories
     */
    private static void loadCategoryArray(){
        categories.clear();
        // Starts at 1 because row 0 is the language header.
        for (int i = 1; i < rawDataFromCSV.size(); i++) {
            // A non-empty first column marks a category row, and that text is the hard key.
            // Splitting with -1 keeps trailing empty fields, but a row with no field at
            // languagePosition still throws.
            String singleQuotedCategoryHard = rawDataFromCSV.get(i).split(";",-1)[0];
            if(singleQuotedCategoryHard.length() != 0){
                String singleQuotedCategory = rawDataFromCSV.get(i).split(";",-1)[languagePosition];
                // An empty translation falls back to the English column.
                if(singleQuotedCategory.length() == 0){
                    singleQuotedCategory = rawDataFromCSV.get(i).split(";",-1)[englishPosition];
                }
                Category tempCategory = new Category(singleQuotedCategoryHard,singleQuotedCategory);
                categories.add(tempCategory);
            }
        }
    }

    public static ArrayList<Category> getCategories(){
        return categories;
    }

    /**
     * languageSectionInCategories finds the category in the CSV file with the hard category string as input parameter and returns an ArrayList with all sections in this category.
     * @param searchedCategory hard category string from which we want to get the sections
     * @return ArrayList<Section> with all section in searched category
     */
    public static ArrayList<Section> languageSectionInCategories(String searchedCategory) {

        //find category in excel sheet
        int LinesInCSVBeforeCategory;
        // Finds the first row whose first column equals searchedCategory. If none matches, the
        // index stops at the last row and the method returns an empty list.
        for (LinesInCSVBeforeCategory = 0; LinesInCSVBeforeCategory < rawDataFromCSV.size()-1 && !rawDataFromCSV.get(LinesInCSVBeforeCategory).split(";", -1)[0].equals(searchedCategory); LinesInCSVBeforeCategory++);
        //count lines until category is NOT interesting anymore
        int LinesInCSVUntilNextCategoryStarts = LinesInCSVBeforeCategory;
        // The category block runs until the next row with a non-empty first column. The index ends
        // on the block's last row.
        while (LinesInCSVUntilNextCategoryStarts < rawDataFromCSV.size()-1 && rawDataFromCSV.get(LinesInCSVUntilNextCategoryStarts+1).split(";", -1)[0].equals("")) {
            LinesInCSVUntilNextCategoryStarts++;
        }

        ArrayList<Section> allCategorySections =new ArrayList<Section>();
        // The block's last row is excluded, so it never starts a section; a section heading there
        // would have no instruction rows anyway. The category row itself starts a section if its
        // second column is non-empty.
        for (int i = LinesInCSVBeforeCategory; i < LinesInCSVUntilNextCategoryStarts; i++) {
            //a non-empty value at position [i,1] marks the beginning of a section

            if(rawDataFromCSV.get(i).split(";",-1)[1].length() != 0){
                ArrayList<Anleitung> allAnleitungFromSection = new ArrayList<Anleitung>();
                int number= i;
                number++;
                //sum up anleitung and get back ArrayList of this. (if new StartLine is found, the iteration will break)
                while (number < rawDataFromCSV.size()&&(rawDataFromCSV.get(number).split(";", -1)[1].length() == 0)&& rawDataFromCSV.get(number).split(";")[0].length()==0) {
                    String singleQuotedAnleitungTitle;
                    // A row too short for the language column falls back to the English column. A
                    // row too short for that as well throws out of this method.
                    try {
                        singleQuotedAnleitungTitle = rawDataFromCSV.get(number).split(";",-1)[languagePosition];
                        if(singleQuotedAnleitungTitle.equals("")){
                            //no local title, show engish title
                            singleQuotedAnleitungTitle = rawDataFromCSV.get(number).split(";",-1)[englishPosition];
                        }
                    } catch (Exception e) {
                        singleQuotedAnleitungTitle = rawDataFromCSV.get(number).split(";",-1)[englishPosition];
                    }
                    // Columns 2 and 3 are passed as the first and third constructor arguments,
                    // with the title between them.
                    Anleitung tempAnleitung = new Anleitung(rawDataFromCSV.get(number).split(";",-1)[2], singleQuotedAnleitungTitle, rawDataFromCSV.get(number).split(";",-1)[3]);
                    allAnleitungFromSection.add(tempAnleitung);

                    number++;
                }

                //i points now to a section that is interesting. -> take current startline and all anleitungen that goes with it.
                String singleQuotedSectionTitle;
                // Section titles use the same fallback as instruction titles.
                try {
                    singleQuotedSectionTitle = rawDataFromCSV.get(i).split(";",-1)[languagePosition];
                    if(singleQuotedSectionTitle.length() == 0){
                        //no local title, show engish title
                        singleQuotedSectionTitle = rawDataFromCSV.get(i).split(";",-1)[englishPosition];
                    }
                } catch (Exception e) {
                    singleQuotedSectionTitle = rawDataFromCSV.get(i).split(";",-1)[englishPosition];
                }
                Section tempSection = new Section(singleQuotedSectionTitle, allAnleitungFromSection);
                allCategorySections.add(tempSection);
            }
        }
        return allCategorySections;
    }

    /**
     * loadAnleitungForHardString reads the content of an instruction
     * @param hardString is the hard string of an instruction
     * @param context is the own context
     * @return ArrayList<String> with content of an instruction
     */
    public static ArrayList<String> loadAnleitungForHardString(String hardString, Context context) {
        // Example: language "de" and hard string "x" open "instructions/de/de_x.txt". If that file
        // cannot be opened, "instructions/en/en_x.txt" is used instead.
        ArrayList<String> contentofAnleitung = new ArrayList<String>();
        try {

            //open local file
            String path = "instructions/" +Language.getLanguage()+"/"+ Language.getLanguage()+"_"+ hardString + ".txt";
            InputStream is = context.getAssets().open(path);
            InputStreamReader inputReader = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(inputReader);

            try {
                String readerString = reader.readLine();
                while(readerString != null){
                    contentofAnleitung.add(readerString);
                    readerString = reader.readLine();
                }
                reader.close();
            } catch (Exception e) {
                // A read error after opening keeps the lines read so far, adds "Failure" and does
                // not try the English file.
                contentofAnleitung.add("Failure");
            }
        } catch (Exception e) {
            try {

                //open english file -> language translation not yet available
                String path = "instructions/en/en" +"_"+ hardString + ".txt";
                InputStream is = context.getAssets().open(path);
                InputStreamReader inputReader = new InputStreamReader(is);
                BufferedReader reader = new BufferedReader(inputReader);

                contentofAnleitung = new ArrayList<String>();

                String readerString = reader.readLine();
                while(readerString!= null) {
                    contentofAnleitung.add(readerString);
                    readerString = reader.readLine();
                }
                reader.close();
            }
            catch (Exception ex){
                // Reached only when both files fail. The list then holds just these two lines.
                contentofAnleitung.add("Failure.");
                contentofAnleitung.add("Sorry, some Error occured. Please contact us that we can improve the app.");
            }
        }
        return contentofAnleitung;
    }

}
