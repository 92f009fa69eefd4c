package app.advert.bean;

/**
 * A game category of the category page: its id (data-gid), name and picture.
 */
public class TypeItem {
    public String id;
    public String name;
    public String imageUrl;

    public TypeItem(String id, String name, String imageUrl) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }
}
