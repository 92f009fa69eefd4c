/*
 * Mutable holder for a title and six color ints, read and written through plain getters and
 * setters. The fields are public too, so callers may also set them directly.
 */
package app.util;

import android.graphics.Color;

//title配置
public class StyleConfig {
    /**
     * Starts null, so getTitle returns null until setTitle is called.
     */
    public String title;
    /**
     * Colors are packed ARGB ints as used by android.graphics.Color. Each of the six starts as
     * opaque black, so an unset color draws black rather than transparent.
     */
    public int titleColor = Color.BLACK;
    public int subtitleColor = Color.BLACK;
    public int borderColor = Color.BLACK;
    public int backgroundColor = Color.BLACK;
    public int highlightColor = Color.BLACK;
    public int shadowColor = Color.BLACK;

    // getter and setter methods
    public String getTitle() {
        return title;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getSubtitleColor() {
        return subtitleColor;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setSubtitleColor(int subtitleColor) {
        this.subtitleColor = subtitleColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }
}
