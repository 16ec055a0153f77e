/*
 * Pairs the hard string that the main screen passes on as the "category" extra with the name that
 * the main screen's list shows for it.
 */
package processing.test.iredstone.modell;

public class Category {
    private String hardStringCategory;
    private String name;

    public Category(String hardStringCategory, String name){
        this.hardStringCategory = hardStringCategory;
        this.name = name;
    }

    public String getHardStringCategory(){
        return hardStringCategory;
    }

    // The main screen's list shows this text.
    @Override
    public String toString(){
        return name;
    }
}
