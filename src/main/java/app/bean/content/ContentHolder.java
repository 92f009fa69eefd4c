/*
 * Carries one text value; the five-argument constructor keeps only text and ignores its other
 * arguments.
 */
package app.bean.content;

public class ContentHolder {
    public String text;

    public ContentHolder(Long createTime, String title, String changeScope, String text, String operateName) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
