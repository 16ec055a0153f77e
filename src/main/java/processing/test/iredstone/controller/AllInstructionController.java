package processing.test.iredstone.controller;

import java.util.ArrayList;

import processing.test.iredstone.modell.Anleitung;
import processing.test.iredstone.modell.Category;
import processing.test.iredstone.modell.Section;

/**
 * Flat list of every instruction across all categories and sections, in CSV order. It is built
 * from ContentController's current categories, so readCSV must have run first.
 */
public class AllInstructionController {
    private static ArrayList<Anleitung> allInstructions = new ArrayList<Anleitung>();

    /**
     * generateAllInstruction fills the ArrayList allInstructions with data
     */
    public static void generateAllInstruction(){
        // Cleared first so a rebuild after a language change does not append a second copy.
        allInstructions.clear();
        for (Category category: ContentController.getCategories()) {
            for (Section section: ContentController.languageSectionInCategories(category.getHardStringCategory())) {
                for (Anleitung anleitung: section.getAnleitungen()) {
                    allInstructions.add(anleitung);
                }
            }
        }
    }

    /**
     * getAllInstruction returns the ArrayList with all instructions. If it wasn't loaded yet the data will be loaded on this moment.
     * @return ArrayList with all instructions
     */
    public static ArrayList<Anleitung> getAllInstruction(){
        // An empty list counts as not loaded, so with no categories this rebuilds on every call.
        if(allInstructions.size() == 0){
            generateAllInstruction();
        }
        return allInstructions;
    }

}
