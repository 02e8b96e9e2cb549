/*
 * Mutable holder pairing an int page id with a page title, with plain getters and setters and no
 * validation.
 */
package applock.com.hdpsolution.khoaungdung.Data;

public class ItemPageSetting {
    private int idPage;
    private String pageTitle;

    public ItemPageSetting(int idPage, String pageTitle) {
        this.idPage = idPage;
        this.pageTitle = pageTitle;
    }

    public int getIdPage() {
        return idPage;
    }

    public void setIdPage(int idPage) {
        this.idPage = idPage;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }
}
