/*
 * Mutable description of one style: a name, an int image value, a selected flag and an int type.
 * Instances sort by name through compareTo, so sorted lists and collections order styles
 * alphabetically by styleName.
 */
package applock.com.hdpsolution.khoaungdung.Data;

import android.support.annotation.NonNull;

public class ItemStyle implements Comparable<ItemStyle> {
    private int styleType;
    private String styleName;
    private int styleIMG;
    private boolean styleSelected;

    public ItemStyle() {

    }

    public ItemStyle(String styleName, int styleIMG, boolean styleSelected, int styleType) {
        this.styleName = styleName;
        this.styleIMG = styleIMG;
        this.styleSelected = styleSelected;
        this.styleType = styleType;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public int getStyleIMG() {
        return styleIMG;
    }

    public void setStyleIMG(int styleIMG) {
        this.styleIMG = styleIMG;
    }

    public boolean isStyleSelected() {
        return styleSelected;
    }

    public void setStyleSelected(boolean styleSelected) {
        this.styleSelected = styleSelected;
    }

    /**
     * Compares names with String.compareTo, which is case-sensitive: "Lock" sorts before "lock".
     * The no-argument constructor leaves styleName null, and comparing such an item throws
     * NullPointerException.
     */
    @Override
    public int compareTo(@NonNull ItemStyle itemStyle) {
        return styleName.compareTo(itemStyle.getStyleName());
    }
}
