package processing.test.iredstone.modell;

/**
 * One instruction: its hard title (the key of its files and of favourites), its title in the
 * current language, and the CSV's fourth column as read.
 */
public class Anleitung {
    private String hardTitle;
    private String title;
    private String value;

    public Anleitung(String hardTitle, String title, String value){
        this.hardTitle = hardTitle;
        this.title = title;
        this.value = value;
    }

    public String getHardTitle(){
        return hardTitle;
    }

    // Lists show and filter instructions by this text.
    @Override
    public String toString(){
        return title;
    }
}
