package cc.fenvatec.contants;

/**
 * Item类型，一个是大分类、一个是小分类
 */
public @interface ItemType {

    /*大分类*/
    int BIG_SORT=0;
    /*小分类*/
    int SMALL_SORT=1;
}
