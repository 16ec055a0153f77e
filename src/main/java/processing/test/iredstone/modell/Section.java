/*
 * Holds a section's title and its instructions, which the category list shows as the title row
 * followed by one row per instruction; the list is kept as passed, not copied.
 */
package processing.test.iredstone.modell;

import java.util.ArrayList;

public class Section {
    private String title;
    private ArrayList<Anleitung> anleitungen;

    public Section(String title, ArrayList<Anleitung> anleitungen){
        this.title = title;
        this.anleitungen = anleitungen;
    }

    public String getTitle(){
        return title;
    }

    public ArrayList<Anleitung> getAnleitungen(){
        return anleitungen;
    }
}
