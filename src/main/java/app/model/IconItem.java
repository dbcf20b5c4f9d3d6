/*
 * Extends NamedItem with a drawable resource id, an AudienceType and an integer rank, all set once
 * in the constructor; none of them has a setter.
 */
package app.model;

import androidx.annotation.DrawableRes;

public class IconItem extends NamedItem {
    private AudienceType audience;
    private int iconRes;
    private int rank;

    public IconItem(int rank, String name, @DrawableRes int iconRes, AudienceType audience) {
        super(name);

        this.rank = rank;
        this.iconRes = iconRes;
        this.audience = audience;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    public AudienceType getAudience() {
        return audience;
    }
}
