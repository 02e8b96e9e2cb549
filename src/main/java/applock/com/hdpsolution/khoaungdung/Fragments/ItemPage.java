package applock.com.hdpsolution.khoaungdung.Fragments;

/**
 * One page of the guide: an id and a title.
 */
public class ItemPage {
    private String id;
    private String title;

    public ItemPage(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
